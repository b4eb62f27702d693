// Stand-in for an internal type of the Google Mobile Ads SDK: an object passed by its IInterface.
package unnamed;

import android.os.IInterface;

public interface WrappedObject extends IInterface {
}
