// Stand-in for an internal type of the Google Mobile Ads SDK: the base of its protocol buffer
// messages. dynamicMethod answers numbered operations, of which the stand-in uses three.
package unnamed;

import com.google.android.gms.internal.ads.zzgkx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends MessageBuilder<M, B>>
        implements Cloneable {
    public static final int OP_NEW_INSTANCE = 4;
    public static final int OP_NEW_BUILDER = 5;
    public static final int OP_DEFAULT_INSTANCE = 6;

    private static final Map<Class<?>, Object> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected static <T extends ProtoMessage<T, ?>> void registerDefaultInstance(Class<T> type,
            T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** Answers operation op, counted from 1. */
    public abstract Object dynamicMethod(int op, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    protected final B createBuilder() {
        return (B) dynamicMethod(OP_NEW_BUILDER, null, null);
    }

    /** Returns a message's schema: its default instance, field info and field objects. */
    protected static Object newMessageInfo(ProtoMessage<?, ?> defaultInstance, String info,
            Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    /** Parses data as a new message. The stand-in keeps no field schema, so it reads none. */
    @SuppressWarnings("unchecked")
    protected static <T extends ProtoMessage<T, ?>> T parseFrom(T defaultInstance, ProtoBytes data,
            ProtoExtensions extensions) throws zzgkx {
        if (data == null) {
            throw new zzgkx("No data.");
        }
        return (T) defaultInstance.dynamicMethod(OP_NEW_INSTANCE, null, null);
    }

    /** Returns a shallow copy of this message. */
    @SuppressWarnings("unchecked")
    final M copy() {
        try {
            return (M) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
