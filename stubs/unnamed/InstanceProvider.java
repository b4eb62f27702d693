// Stand-in for an internal type of the Google Mobile Ads SDK: provides an instance.
package unnamed;

public interface InstanceProvider<T> {
    T get();
}
