/*
 * One class implements many unrelated interfaces. The kind value and the untyped target field
 * decide which behaviour an instance really provides. Each method casts target to the type it
 * needs without checking, so an instance built for one kind fails with ClassCastException when
 * used in another role. Roles seen here include: a byte reader over an InputStream; ContentInfo
 * builder and Glide loader or job factories; an accessibility node provider host; theme setup for
 * SplashActivity; and a WebView boundary proxy. Others are a billing result and product-list
 * handler, the pinch-zoom sink for PhotoAttacher, and cancellation and progress relays for media
 * tasks. The last two are a performance-trace-to-record converter and a context accessor.
 * Constructors set kind and usually target together, and setProductList later replaces target.
 */
package app.gesture;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import app.accessibility.NodeProvider;
import app.accessibility.NodeProviderApi26;
import app.ads.AdManager;
import app.billing.Product;
import app.cipher.CipherSetup;
import app.compat.ContentInfoHelper;
import app.config.FactoryConfig;
import app.content.ContentBuilder;
import app.content.ContentPayload;
import app.core.ObjectFactory;
import app.dialog.MediaDeleteTask;
import app.dialog.MediaManager;
import app.dialog.MediaMoveTask2;
import app.dialog.MediaTransferTask;
import app.dialog.MediaTransferTask2;
import app.dialog.MediaTransferTask3;
import app.engine.JobFactory;
import app.engine.JobListener;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import app.factory.Provider;
import app.input.InputContentApi25;
import app.listener.AlbumsChangedListener;
import app.listener.TaskCallback;
import app.listener.TaskListener;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.util.LruCache;
import app.metric.MetricRecord;
import app.metric.MetricRecordBuilder;
import app.metric.SessionRecord;
import app.reader.EndOfStreamException;
import app.reader.StreamReader;
import app.storage.StorageProvider;
import app.support.SupportFactory;
import app.transport.ContextContainer;
import app.transport.ContextHolder;
import app.wrapper.MultiTypeWrapper;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import androidx.core.util.Pools;
import com.lanbetec.photography.manager.android.SplashActivity;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class TypedWrapper implements TaskCallback, TaskListener, SupportFactory, ObjectFactory,
        ActivityResultCallback, ContentBuilder, Provider, ModelLoaderFactory, LocalUriFetcherFactory, StreamReader {
    // Selects which of the merged behaviours this instance provides
    public final int kind;
    /**
     * Set by the constructors, or replaced by setProductList. The kind chosen at construction
     * tells which cast every later method will apply to it.
     */
    public Object target;

    /**
     * The boolean argument is ignored and target stays null. Only methods that do not touch target
     * are usable on such an instance.
     */
    public TypedWrapper(int kind, boolean bUseOneNormal ) { this.kind = kind; }

    public TypedWrapper(final Object delegate, final int kind) { this.kind = kind; target = delegate; }

    public TypedWrapper( final Context context) { this(new StorageProvider(context, 0), 22); }

    @Override
    public short getUInt8() throws IOException {
        // InputStream.read gives 0..255 or -1. The end of the stream becomes an
        // EndOfStreamException instead of a sentinel value.
        final int read = ((InputStream) target).read();
        if (read == -1)
            throw new EndOfStreamException();
        return (short) read;
    }

    @Override
    public int getUInt16() throws IOException { return getUInt8() << 8 | getUInt8(); }

    @Override
    public long skip(long total) throws IOException {
        // A negative count skips nothing and leaves the stream untouched.
        if (total < 0L) {
            return 0L;
        }
        long remaining = total;
        // The loop runs until the full count is skipped or the stream ends. For example, for 10
        // bytes, a skip of 4 followed by a skip of 0 falls back to reading single bytes.
        while (remaining > 0L) {
            InputStream stream = (InputStream) this.target;
            long skipped = stream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            // skip() made no progress; fall back to reading a single byte
            if (stream.read() == -1) {
                break;
            }
            remaining -= 1L;
        }
        // This is the number actually skipped. It is lower than the request only when the stream
        // ended first.
        return total - remaining;
    }

    @Override
    public int read(int length, byte[] buffer) throws IOException {
        int offset = 0;
        int read = 0;
        // Reads repeat until length bytes fill the buffer from index 0, because a single read may
        // return fewer.
        for (; offset < length; offset += read) {
            read = ((InputStream) target).read(buffer, offset, length - offset);
            if (read == -1) {
                break;
            }
        }
        // The exception is thrown only when nothing at all was read. A stream holding 5 bytes
        // asked for 8 returns 5, and a length of 0 returns 0 without reading.
        if (offset == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return offset;
    }

    /**
     * Kind 16 wraps a ContentInfo builder for the clip item. buildContent and the setters below
     * rely on that.
     */
    public TypedWrapper( final ClipData clipData, final int idx) { this(ContentInfoHelper.newBuilder(clipData, idx), 16); }

    public TypedWrapper(final int kind) {
        this.kind = kind;
        // Kind 24 holds a ModelCache for the HTTP loader in build(factory). Kind 25 holds an
        // LruCache. Every other kind gets an accessibility node provider chosen by API level, with
        // this wrapper passed in.
        switch (kind) {
            case 24:
                target = new ModelCache(7);
                return;
            case 25:
                target = new LruCache(500L);
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new NodeProviderApi26(this);
                } else {
                    target = new NodeProvider(this);
                }
                return;
        }
    }

    public TypedWrapper(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
        kind = 21;
        // Kind 21 holds input-content info, chosen by API level 25 and above versus the older
        // fallback.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new InputContentApi25(contentUri, description, linkUri);
        } else {
            target = new AdManager(contentUri, description, linkUri, 19);
        }
    }

    public TypedWrapper(final Field field) {
        kind = 23;
        target = field;
        // Kind 23 wraps a field made accessible right away. Later reflective reads and writes can
        // then reach it even if it is not public.
        field.setAccessible(true);
    }

    public AccessibilityNodeInfoCompat getFirstIcon(int type) {
      return null;
    }

    public AccessibilityNodeInfoCompat getSecondIcon(int type) {
      return null;
    }

    private final void onReset() {}
    private final void onPrepare() {}
    private final void onRelease() {}

    public boolean onExtrasCommand(final int code, final int action, final Bundle bundle) {
        // No extras command is handled, so every code reports false.
        return false;
    }

    public void applyDefaultTheme() {
        final var dispatch = new TypedValue();
        final var userState = ((SplashActivity) target).getTheme();
        userState.resolveAttribute(2130970062, dispatch, true);
        final var response = userState.resolveAttribute(2130970060, dispatch, true);
        if (response) {
            final var onset = dispatch.resourceId;
            userState.getDrawable(onset);
        }
        userState.resolveAttribute(2130969755, dispatch, true);
        // The same TypedValue is reused. applyThemeOverride resolves its own attribute into it
        // before reading it.
        applyThemeOverride(userState, dispatch);
    }

    public void applyThemeOverride(final Resources.Theme localTheme, final TypedValue spec) {
        final var onTrackingError = localTheme.resolveAttribute(2130969573, spec, true);
        // The activity theme changes only when the attribute resolves to a non-zero resource ID.
        // Otherwise the current theme stays.
        if (onTrackingError) {
            final var themeRef = spec.resourceId;
            if (themeRef != 0) {
                ((SplashActivity) target).setTheme(themeRef);
            }
        }
    }


    @Override
    public WebViewProviderBoundaryInterface createWebView(final WebView webView) {
        // These three WebView methods require target to be the factory boundary interface. The
        // first two pass the factory's result through CipherSetup.castTo with the expected
        // boundary class.
        return (WebViewProviderBoundaryInterface) CipherSetup.castTo(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) CipherSetup.castTo(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() { return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures(); }


    @Override public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        final var self = (ProxyBillingActivityV2) target;
        final Intent data = activityResult.getData();
        // The billing response code is taken from the result intent, which may be null.
        final int responseCode = zze.zzf(data, "ProxyBillingActivityV2").a;

        final ResultReceiver receiver = self.F;
        // The receiver, when present, gets the response code and the intent's extras, or null
        // without an intent. The log and finish below happen either way.
        if (receiver != null) {
            receiver.send(responseCode,
                    data == null
                            ? null
                            : data.getExtras());
        }

        final var resultCode = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK. The outcome is logged whenever the activity did not return OK
        // or billing reported a non-zero code.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                    "ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: "
                            + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The proxy activity always finishes once a result arrives.
        self.finish();
    }

    public void setProductList(ArrayList list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            final var productDetails = (Product) it.next();
            // The play_pass_subs type is left out of the same-type check. A list of subs, subs and
            // play_pass_subs passes, while inapp with subs throws.
            if (!"play_pass_subs".equals(productDetails.productType)) {
                hashSet.add(productDetails.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // target is replaced by the value built from the list. build() later requires that value.
        target = zzco.zzk(list);
    }

    public MultiTypeWrapper build() {
        // A wrapper must go through setProductList before build. A null target throws
        // IllegalArgumentException here.
        if ((zzco) target != null) {
            return new MultiTypeWrapper(this);
        }
        throw new IllegalArgumentException("Product list must be set to a non empty list.");
    }

    /**
     * Receives pinch steps from ScaleListener and animation frames from ZoomAnimator. target must
     * be a PhotoAttacher.
     */
    public void scaleBy(
                        final float scaleFactor, final float fX, final float fY, final float sfX, final float sfY) {

        final var t = (PhotoAttacher) target;

        // Growing is refused once the current scale reaches the maximum, but shrinking is always
        // allowed. At a max of 3, a factor of 1.1 is ignored and 0.9 is applied. The check uses
        // the scale before this step.
        if ((t.getScale() < t.maxScale || scaleFactor < 1f)) {

            t.suppMatrix.postScale(scaleFactor, scaleFactor, fX, fY);
            // The pan is added after the scale, so the focus movement is applied in screen pixels
            // and is not itself scaled.
            t.suppMatrix.postTranslate(sfX, sfY);

            t.applyMatrix();
        }
    }

    @Override
    public void onCancelled() {
        // Each kind ends its media task differently. Kinds 3 and the default set the global
        // MediaManager cancelled flag, notify, show the result and then cancel. Kind 5 does not
        // set that flag, and it cancels before showing the result and reporting removed media.
        switch (kind) {
            case 3: {
                MediaManager.getInstance().cancelled = true;
                final var mTask = (MediaTransferTask2) target;
                mTask.completion.onDataChanged();
                mTask.showResult();
                mTask.cancel(true);
                return;
            }
            case 5: {
                final var self = (MediaDeleteTask) target;
                self.cancel(true);
                self.showResult();
                self.resultCallback.onAlbumsChanged(self.removedMedia);
                return;
            }
            default: {
                MediaManager.getInstance().cancelled = true;
                final var self = (MediaTransferTask) target;
                ((AlbumsChangedListener) self.host).onAlbumsChanged(self.selectedMedia);
                self.showResultMessage();
                self.cancel(true);
                return;
            }
        }
    }

    @Override
    public void onProgress(final long value) {
        // The value is boxed into a one-element array and passed to the static progress publisher
        // for the task type that kind selects.
        switch (kind) {
            case 4: {
                Object[] values = {value};
                MediaTransferTask3.postProgress((MediaTransferTask3) target, values);
                return;
            }
            case 6: {
                Object[] values = {value};
                MediaMoveTask2.publishMoveProgress((MediaMoveTask2) target, values);
                return;
            }
            default: {
                Object[] values = {value};
                MediaTransferTask.reportProgress((MediaTransferTask) target, values);
                return;
            }
        }
    }

    @Override
    public Object create() {
        final var config = (FactoryConfig) target;
        // The executors are read in one order but passed to the JobFactory as disk cache, source,
        // unlimited and animation. Changing either order must keep these pairs matched.
        GlideExecutor diskCacheExecutor = (GlideExecutor) config.diskCacheExecutor;
        JobListener jobListener = (JobListener) config.jobListener;
        JobListener resourceListener = (JobListener) config.resourceListener;
        GlideExecutor sourceExecutor = (GlideExecutor) config.sourceExecutor;
        GlideExecutor unlimitedExecutor = (GlideExecutor) config.unlimitedExecutor;
        GlideExecutor animationExecutor = (GlideExecutor) config.animationExecutor;
        Pools.Pool pool = (Pools.Pool) config.pool;
        return new JobFactory(diskCacheExecutor, sourceExecutor, unlimitedExecutor, animationExecutor,
                jobListener, resourceListener, pool);
    }

    public MetricRecord buildMetric() {
        MetricRecordBuilder builder = MetricRecord.newBuilder();
        builder.setName(((Trace) this.target).n);
        builder.setStartTime(((Trace) this.target).u_3.k);
        Trace trace = (Trace) this.target;
        builder.setDuration(trace.u_3.b(trace.v_3));
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).o.values()) {
            builder.putCounter(counter.k, counter.l.get());
        }
        ArrayList subtraces = ((Trace) this.target).r;
        if (!subtraces.isEmpty()) {
            // Each subtrace is wrapped as kind 28 and converted by this same method, so nested
            // traces become nested records.
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                builder.addSubtrace(new TypedWrapper(subtrace, 28).buildMetric());
            }
        }
        builder.putAllAttributes(((Trace) this.target).getAttributes());
        Trace sessionTrace = (Trace) this.target;
        List list;
        // The list is copied while synchronized on it, with null entries dropped. The conversion
        // below then works on a snapshot that cannot change during it.
        synchronized (sessionTrace.q) {
            ArrayList sessions = new ArrayList<>();
            for (PerfSession session : (List<PerfSession>) sessionTrace.q) {
                if (session != null) {
                    sessions.add(session);
                }
            }
            list = Collections.unmodifiableList(sessions);
        }
        SessionRecord[] records = PerfSession.b(list);
        // A null conversion result adds no sessions rather than failing.
        if (records != null) {
            builder.addAllSessions(Arrays.asList(records));
        }
        return (MetricRecord) builder.build();
    }

    @Override
    public ContentPayload buildContent() {
        // The ContentInfo builder in target is built and wrapped, so this works only on kind-16
        // instances.
        return new ContentPayload(new MultiTypeWrapper(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void setLinkUri(final Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) target, uri);
    }

    @Override
    public void setFlags(final int result) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) target, result);
    }

    @Override
    public void setExtras(final Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) target, bundle);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher build(final Uri uri) {
        // target must be a ContentResolver. The default branch of build(factory) depends on this,
        // because its UriLoader gets this wrapper as the fetcher factory.
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) target, uri);
    }

    @Override
    public ModelLoader build(final MultiModelLoaderFactory factory) {
        // Kind 24 gives an HTTP loader backed by the ModelCache created in the kind-24
        // constructor. Kind 26 gives a resource loader that delegates to the factory's
        // Uri-to-InputStream loader. Any other kind gives a UriLoader that calls back into
        // build(Uri) here.
        switch (kind) {
            case 24: {
                ModelCache cache = (ModelCache) this.target;
                return new HttpGlideUrlLoader(cache);
            }
            case 26: {
                ModelLoader uriLoader = factory.build(Uri.class, InputStream.class);
                Resources resources = (Resources) this.target;
                return new ResourceLoader(resources, uriLoader);
            }
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
        int kind = this.kind;
    }

    public Object zza() {
        switch (kind) {
            // Kind 10 wraps another wrapper whose target holds the context, and returns a new
            // container around it. Other kinds return the context of their own ContextHolder
            // directly.
            case 10: {
                Context context = ((ContextHolder) ((TypedWrapper) this.target).target).context;
                return new ContextContainer(context);
            }
            default:
                return ((ContextHolder) this.target).context;
        }
    }
}
