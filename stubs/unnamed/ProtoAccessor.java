// Stand-in for an internal type of the Google Mobile Ads SDK: marks protocol buffer types.
package unnamed;

public interface ProtoAccessor {
}
