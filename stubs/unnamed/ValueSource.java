// Stand-in for an internal type of the Google Mobile Ads SDK: gives an int value.
package unnamed;

public interface ValueSource {
    int getValue();
}
