/*
 * Runnable carrying a notification listener and a name, both taken from its constructor together
 * with two long values.
 */
package unnamed;

public final class DeferredNotification implements Runnable {
  public final NotificationListener listener;
  public final String name;

  @Override
  public final void run() {
  }

  public DeferredNotification(
      NotificationListener listener,
      String name,
      long from,
      long to) {
    this.listener = listener;
    this.name = name;
  }
}
