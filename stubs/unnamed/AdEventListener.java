// Stand-in for an internal type of the Google Mobile Ads SDK: a listener told of an ad event.
package unnamed;

public interface AdEventListener {
    void onAdEvent();
}
