// Stand-in for an internal type of the Google Mobile Ads SDK: a non-null check.
package unnamed;

public final class j50 {
    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
