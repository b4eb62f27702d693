/*
 * Message type with an int version field and one shared default instance, registered with
 * ProtoMessage when the class loads. newBuilder starts from that default instance. dynamicMethod
 * answers the base class's numbered requests for a new instance, a builder, the message info or
 * the default.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgkx;

public final class SettingsMessage extends ProtoMessage<
        SettingsMessage,
        SettingsMessageBuilder> implements
        ProtoAccessor {
    /**
     * Created and registered in the static block before any static method can run, so newBuilder,
     * getDefaultInstance and parseFrom always see it.
     */
    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage defaultInstance =
                new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(
                SettingsMessage.class, defaultInstance);
    }

    private int version_;
    private int secondValue_;

    public static SettingsMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public final int getVersion() {
        return version_;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
        // op is shifted down by one, so op 1 reaches case 0. For example, op 4 reaches case 3 and
        // returns a new empty message, and op 6 returns the shared default. op 2 and any value
        // outside 1 to 6 return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};
                String info =
                        "";
                return ProtoMessage.newMessageInfo(
                        DEFAULT_INSTANCE,
                        info,
                        objects);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage parseFrom(
            ProtoBytes data, ProtoExtensions extensionRegistry)
            throws zzgkx {
        return ProtoMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setVersion(SettingsMessage message, int value) {
        message.version_ = value;
    }

}
