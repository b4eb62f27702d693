// Stand-in for an internal type of the Google Mobile Ads SDK: a builder constructor marker.
package unnamed;

public final class BuilderMarker {
}
