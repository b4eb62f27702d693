// Stand-in for an internal type of the Google Mobile Ads SDK: named by AdServiceInterface.
package unnamed;

public interface mb2 {
}
