package unnamed;

import com.google.flatbuffers.Utf8;
import java.nio.ByteBuffer;

/**
 * Reads the fields of a table through its vtable in a {@link ByteBuffer}.
 */
public class FlatBufferTable {

    public int offset;
    public int vtableStart;
    public int vtableLength;
    public ByteBuffer buffer;
    public Utf8 utf8 = Utf8.getDefault();

    public void init(int _i, ByteBuffer _bb) {
        buffer = _bb;
        if (buffer != null) {
            offset = _i;
            vtableStart = _i - buffer.getInt(_i);
            vtableLength = buffer.getShort(vtableStart);
        } else {
            offset = 0;
            vtableStart = 0;
            vtableLength = 0;
        }
    }

    /**
     * Returns the position of the first element of the vector referenced by the given field.
     * @param v field offset within the table
     * @return position of the vector's elements, past its length
     */
    public int vectorLocation(int v) {
        return offset + v + buffer.getInt(offset + v) + 4;
    }

    /**
     * Returns the length of the vector referenced by the given field.
     * @param v field offset within the table
     * @return the vector's length
     */
    public int vectorLength(int v) {
        int vectorOffset = offset + v + buffer.getInt(offset + v);
        return buffer.getInt(vectorOffset);
    }

    /**
     * Retrieve the position in the buffer of a nested table
     * @param v table offset
     * @return position of the nested table
     */
    public int getIndirect(int v) {
        return v + buffer.getInt(v);
    }

    /**
     * Look up a field in the vtable.
     * @param o offset of the field's vtable entry
     * @return the offset of the field within the table, or 0 if it is absent
     */
    public int fieldOffset(int o) {
        // bounds check and return 0
        return o < vtableLength ? buffer.getShort(vtableStart + o) : 0;
    }
}
