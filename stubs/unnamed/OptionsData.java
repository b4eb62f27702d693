// Stand-in for an internal type of the Google Mobile Ads SDK: the options a ConfigProto holds.
package unnamed;

public final class OptionsData {
}
