package unnamed;

/**
 * A {@link Thread.UncaughtExceptionHandler} which reports uncaught exceptions to the {@link
 * ExceptionReporter}, and delegates to the previous handler if one is set.
 */
public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {
  public final Thread.UncaughtExceptionHandler defaultHandler;
  public final ExceptionReporter delegate;

  @Override
  public final void uncaughtException(Thread thread, Throwable exception) {
    try {
      delegate.reportException(thread, exception);
    } catch (Throwable throwable) {
      AdsLogger.logError("AdMob exception reporter failed reporting the exception.");
    } finally {
      if (defaultHandler != null) {
        defaultHandler.uncaughtException(thread, exception);
      }
    }
  }

  public ExceptionReportingHandler(
      ExceptionReporter delegate, Thread.UncaughtExceptionHandler defaultHandler) {
    this.delegate = delegate;
    this.defaultHandler = defaultHandler;
  }
}
