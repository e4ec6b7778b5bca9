/*
 * Combines many unrelated callbacks in one class that holds an integer kind and two untyped slots,
 * first and second, whose meaning depends on the constructor that filled them. Each interface
 * method casts those slots to the types it expects, and perform, collect, get and
 * onAcknowledgePurchase also branch on kind. An instance must therefore be built with the
 * constructor and kind that match the method later called on it. Some methods fill a slot on first
 * use and keep it for later calls, such as the span holder in c and the backend map in
 * getBackendFactory, while listFor, getRegisteredClasses and updateLength take locks around shared
 * state. The companion function decodes animated images without using any instance.
 */
package app.gallery

import viewcompat.InsetsHelper
import androidx.core.view.ViewCompat as ViewAnimations

import flow.Collector
import flow.ForwardingCollector
import flow.GateCollector
import flow.Stream
import flow.StreamErrors

import flowinternal.AbortCollection
import flowinternal.GuardedCollector

import decoder.BitmapFileEncoder
import decoder.BitmapResource
import decoder.DecodeListener
import decoder.DrawableResource
import decoder.MarkableStream

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.widget.EditText

import androidx.emoji2.text.l_2
import androidx.emoji2.text.s_2
import androidx.emoji2.text.t_2
import androidx.emoji2.text.v_2
import androidx.work.impl.WorkDatabase_Impl

import com.android.billingclient.api.Purchase
import com.lanbetec.photography.manager.android.R
import com.lanbetec.photography.manager.android.Activity.MultiTargetCallback as ActivityCallback
import com.lanbetec.photography.manager.android.Activity.BaseActivity
import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity
import com.lanbetec.photography.manager.android.Activity.MainActivity
import com.lanbetec.photography.manager.android.Activity.PremiumActivity
import com.lanbetec.photography.manager.android.Activity.RecoverMediaActivity
import com.lanbetec.photography.manager.android.Activity.SearchActivity
import com.lanbetec.photography.manager.android.Model.Album
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.io.File
import org.json.JSONException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.coroutineContext

import androidx.core.internal.view.SupportMenu as MenuModel
import androidx.appcompat.view.menu.MenuWrapperICS as MenuWrapper

import lambdas.Transform

import action.ActionCallback

import androidx.appcompat.view.ActionMode as ModeBase
import analytics.EventListener
import appcontext.ContextHolder
import backend.BackendLookup
import backend.ContextFactory
import app.provider.ValueProvider as FactoryProvider
import cache.CacheSource
import androidx.collection.SimpleArrayMap as SimpleMap
import collection.SizedCache
import app.config.CachedConfig as ConfigCache
import app.config.ConfigSnapshot as ConfigContainer
import configerror.ConfigException
import crash.ReportController
import app.lazy.LazyValue
import delegate.DelegateImpl
import delegate.FadeListener
import emojiedit.EmojiInputWatcher
import emojiedit.SpanEditableFactory
import app.cache.option.SizedFileEncoder as FileEncoder
import app.cache.option.Options as LoadOptions
import functions.BinaryFunction
import imagedecode.HeaderListener
import monotonic.MonotonicSource
import persist.FileStore
import persist.ReportStore
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapStore
import app.provider.ValueProvider as InstanceProvider
import billing.AckResult
import refs.FlagRef
import registry.Entry
import resource.ResourceHolder
import rollout.RolloutBuilder
import rollout.RolloutSet
import step.StepCallback
import app.store.EventDatabase as EventStore
import store.SchemaHelper
import app.store.StoreConfig
import stream.FailureHolder
import app.task.MessageTask as MessageRunnable
import wallclock.WallClockSource
import wrapper.CallbackAdapter

class DispatchWrapper : InstanceProvider, Stream, FileEncoder, DecodeListener, l_2, ActionCallback, StepCallback, SuccessContinuation<Any?, Any?> {

    /**
     * Selects the branch in perform, collect, get and onAcknowledgePurchase; any value that no
     * branch names falls to that method's else case.
     */
    var kind: Int = 0
    /**
     * Its type is fixed by the constructor used, except that c creates a v_2 here when the slot is
     * still null.
     */
    var first: Any? = null
    /**
     * getBackendFactory treats null here as meaning the backend map has not been built yet.
     */
    @JvmField var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Leaves both slots null, so a method that casts a slot before assigning it fails on that
     * cast.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Leaves second null, which is the state getBackendFactory needs to build and cache its
     * backend map on the first lookup.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        this.first = context
        this.second = null
    }

    /**
     * Takes the two objects in the opposite order from the three-argument constructor: the second
     * argument goes to first and o goes to second.
     */
    constructor(o: Any?, second: Any?, kind: Int, unused: Boolean) {
        this.kind = kind
        this.first = second
        this.second = o
    }

    /**
     * Kind 22 gets the ordered name list and the per-name map that listFor and
     * getRegisteredClasses use; every other kind gets an empty AtomicReference and a SizedCache(0,
     * 0).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                this.first = ArrayList<Any>()
                this.second = HashMap<String, ArrayList<Any>>()
            }

            else -> {
                this.first = AtomicReference<Any>()
                this.second = SizedCache(0, 0)
            }
        }
    }

    constructor(m2: WorkDatabase_Impl) {
        this.kind = 10
        // The set compares members by identity rather than equals, so two equal but distinct
        // objects are both kept.
        this.first = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        this.second = m2
    }

    constructor(cacheSource: CacheSource) {
        this.kind = 23
        // The synchronized wrapper lets threads share the map in second without their own locking.
        this.second = Collections.synchronizedMap(HashMap<Any, Any>())
        this.first = cacheSource
    }

    /**
     * Attaches an EmojiInputWatcher to the field and makes the field use one SpanEditableFactory
     * that is shared by the whole process.
     */
    constructor(textView: EditText) {
        this.kind = 18
        this.first = textView
        this.second = EmojiInputWatcher(textView)
        textView.addTextChangedListener(second as TextWatcher)
        // Double-checked locking: the outer test skips the lock once the shared factory exists,
        // and the inner test stops two threads that both passed the outer test from each creating
        // a factory.
        if (SpanEditableFactory.instance == null) {
            synchronized(SpanEditableFactory.lock) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    try {
                        // Passing false loads the class without initializing it; any Throwable
                        // from the lookup is swallowed, and the factory is still published
                        // afterwards.
                        SpanEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, SpanEditableFactory::class.java.classLoader)
                    } catch (unused: Throwable) {
                    }
                    SpanEditableFactory.instance = factory
                }
            }
        }
        // Runs on every construction, so each wrapped field gets the same shared factory instance.
        textView.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * Kind 12 starts the stored Intent from the stored BaseActivity. Any other kind opens
     * FolderDetailsActivity for the stored Album from SearchActivity, tags the launch as coming
     * from "Search", and then finishes SearchActivity.
     */
    override fun perform() {

        when(kind) {
            12 -> {
                val baseActivity = second as BaseActivity
                val intent: Intent = first as Intent
                baseActivity.startActivity(intent)
            }

            else -> {
                val searchActivity = second as SearchActivity
                val intent = Intent(searchActivity, FolderDetailsActivity::class.java)
                intent.putExtra("extra_album", first as Album)
                intent.putExtra("isFrom", "Search")
                searchActivity.startActivity(intent)
                searchActivity.finish()
            }
        }
    }

    /**
     * Runs after a decode step and checks the FailureHolder in second. When it holds an exception,
     * a decoded bitmap is first put back into the pool so it is not lost, and then the exception
     * is rethrown. When there is no exception, nothing happens.
     */
    override fun onDecoded(pool: BitmapStore, bitmap: Bitmap?) {
        val exception = (this.second as FailureHolder).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Adds a t_2 span built from metadata over the range i to i2, on a v_2 that is made from the
     * text on the first call. The text is used as it is when it is already Spannable and is copied
     * into a SpannableString otherwise. Always returns true.
     */
    override fun c(
        charSequence: CharSequence,
        i: Int,
        i2: Int,
        metadata: s_2
    ): Boolean {
        // When the value masked with 4 is nonzero, no span is added and first is not created.
        if ((metadata.c and 4) > 0) {
            return true
        } else {
            // Created once per instance, so later calls add their spans to the same object that
            // getResult returns.
            if (this.first == null) {
                this.first = v_2(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
            }
            this.first.let {
                it as v_2
                it.setSpan(t_2(metadata), i, i2, 33)
                return true
            }
        }
    }

    override suspend fun collect(collector: Collector) {
        when (kind) {
            3 -> {
                // Runs the start action on a guarded collector before collecting the upstream
                val guarded = GuardedCollector(collector, coroutineContext)
                // releaseIntercepted runs in finally, so the guarded collector is released even if
                // the start action throws; in that case the upstream in second is never collected.
                try {
                    (this.first as suspend (Collector) -> Any?).invoke(guarded)
                } finally {
                    guarded.releaseIntercepted()
                }
                (this.second as Stream).collect(collector)
            }

            4 -> {
                // When catchErrors returns a Throwable, it goes with the original collector to the
                // handler in second; a null result ends the collection with no further call.
                val error: Throwable? = StreamErrors.catchErrors(this.first as Stream, collector)
                if (error != null) {
                    val function = this.second as suspend (Collector, Throwable) -> Any?
                    function.invoke(collector, error)
                }
            }

            5 -> {
                // A new FlagRef on each collect call keeps separate collections from sharing the
                // gate's state.
                val matched = FlagRef()
                val gate: Collector = GateCollector(matched, collector, this.second as BinaryFunction)
                (this.first as DispatchWrapper).collect(gate)
            }

            6 -> {
                // Here the function comes first in the ForwardingCollector constructor, unlike the
                // else branch, which passes the collector first together with a Transform.
                val forwarding = ForwardingCollector(this.second as BinaryFunction, collector)
                try {
                    (this.first as DispatchWrapper).collect(forwarding)
                } catch (e: AbortCollection) {
                    // Only the abort raised by this collector ends the collection quietly
                    if (e.owner !== forwarding) {
                        // An abort owned by any other collector is rethrown so that the collector
                        // that raised it can end its own collection.
                        throw e
                    }
                }
            }

            else -> {
                val forwarding = ForwardingCollector(collector, second as Transform, 2)
                (first as DispatchWrapper).collect(forwarding)
            }
        }
    }

    /**
     * Resolves a backend name to a new CctBackendFactory. On the first call, while second is null,
     * it reads the metadata of the TransportBackendDiscovery service declared for this package and
     * caches a map from name to class in second. Later calls reuse that map. Returns null when the
     * name is not mapped or when the class cannot be loaded or instantiated.
     */
    fun getBackendFactory(s : String): CctBackendFactory? {
        if (this.second == null) {
            val context = this.first as Context
            val bundle: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(
                            context,
                            TransportBackendDiscovery::class.java
                        ), 128
                    )
                    serviceInfo?.metaData
                } else {
                    null
                }
            } catch (unused: PackageManager.NameNotFoundException) {
                null
            }

            // Maps each backend name to the factory class named by its "backend:" metadata key
            val hashMap: Map<String, String> =
                if (bundle == null) Collections.emptyMap<String, String>() else {
                    val backends = HashMap<String, String>()
                    for (next in bundle.keySet()) {
                        val obj: Any? = bundle.get(next)
                        if (obj is String) {
                            if (next is String && next.startsWith("backend:")) {
                                // Example: "a, b," under key "backend:FooFactory" gives
                                // a->FooFactory and b->FooFactory, because the trailing empty
                                // piece is dropped and each piece is trimmed. A name listed under
                                // several keys keeps whichever key is iterated last.
                                for (next2 in obj.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                                    var next2 = next2
                                    next2 = next2.trim { it <= ' ' }
                                    if (next2.isNotEmpty()) {
                                        backends[next2] = next.substring("backend:".length)
                                    }
                                }
                            }
                        }
                    }
                    backends
                }
            // The map is cached even when it is empty, so the metadata is not read again on later
            // calls.
            this.second = hashMap
        }
        val get = (this.second as Map<*, *>)[s] as String? ?: return null
        try {
            // Needs a no-argument constructor; if the class is not a CctBackendFactory, asSubclass
            // throws ClassCastException, which none of the catches below handles.
            return Class.forName(get).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (unused2: ClassNotFoundException) {
            "Class $get is not found."
        } catch (unused3: IllegalAccessException) {
            "Could not instantiate $get."
        } catch (unused4: InstantiationException) {
            "Could not instantiate $get."
        } catch (unused5: NoSuchMethodException) {
            "Could not instantiate $get"
        } catch (unused6: InvocationTargetException) {
            "Could not instantiate $get"
        }
        // Reached only after one of the caught reflection exceptions.
        return null
    }


    /**
     * Turns each element of the container's rolloutMetadata array into one built rollout and
     * returns them as a RolloutSet. Each element needs rolloutId, variantId and
     * affectedParameterKeys, and only the first affected key is used. That key's value is looked
     * up first in the ConfigCache in first, then in the one in second, and becomes an empty string
     * if neither has it. Any JSONException stops the whole parse and is rethrown as a
     * ConfigException.
     */
    @Throws(ConfigException::class)
    fun parseRollouts(container: ConfigContainer): RolloutSet {
        val g2 = container.rolloutMetadata
        val f2 = container.templateVersion
        val hashSet = HashSet<Any?>()
        var i2 = 0
        while (i2 < g2.length()) {
            try {
                val jSONObject = g2.getJSONObject(i2)
                val string = jSONObject.getString("rolloutId")
                val jSONArray = jSONObject.getJSONArray("affectedParameterKeys")
                // With more than one key, the formatted message is not used anywhere, and only
                // index 0 is read below.
                if (jSONArray.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                        string,
                        jSONArray
                    )
                }
                // optString returns "" for an empty array, so an element with no keys is still
                // built, with an empty parameter key.
                val optString = jSONArray.optString(0, "")
                val c = (this.first as ConfigCache).current()
                var string2: String? = null
                // A missing snapshot and a key absent from its configs both give null here, which
                // moves the lookup on to the cache in second.
                val string3 = if (c == null) null else try {
                    c.configs.getString(optString)
                } catch (unused: JSONException) {
                    null
                }
                if (string3 == null) {
                    val c2 = (this.second as ConfigCache).current()
                    string2 = if (c2 == null) null else try {
                        c2.configs.getString(optString)
                    } catch (unused2: JSONException) {
                        null
                    }
                    if (string2 == null) {
                        // Example: a key found in neither cache gives parameterValue "", while a
                        // key found only in the second cache gives that cache's value.
                        string2 = ""
                    }
                }
                val b = RolloutBuilder()
                if (string == null) {
                    throw NullPointerException("Null rolloutId")
                }
                b.rolloutId = string
                val variantId = jSONObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                b.variantId = variantId
                if (optString == null) {
                    throw NullPointerException("Null parameterKey")
                }
                b.parameterKey = optString
                // string3 wins when it is present; otherwise string2 is used, which the block
                // above has made non-null.
                b.parameterValue = string3 ?: string2
                b.templateVersion = f2
                b.setMask = b.setMask or 1
                // Because this is a HashSet, elements whose built objects are equal are kept only
                // once.
                hashSet.add(b.build())
                i2++
            } catch (e: JSONException) {
                // One malformed element therefore fails the whole set rather than being skipped.
                throw ConfigException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutSet(hashSet)
    }

    /**
     * Kind 2 builds a BackendLookup from the context in first and the ContextFactory supplied by
     * the provider in second. Every other kind builds an EventStore from two new clock sources,
     * the default StoreConfig, the SchemaHelper supplied by the provider in first and the
     * LazyValue in second. Each call creates a new object.
     */
    override fun get(): Any? {
        when (kind) {
            2 -> {
                val context = (this.first as ContextHolder).context as Context
                val x = (this.second as FactoryProvider).get()
                return BackendLookup(context, x as ContextFactory)
            }

            else -> {
                val wallClock = WallClockSource(16)
                val monotonicClock = MonotonicSource(16)
                val f = StoreConfig.defaults
                val x = (this.first as FactoryProvider).get()
                return EventStore(wallClock, monotonicClock, f, x as SchemaHelper, second as LazyValue)
            }
        }

    }

    /**
     * Returns the v_2 that c built and kept; the cast fails if first is still null or holds
     * another type.
     */
    override fun getResult(): Any? {
        return first as v_2
    }

    /**
     * Records a name in order of first use and returns that name's mutable list, creating an empty
     * list on the first request. Repeated calls with the same name return the same list and do not
     * record the name twice. It shares this instance's lock with getRegisteredClasses, and it
     * needs the containers made by the kind 22 constructor.
     */
    @Synchronized
    fun listFor(name: String): MutableList<*> {
        // The order of names in this list is the order that getRegisteredClasses walks.
        if (!(this.first as ArrayList<*>).contains(name)) {
            (this.first as ArrayList<String>).add(name)
        }
        val hashMap =  this.second as HashMap<String, MutableList<Any>>
        var list = hashMap[name]
        if (list == null) {
            list = ArrayList()
            hashMap[name] = list
        }
        return list
    }

    /**
     * The held drawable must be a BitmapDrawable. Its bitmap is wrapped as a BitmapResource backed
     * by the pool in first, and the BitmapFileEncoder in second writes it to the file; its result
     * is returned as is.
     */
    override fun encode(data: Any?, file: File, h: LoadOptions): Boolean {
        val drawable: Any? = (data as ResourceHolder).get()
        val asBitmapDrawable = (drawable as BitmapDrawable)
        val bitmap: Bitmap = asBitmapDrawable.bitmap
        val resource = BitmapResource(this.first as BitmapStore, bitmap)
        return (this.second as BitmapFileEncoder).encode(resource, file, h)
    }

    /**
     * Walks the names in registration order and collects the toClass of every entry whose
     * fromClass accepts rcr and whose toClass is a subtype of hcr. Example: an entry from Object
     * to BitmapDrawable matches rcr String and hcr Drawable, since Object is assignable from
     * String and Drawable is assignable from BitmapDrawable.
     */
    @Synchronized
     fun getRegisteredClasses(rcr: Class<*>, hcr : Class<*>): ArrayList<Class<*>> {
        val arrayList = ArrayList<Class<*>>()
        for (next in (this.first as ArrayList<String>)) {
            val list = (this.second as HashMap<String, List<Entry>>)[next]
            if (list != null) {
                for (entry in list) {
                    if (entry.fromClass.isAssignableFrom(rcr) && hcr.isAssignableFrom(entry.toClass) &&
                            !arrayList.contains(entry.toClass)) {
                        arrayList.add(entry.toClass)
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Sets markLimit to the current buffer size while holding the stream's own lock, so it cannot
     * interleave with other code that locks the same stream.
     */
    override fun updateLength() {
        val stream = this.first as MarkableStream
        synchronized(stream) { stream.markLimit = stream.buffer.size }
    }


    /**
     * On code 0, it checks the values from a() of the Purchase in first for "gallery_lifetime",
     * ignoring case. On a match, the screen in second shows the purchase-complete string: kind 13
     * uses MainActivity, kind 14 uses PremiumActivity, and any other kind uses
     * RecoverMediaActivity. A nonzero code only prints the code and the message.
     */
    fun onAcknowledgePurchase(result: AckResult) {
        when (kind) {
            13 -> {
                if (result.code == 0) {
                    for (skucode in (first as Purchase).a()) {
                        if ((skucode as String).equals("gallery_lifetime", ignoreCase = true)) {
                            val DATA = (second as MainActivity).getString(R.string.str_purchase_complete)
                            (second as MainActivity).runOnUiThread(MessageRunnable((second as MainActivity), DATA, 17, false))
                            // Stopping at the first match shows the message only once, even if the
                            // value is listed more than once.
                            break
                        }
                    }
                } else { println("onAcknowledgePurchaseResponse :: " + result.code + "   --->    " + result.message) }
            }

            14 -> {
                if (result.code == 0) {
                    for (skucode in (first as Purchase).a()) {
                        if ((skucode as String).equals("gallery_lifetime", ignoreCase = true)) {
                            val DATA = (second as PremiumActivity).getString(R.string.str_purchase_complete)
                            (second as PremiumActivity).showMessage(DATA)
                            break
                        }
                    }
                } else { println("onAcknowledgePurchaseResponse :: " + result.code + "   --->    " + result.message) }
            }

            else -> {
                if (result.code == 0) {
                    for (skucode in (first as Purchase).a()) {
                        if ((skucode as String).equals("gallery_lifetime", ignoreCase = true)) {
                            val DATA = (second as RecoverMediaActivity).getString(R.string.str_purchase_complete)
                            (second as RecoverMediaActivity).runInBackground(DATA)
                            break
                        }
                    }
                } else { println("onAcknowledgePurchaseResponse :: " + result.code + "   --->    " + result.message) }
            }
        }
    }

    /**
     * Tells the wrapped platform ActionMode.Callback that the mode is ending, then takes down the
     * delegate's action mode UI. It removes a pending popup show, fades the action mode view to
     * transparent, clears actionMode, refreshes insets on subDecor and finally notifies the
     * delegate.
     */
    fun onDestroyActionMode2(p0: ModeBase) {
        val callbacks = first as CallbackAdapter
        val mode = callbacks.wrap(p0)
        (callbacks.callback as ActionMode.Callback).onDestroyActionMode(mode)
        val windowCallback = (second as DelegateImpl)
        if (windowCallback.actionModePopup != null) {
            windowCallback.window.decorView.removeCallbacks(windowCallback.showPopupRunnable)
        }
        if (windowCallback.actionModeView != null) {
            // Cancelling the previous animator first keeps two fades from running on the same
            // view.
            windowCallback.fadeAnimator?.cancel()
            val animator = ViewAnimations.animate(windowCallback.actionModeView)
            animator.alpha(0.0f)
            windowCallback.fadeAnimator = animator
            animator.setListener(FadeListener(this, 2))
        }
        // Cleared before the inset refresh and onActionModeEnded, so both run with actionMode
        // already null.
        windowCallback.actionMode = null
        InsetsHelper.refresh(windowCallback.subDecor)
        windowCallback.onActionModeEnded()
    }

    /**
     * Routes an event by the "name" and "params" entries of the bundle. A missing name drops the
     * event, and missing params become an empty Bundle. A null listener also drops the event. The
     * bundle itself must not be null, because it is dereferenced with !!.
     */
    fun onAnalyticsEvent(bundle: Bundle?) {
        Objects.toString(bundle)
        Log.isLoggable("FirebaseCrashlytics", 2)
        val string = bundle!!.getString("name")
        if (string != null) {
            if (bundle!!.getBundle("params") == null) {
                Bundle()
            } else {
                bundle!!.getBundle("params")
            }.let {
                // Events from the crash reporter itself go to the first listener
                val listener: EventListener? = if ("clx" == it!!.getString("_o")) {
                    first as CallbackAdapter?
                } else {
                    second as ActivityCallback?
                }
                listener?.onEvent(it, string)
            }
        }
    }

    /**
     * Refreshes insets, then calls onPrepareActionMode on the platform callback with the wrapped
     * mode and a MenuWrapper for the support menu.
     */
    fun onPrepareActionMode2(p0: ModeBase, p1: MenuModel): Boolean {
        InsetsHelper.refresh((this.second as DelegateImpl).subDecor)
        val callbacks = first as CallbackAdapter
        val mode = callbacks.wrap(p0)
        val menus = callbacks.menus as SimpleMap<Any?, Any?>
        // Wrappers are cached in the adapter's menus map keyed by the support menu, so repeated
        // prepares of the same menu reuse one wrapper.
        var menu = menus.getOrDefault(p1, null) as Menu?
        if (menu == null) {
            menu = MenuWrapper(callbacks.context as Context, p1)
            menus.put(p1, menu)
        }
        return (callbacks.callback as ActionMode.Callback).onPrepareActionMode(mode, menu)
    }


    /**
     * Returns the same constant whatever options are passed.
     */
    override fun getEncodeType(h: LoadOptions): Int {
        return 2
    }

    /**
     * Receives a Boolean. On false, it deletes the report files in reportsDir that match
     * reportFilter and every file in the open, priority and native directories, completes
     * reportsHandled, and returns a task already finished with null. On true, it completes the
     * data collection token task and chains an ActivityCallback on the Task in first, run on the
     * controller's worker executor.
     */
    override fun then(o: Any?): Task<Any?> {
        val z = o as Boolean

        val m2 = this.second as ReportController
        if (!z) {
            Log.isLoggable("FirebaseCrashlytics", 2)
            val r = ReportController.reportFilter
            for (file in FileStore.toList((m2.files.reportsDir as File).listFiles(r)) as List<File>) {
                file.delete()
            }
            val e2 = (m2.reports.store as ReportStore).fileStore
            ReportStore.deleteAll(FileStore.toList((e2.openDir as File).listFiles()))
            ReportStore.deleteAll(FileStore.toList((e2.priorityDir as File).listFiles()))
            ReportStore.deleteAll(FileStore.toList((e2.nativeDir as File).listFiles()))
            // trySetResult ignores a second completion instead of throwing, so this branch can run
            // again without failing.
            m2.reportsHandled.trySetResult(null)
            return Tasks.forResult<Any?>(null)
        } else {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val f = m2.dataCollection
            if (!z) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (f.tokenTask as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = m2.workers.executor
            val callback = ActivityCallback(this, 18)

            val task = (first as Task<Any?>).onSuccessTask(executor, callback as SuccessContinuation<Any?, Any?>)
            return task
        }
    }

    companion object {

        /**
         * Decodes through ImageDecoder with a HeaderListener that carries the requested size and
         * options, and accepts only an AnimatedImageDrawable, which it wraps as a
         * DrawableResource. Any other drawable, such as a BitmapDrawable from a still image,
         * raises an IOException that names the drawable.
         */
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: LoadOptions): DrawableResource {
            val decodeDrawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, options))
            if (decodeDrawable is AnimatedImageDrawable) {
                return DrawableResource(decodeDrawable, 2)
            }

            throw IOException("Received unexpected drawable type for animated image, failing: $decodeDrawable") }
    }

}
