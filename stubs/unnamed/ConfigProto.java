// Stand-in for an internal type of the Google Mobile Ads SDK: a protocol buffer message holding
// a config and its options.
package unnamed;

public final class ConfigProto extends ProtoMessage<ConfigProto, ConfigBuilder> {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();

    static {
        registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }

    ConfigData config;
    OptionsData options;

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setConfig(ConfigProto message, ConfigData value) {
        message.config = value;
    }

    public static void setOptions(ConfigProto message, OptionsData value) {
        message.options = value;
    }

    @Override
    public Object dynamicMethod(int op, Object arg0, Object arg1) {
        switch (op) {
            case OP_NEW_INSTANCE: return new ConfigProto();
            case OP_NEW_BUILDER: return new ConfigBuilder();
            case OP_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
