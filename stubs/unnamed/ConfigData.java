// Stand-in for an internal type of the Google Mobile Ads SDK: the config a ConfigProto holds.
package unnamed;

public final class ConfigData {
}
