// Stand-in for an internal type of the Google Mobile Ads SDK: named by DeferredNotification.
package unnamed;

public interface NotificationListener {
}
