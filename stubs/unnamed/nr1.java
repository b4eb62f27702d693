// Stand-in for an internal type of the Google Mobile Ads SDK: a callback CallbackConsumer hands on.
package unnamed;

public interface nr1 {
}
