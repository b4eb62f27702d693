// Stand-in for an internal type of the Google Mobile Ads SDK: the builder of SettingsMessage.
package unnamed;

public final class SettingsMessageBuilder
        extends MessageBuilder<SettingsMessage, SettingsMessageBuilder> implements ProtoAccessor {
    public SettingsMessageBuilder(BuilderMarker marker) {
        super(SettingsMessage.getDefaultInstance());
    }
}
