// Stand-in for an internal type of the Google Mobile Ads SDK: the bytes of an encoded protocol
// buffer message.
package unnamed;

public final class ProtoBytes {
    final byte[] bytes;

    public ProtoBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
