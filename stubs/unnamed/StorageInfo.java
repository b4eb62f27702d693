// Stand-in for an internal type of the Google Mobile Ads SDK: information on the app's storage.
package unnamed;

public final class StorageInfo {
}
