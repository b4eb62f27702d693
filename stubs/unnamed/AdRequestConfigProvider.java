// Stand-in for an internal type of the Google Mobile Ads SDK: provides the ad request config.
package unnamed;

public final class AdRequestConfigProvider implements InstanceProvider<AdRequestConfig> {
    private final AdRequestConfig value;

    public AdRequestConfigProvider(AdRequestConfig value) {
        this.value = value;
    }

    public AdRequestConfig provide() {
        return value;
    }

    @Override
    public AdRequestConfig get() {
        return provide();
    }
}
