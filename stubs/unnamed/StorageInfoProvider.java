// Stand-in for an internal type of the Google Mobile Ads SDK: provides the storage info.
package unnamed;

public final class StorageInfoProvider implements InstanceProvider<StorageInfo> {
    private final StorageInfo value;

    public StorageInfoProvider(StorageInfo value) {
        this.value = value;
    }

    public StorageInfo provide() {
        return value;
    }

    @Override
    public StorageInfo get() {
        return provide();
    }
}
