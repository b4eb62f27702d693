// Stand-in for an internal type of the Google Mobile Ads SDK: an action applied to a listener.
package unnamed;

public interface ze3 {
    void zza(Object listener);
}
