/*
 * Fluent builder that sets the config and options of a ConfigProto instance, returning itself so
 * calls can be chained.
 */
package unnamed;

/**
 * Builder for {@link ConfigProto}.
 */
public final class ConfigBuilder extends
        MessageBuilder<ConfigProto,
                ConfigBuilder> implements
        ProtoAccessor {
    public ConfigBuilder() {
        super(ConfigProto.getDefaultInstance());
    }

    public final ConfigBuilder setConfig(
            ConfigData value) {
        // When the instance has already been built it is copied before the change, and clearing
        // isBuilt lets later setters skip the copy.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigProto.setConfig(instance, value);
        return this;
    }

    public final ConfigBuilder setOptions(
            OptionsData value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ConfigProto.setOptions(instance, value);
        return this;
    }

    public ConfigBuilder(BuilderMarker marker) {
        super(ConfigProto.getDefaultInstance());
    }

}
