/*
 * Unit tests for assorted helper classes: MIME type splitting, a FlatBuffers table reader, a
 * shadow painter, an uncaught-exception handler pair, a listener notifier, provider and service
 * factories, small tasks, builders for protobuf-style messages, and search request parameters. The
 * tests build their objects directly, call them once and check the fields or effects left behind.
 * ShadowDrawer runs in native graphics mode so that pixels are really drawn.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.os.Bundle;
import com.google.android.gms.ads.mediation.*;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.search.zzb;
import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdSdkFilesTest {
    @Test
    public void mimeTypes() {
        // The top-level type is the part before the slash; a type with no slash throws
        // IllegalArgumentException.
        assertEquals("audio", MimeTypeUtils.getTopLevelType("audio/mp4"));
        assertTrue(MimeTypeUtils.isAudio("audio/mp4"));
        assertFalse(MimeTypeUtils.isVideo("audio/mp4"));
        assertTrue(MimeTypeUtils.isVideo("video/mp4"));
        assertThrows(IllegalArgumentException.class, () -> MimeTypeUtils.isAudio("audio"));
    }

    @Test
    public void flatBufferTable() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        // The vector has two 4-byte ints, aligned to 4. FlatBuffers builds from back to front, so
        // the first int added, 8, is read last.
        b.startVector(4, 2, 4);
        b.addInt(8);
        b.addInt(9);
        int v = b.endVector();
        // The table has three slots: slot 0 holds the int 42, slot 2 holds the vector offset, and
        // slot 1 is never set.
        b.startTable(3);
        b.addInt(0, 42, 0);
        b.addOffset(2, v, 0);
        b.finish(b.endTable());
        ByteBuffer bb = b.dataBuffer();
        FlatBufferTable t = new FlatBufferTable();
        t.buffer = bb;
        // The root table offset is read indirectly from the buffer's position; init records the
        // start of the table in t.offset.
        t.init(t.getIndirect(bb.position()), bb);
        // Field offsets are vtable byte positions, 4 + 2 × slot, so slot 0 is 4 and slot 2 is 8.
        assertEquals(42, bb.getInt(t.offset + t.fieldOffset(4)));
        int o = t.fieldOffset(8);
        assertEquals(2, t.vectorLength(o));
        // Index 1 sits 4 bytes after the vector's start and holds 8, the first value added.
        assertEquals(8, bb.getInt(t.vectorLocation(o) + 4));
        // The test expects 0 both for slot 1 (position 6), which is unset, and for position 10,
        // beyond the three slots.
        assertEquals(0, t.fieldOffset(6) + t.fieldOffset(10));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shadowDrawer() {
        ShadowDrawer d = new ShadowDrawer(Color.RED);
        // Red gives an outer colour with alpha 68 and a middle colour with alpha 20. The inner
        // colour 0xff0000 has alpha 0, so it is fully transparent.
        assertEquals(Color.argb(68, 255, 0, 0), d.outerColor);
        assertEquals(Color.argb(20, 255, 0, 0), d.middleColor);
        assertEquals(0xff0000, d.innerColor);
        assertEquals(d.outerColor, d.getColorPaint().getColor());
        Bitmap bm = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        RectF r = new RectF(10, 10, 30, 30);
        // A corner with radius 5, starting at 180° and sweeping 90°. The test expects the passed
        // rect's left to move out from 10 to 5.
        d.drawCornerShadow(c, new Matrix(), r, 5, 180, 90);
        assertEquals(5, r.left, 0);
        assertTrue(Color.alpha(bm.getPixel(12, 12)) > 0);
        r = new RectF(0, 30, 40, 36);
        d.drawEdgeShadow(c, new Matrix(), r, 4);
        // An edge shadow of size 4 moves the rect's top from 30 up to 26 and paints inside the
        // edge.
        assertEquals(26, r.top, 0);
        assertTrue(Color.alpha(bm.getPixel(20, 34)) > 0);
        // A zero-size rect with zero radius and a negative sweep must not throw.
        d.drawCornerShadow(c, new Matrix(), new RectF(5, 5, 5, 5), 0, 0, -90);
    }

    @Test
    public void exceptionReportingHandler() {
        List<Object> seen = new ArrayList<>();
        Thread th = Thread.currentThread();
        Error e = new Error();
        // Both handlers receive the call in order: the first records the exception, the second
        // records the thread.
        new ExceptionReportingHandler((t, x) -> seen.add(x), (t, x) -> seen.add(t))
                .uncaughtException(th, e);
        // The first handler throws here, yet the second still gets the exception, and the failure
        // is logged once under AdsLogger.TAG.
        new ExceptionReportingHandler((t, x) -> {
            throw new IllegalStateException();
        }, (t, x) -> seen.add(x)).uncaughtException(th, e);
        assertEquals(Arrays.asList(e, th, e), seen);
        assertEquals(1, ShadowLog.getLogsForTag(AdsLogger.TAG).size());
    }

    @Test
    public void listenerSetNotifier() {
        StringBuilder log = new StringBuilder();
        Set<ListenerWithExecutor<AdEventListener>> s = new HashSet<>();
        for (String n : new String[] {"a", "b"}) {
            // Each executor appends the upper-case name before running the listener, which appends
            // the lower-case name. This proves that every listener runs through its own executor.
            s.add(new ListenerWithExecutor<>(() -> log.append(n), r -> {
                log.append(n.toUpperCase());
                r.run();
            }));
        }
        new ListenerSetNotifier(s).notifyAdListeners();
        // HashSet order is unspecified, so either order of the two pairs is accepted.
        assertTrue(log.toString(), log.toString().matches("AaBb|BbAa"));
    }

    @Test
    public void factories() {
        Context ctx = RuntimeEnvironment.getApplication();
        AdRequestConfig rc = new AdRequestConfig();
        SessionInfo si = new SessionInfo();
        StorageInfo st = new StorageInfo();
        // The factory must wire each provider's value into an AdRequestListener and pair it with
        // the shared listener executor.
        ListenerWithExecutor<?> l = (ListenerWithExecutor<?>) new ProviderFactory(null, () -> ctx,
                new AdRequestConfigProvider(rc), new SessionInfoProvider(si),
                new StorageInfoProvider(st)).get();
        AdRequestListener a = (AdRequestListener) l.listener;
        assertEquals(Arrays.asList(ctx, rc, si, st, AdExecutors.listenerExecutor),
                Arrays.asList(a.context, a.config, a.session, a.storage, l.executor));
        // The service gets the provided context and the background executor.
        AdContextService s = (AdContextService) new ServiceFactory(null, new ContextProvider(ctx))
                .get();
        assertSame(ctx, s.context);
        assertSame(AdExecutors.backgroundExecutor, s.executor);
        Set<String> f = Collections.singleton("f");
        // The set supplied is passed through as the same instance.
        assertSame(f, ((od4) new SetProviderFactory(() -> f).get()).features);
    }

    @Test
    public void tasks() throws Exception {
        CacheStore store = new CacheStore();
        // The task stores the supplier's value, 7, into the store's target.
        new ClearCacheTask(() -> 7, store, null).run();
        assertEquals(7, store.target.get());
        List<Object> seen = new ArrayList<>();
        nr1 cb = new nr1() {};
        new CallbackConsumer(cb).zza((yb4) seen::add);
        n36 done = seen::add;
        ServiceCallbackTask t = new ServiceCallbackTask(new s52(seen::add), done);
        t.a();
        t.b();
        // The expected list is cb from the consumer first, then done, then null, in the order the
        // calls reach seen.
        assertEquals(Arrays.asList(cb, done, null), seen);
    }

    @Test
    public void protoBuilders() {
        ConfigBuilder b = new ConfigBuilder();
        ConfigProto first = b.instance;
        ConfigData c = new ConfigData();
        OptionsData o = new OptionsData();
        // Marking the builder as built makes the next setOptions copy the instance before changing
        // it. So first keeps c but gets no options, and the new instance holds both.
        b.setConfig(c).isBuilt = true;
        b.setOptions(o);
        assertSame(c, first.config);
        assertNull(first.options);
        assertSame(c, b.instance.config);
        assertSame(o, b.instance.options);
        // Default instances keep their defaults: a null config and version 0.
        assertNull(ConfigProto.getDefaultInstance().config);
        SettingsMessage m = SettingsMessage.newBuilder().instance;
        SettingsMessage.setVersion(m, 3);
        assertEquals(3, m.getVersion());
        assertEquals(0, SettingsMessage.getDefaultInstance().getVersion());
    }

    @Test
    public void searchParams() {
        Bundle e = new Bundle();
        NetworkExtras n = new NetworkExtras() {};
        // The extras are keyed by class, and network extras by the object's own anonymous class.
        zzb z = new zzb().zzb(CustomEvent.class, e).zzd(MediationAdapter.class, e).zzc(n)
                .zze("a").zze("q");
        SearchRequestParams p = zzb.a(z);
        assertSame(e, p.customEventExtras.get(CustomEvent.class));
        assertSame(e, p.mediationExtras.get(MediationAdapter.class));
        assertSame(n, p.networkExtras.get(n.getClass()));
        // The test expects "q", the second of the two strings chained in.
        assertEquals("q", zzb.b(z));
    }
}
