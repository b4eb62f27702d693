// Stand-in for an internal type of the Google Mobile Ads SDK: a service call's callback.
package unnamed;

public interface n36 {
    /** Receives the result, or null when there is none. */
    void Q0(Object result);
}
