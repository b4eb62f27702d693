// Stand-in for an internal type of the Google Mobile Ads SDK: writes an object to a Parcel as
// fields, each its number, its value's size (-1 for null) and its value, framed by a header.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelWriter {
    private static final int OBJECT = 0x4f45;

    public static int beginObject(Parcel out) {
        return begin(out, OBJECT);
    }

    public static void finishObject(Parcel out, int start) {
        finish(out, start);
    }

    public static void writeBundle(Parcel out, int field, Bundle value, boolean writeNull) {
        write(out, field, value, writeNull, () -> out.writeBundle(value));
    }

    public static void writeParcelable(Parcel out, int field, Parcelable value, int flags,
            boolean writeNull) {
        write(out, field, value, writeNull, () -> value.writeToParcel(out, flags));
    }

    public static void writeString(Parcel out, int field, String value, boolean writeNull) {
        write(out, field, value, writeNull, () -> out.writeString(value));
    }

    public static void writeStringList(Parcel out, int field, List<String> value,
            boolean writeNull) {
        write(out, field, value, writeNull, () -> out.writeStringList(value));
    }

    /** Skips a null value unless writeNull asks for it. */
    private static void write(Parcel out, int field, Object value, boolean writeNull,
            Runnable writer) {
        if (value == null) {
            if (writeNull) {
                out.writeInt(field);
                out.writeInt(-1);
            }
            return;
        }
        int start = begin(out, field);
        writer.run();
        finish(out, start);
    }

    private static int begin(Parcel out, int field) {
        out.writeInt(field);
        out.writeInt(0);
        return out.dataPosition();
    }

    /** Puts the size of what was written since start into its header. */
    private static void finish(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
