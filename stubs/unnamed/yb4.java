// Stand-in for an internal type of the Google Mobile Ads SDK: takes an nr1 callback.
package unnamed;

public interface yb4 {
    void x(nr1 callback);
}
