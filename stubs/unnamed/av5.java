// Stand-in for an internal type of the Google Mobile Ads SDK: a provider that builds its object.
package unnamed;

public interface av5 extends ov5<Object> {
}
