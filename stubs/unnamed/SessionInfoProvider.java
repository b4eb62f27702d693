// Stand-in for an internal type of the Google Mobile Ads SDK: provides the session info.
package unnamed;

public final class SessionInfoProvider implements InstanceProvider<SessionInfo> {
    private final SessionInfo value;

    public SessionInfoProvider(SessionInfo value) {
        this.value = value;
    }

    public SessionInfo provide() {
        return value;
    }

    @Override
    public SessionInfo get() {
        return provide();
    }
}
