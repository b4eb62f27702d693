// Stand-in for an internal type of the Google Mobile Ads SDK: argument checks.
package unnamed;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
