// Stand-in for an internal type of the Google Mobile Ads SDK: a protocol buffer extension registry.
package unnamed;

public final class ProtoExtensions {
}
