// Stand-in for an internal type of the Google Mobile Ads SDK: reports uncaught exceptions.
package unnamed;

public interface ExceptionReporter {
    void reportException(Thread thread, Throwable exception);
}
