package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * An implementation of the {@link Parcelable.Creator} interface to create a
 * {@link ParcelableItem} from a {@link Parcel}.
 * </p>
 */
public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new ParcelableItem(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableItem[size];
    }

}
