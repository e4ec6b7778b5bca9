/*
 * Packs many small callbacks into one type: each instance keeps a kind code plus a target and an
 * argument, and each interface method casts those two to the types it expects and hands the work
 * to them. Methods that serve several uses switch on kind, while the rest ignore it and assume one
 * fixed pairing. The paths cover app-lock screen launching, event-store batch loading and
 * deletion, player analytics forwarding, traced and version-string factories, remote-config fetch
 * bookkeeping, consent and review flows, and a realtime config connection. The three fields are
 * set once in the constructor, and nothing else is shared between calls. Callers must match kind
 * to the target and argument types, because a wrong pairing fails with a ClassCastException at the
 * cast.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsCollectorAccess;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.lanbetec.photography.manager.android.Activity.FolderDetailsActivity;
import com.lanbetec.photography.manager.android.Activity.PasswordActivity;
import com.lanbetec.photography.manager.android.Activity.SecurityQuestionActivity;
import com.lanbetec.photography.manager.android.Activity.SetupPassActivity;
import com.lanbetec.photography.manager.android.Model.Album;
import com.lanbetec.photography.manager.android.MyApplication;
import com.lanbetec.photography.manager.android.StartActivity;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzcs;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.FirebaseCommonRegistrar;

import app.ads.StartNavigator;
import app.binding.FragmentVideoBinding;
import app.builder.LoggedEventBuilder;
import app.collection.CompactMap;
import app.components.DialogBinding;
import app.components.IntentHandler;
import app.components.PendingRequests;
import app.config.CachedConfig;
import app.config.ConfigSnapshot;
import app.config.FetchHandler;
import app.config.FetchMetadataStore;
import app.config.ParameterReader;
import app.config.RealtimeClient;
import app.consent.ConsentUpdateListener;
import app.task.TaskCallback;
import app.dialog.ConsentCallback;
import app.dialog.SelectionState;
import app.folder.AlbumDetailFragment;
import app.folder.FolderFragment;
import app.fragment.FragmentUtils;
import app.inject.ReadyHandler;
import app.provider.ValueProvider;
import app.listener.AlbumsChangedListener;
import app.listener.LockCheckAction;
import app.logging.DropReason;
import prefs.PrefsHelper;
import app.priority.TaskPriority;
import app.remote.ConfigServerException;
import app.remote.FetchThrottledException;
import app.remote.RemoteSettings;
import app.signal.CancelListener;
import app.store.EventDatabase;
import app.store.MetadataEntry;
import app.store.StoreConfig;
import app.store.StoreFunction;
import app.store.StoredEvent;
import app.sync.GuardedWork;
import app.tracing.InstanceFactory;
import app.tracing.TracedComponent;
import app.transport.EventTarget;
import app.transport.LoggedEvent;
import app.upload.EventUploader;
import app.wrapper.VersionEntry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * The class implements many single-method interfaces, so a call reaches a given behaviour only
 * through the interface the caller holds, and then through the kind value.
 */
public final class Dispatcher implements CancelListener, ConsentUpdateListener, OnCompleteListener, Continuation, ListenerSet.Event, ListenerSet.IterationFinishedEvent, GuardedWork, StoreFunction, InstanceFactory, SuccessContinuation, ReadyHandler, AlbumsChangedListener, LockCheckAction, Runnable {
    /**
     * Selects the branch inside methods that switch on it. Kinds handled by no explicit case fall
     * to each method's default branch, which then casts target and argument to that branch's
     * types.
     */
    public final int kind;
    /**
     * The object a callback acts on, such as a fragment, a store, an activity or an analytics
     * EventTime, cast per method.
     */
    public final Object target;
    /**
     * The extra value a callback needs, such as an activity, an id collection or a task; it may be
     * null when built with the two-argument constructor.
     */
    public final Object argument;

    /**
     * Stores the kind, target and argument as given, with no checks, so type mismatches only
     * surface when a callback runs.
     */
    public Dispatcher(int i, Object obj, Object obj2) {
        kind = i;
        target = obj;
        argument = obj2;
    }

    /**
     * For callbacks that need only a target; argument stays null, so the method used must not read
     * it.
     */
    public Dispatcher(Object obj, int i) {
        this(i, obj, null);
    }

    /**
     * Kind 16, posted once the wallpaper screen's picture is applied: the loading dialog closes and
     * the screen finishes.
     */
    @Override
    public final void run() {
        com.lanbetec.photography.manager.android.Activity.WallpaperActivity activity =
                (com.lanbetec.photography.manager.android.Activity.WallpaperActivity) target;
        app.dialog.DialogHelper.getInstance().dismiss2();
        activity.finish();
    }

    /**
     * Saves the outcome of a config fetch. Success stores status -1 and the fetch time, a
     * throttled failure stores 2, and any other failure stores 1. A failed task with a null
     * exception writes nothing. Each write holds the store's lock, and the task is returned
     * unchanged so the chain keeps its result.
     */
    private Object recordFetchStatus(Task task) {
        FetchHandler fetcher = (FetchHandler) target;
        Date fetchTime = (Date) argument;
        if (task.isSuccessful()) {
            FetchMetadataStore store = fetcher.metadataStore;
            synchronized (store.lock) {
                store.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FetchThrottledException) {
                    FetchMetadataStore store = fetcher.metadataStore;
                    synchronized (store.lock) {
                        store.prefs.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    FetchMetadataStore store = fetcher.metadataStore;
                    synchronized (store.lock) {
                        store.prefs.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    /**
     * Opens the app-lock flow from a folder screen. Kind 28 uses an AlbumDetailFragment and its
     * launcherFirst, and every other kind uses a FolderFragment and its detailsLauncher. With a
     * lock set, the password screen opens; otherwise the security-question screen opens if no
     * question is saved, and the setup screen opens after that.
     */
    @Override
    public void perform() {
        switch (kind) {
            case 28: {
                AlbumDetailFragment fragment = (AlbumDetailFragment) target;
                FragmentActivity activity = (FragmentActivity) argument;
                boolean booleanValue = PrefsHelper.getBoolean(activity, "KEY_PREF_LOCK_SET");
                ActivityResultLauncher launcher = fragment.launcherFirst;
                if (booleanValue) {
                    Intent intent = new Intent(activity, PasswordActivity.class);
                    // The stored lock-type string is parsed to a value and turned back into a name
                    // before being passed, so the extra carries the name form that FragmentUtils
                    // produces.
                    intent.putExtra("extra_password_type", FragmentUtils.getEnumNameFromValue(FragmentUtils.parseEnumValue(PrefsHelper.getString(activity, "KEY_PREF_LOCK_TYPE"))));
                    launcher.launch(intent);
                } else if (!PrefsHelper.getBoolean(activity, "key_pref_security_question_set")) {
                    launcher.launch(new Intent(activity, SecurityQuestionActivity.class));
                } else if (!PrefsHelper.getBoolean(activity, "KEY_PREF_LOCK_SET")) {
                    launcher.launch(new Intent(activity, SetupPassActivity.class));
                }
                return;
            }
            default: {
                FolderFragment fragment = (FolderFragment) target;
                FragmentActivity activity = (FragmentActivity) argument;
                boolean booleanValue = PrefsHelper.getBoolean(activity, "KEY_PREF_LOCK_SET");
                ActivityResultLauncher launcher = fragment.detailsLauncher;
                if (booleanValue) {
                    Intent intent = new Intent(activity, PasswordActivity.class);
                    intent.putExtra("extra_password_type", FragmentUtils.getEnumNameFromValue(FragmentUtils.parseEnumValue(PrefsHelper.getString(activity, "KEY_PREF_LOCK_TYPE"))));
                    launcher.launch(intent);
                } else if (!PrefsHelper.getBoolean(activity, "key_pref_security_question_set")) {
                    launcher.launch(new Intent(activity, SecurityQuestionActivity.class));
                } else if (!PrefsHelper.getBoolean(activity, "KEY_PREF_LOCK_SET")) {
                    launcher.launch(new Intent(activity, SetupPassActivity.class));
                }
                return;
            }
        }
    }

    /**
     * Loads one upload batch of at most batchLimit events and attaches their metadata. The query's
     * own priority is read first, and other priorities then fill the rest in TaskPriority order.
     * For example, with a limit of 100, if the first read returns 60, the next priority is asked
     * for 40. It stops as soon as the batch is full.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventDatabase owner = (EventDatabase) target;
        StoreConfig options = owner.config;
        int limit = options.batchLimit;
        EventTarget query = (EventTarget) argument;
        ArrayList list = owner.loadEvents(database, query, limit);
        for (TaskPriority priority : TaskPriority.values()) {
            if (priority != query.priority) {
                int size = list.size();
                int remaining = options.batchLimit - size;
                // break rather than continue: once the batch is full, no later priority is
                // queried.
                if (remaining <= 0) {
                    break;
                }
                // Only the remaining count is asked for, so the combined list never goes past
                // batchLimit.
                list.addAll(owner.loadEvents(database, query.withPriority(priority), remaining));
            }
        }
        HashMap map = new HashMap();
        // Builds a comma-separated id list, for example events 3, 7 and 9 give "event_id IN
        // (3,7,9)", with no comma after the last id.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            builder.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder builder1 = builder.append(')');
        // One query fetches metadata rows for the whole batch, rather than one query per event.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder1.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups rows by event id; an event with several rows gets one set holding all its
                // name and value pairs.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        // The list iterator replaces events in place, keeping the batch order built above.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            // Events with no metadata rows are left as loaded.
            if (!map.containsKey(event.id)) {
                continue;
            }
            LoggedEventBuilder metaBuilder = event.payload.toBuilder();
            long id = event.id;
            for (MetadataEntry meta : (Set<MetadataEntry>) map.get(id)) {
                metaBuilder.addMetadata(meta.key, meta.value);
            }
            LoggedEvent built = metaBuilder.build();
            // Rebuilds the event with the same id and target but a payload that now carries the
            // metadata.
            iterator.set(new StoredEvent(id, event.target, built));
        }
        return list;
    }

    /**
     * Kind 15 deletes stored events by id. Every other kind records dropped events: each map entry
     * gives a string key and an Integer count, which are passed to the health store with the fixed
     * drop reason. Both return null.
     */
    @Override
    public final Object execute() {
        switch (kind) {
            case 15:
                EventDatabase storage = (EventDatabase) ((EventUploader) target).eventStore;
                Iterable ids = (Iterable) argument;
                // An empty id collection skips the statement, so no DELETE is built for zero ids.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventDatabase.toInClause(ids);
                    storage.getDatabase().compileStatement(sql).execute();
                }
                return null;
            default:
                EventUploader owner = (EventUploader) target;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) argument).entrySet()) {
                    // The Integer count is widened to long for recordDropped.
                    long id = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((EventDatabase) owner.healthStore).recordDropped(id, reason, key);
                }
                return null;
        }
    }

    /**
     * Cancels the target transition first and only then runs the follow-up Runnable held in
     * argument.
     */
    @Override
    public final void onCancel() {
        androidx.transition.TransitionAccess.cancel((androidx.transition.Transition) target);
        ((Runnable) argument).run();
    }

    /**
     * Fans one provider out to two handlers, target first and then argument, so both see the same
     * value in that order.
     */
    @Override
    public final void handle(ValueProvider bVar) {
        ((ReadyHandler) target).handle(bVar);
        ((ReadyHandler) argument).handle(bVar);
    }

    /**
     * Forwards one player change to a single AnalyticsListener, passing the stored EventTime from
     * target and the payload from argument. Kinds 4 to 13 each map to one callback. Kind 11 calls
     * onCues with a List, while every other kind, including 7, goes to default and calls onCues
     * with a CueGroup.
     */
    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 4: {
                PlaybackParameters parameters = (PlaybackParameters) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onPlaybackParametersChanged((AnalyticsListener.EventTime) target, parameters);
                return;
            }
            case 5: {
                TrackSelectionParameters parameters = (TrackSelectionParameters) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onTrackSelectionParametersChanged((AnalyticsListener.EventTime) target, parameters);
                return;
            }
            case 6: {
                Player.Commands commands = (Player.Commands) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onAvailableCommandsChanged((AnalyticsListener.EventTime) target, commands);
                return;
            }
            case 8: {
                AudioAttributes attributes = (AudioAttributes) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onAudioAttributesChanged((AnalyticsListener.EventTime) target, attributes);
                return;
            }
            case 9: {
                Metadata metadata = (Metadata) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onMetadata((AnalyticsListener.EventTime) target, metadata);
                return;
            }
            case 10: {
                Tracks tracks = (Tracks) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onTracksChanged((AnalyticsListener.EventTime) target, tracks);
                return;
            }
            case 11: {
                List list = (List) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onCues((AnalyticsListener.EventTime) target, list);
                return;
            }
            case 12: {
                DeviceInfo info = (DeviceInfo) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onDeviceInfoChanged((AnalyticsListener.EventTime) target, info);
                return;
            }
            case 13: {
                VideoSize size = (VideoSize) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onVideoSizeChanged((AnalyticsListener.EventTime) target, size);
                return;
            }
            default: {
                CueGroup cues = (CueGroup) argument;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onCues((AnalyticsListener.EventTime) target, cues);
                return;
            }
        }
    }

    /**
     * Kind 19 builds a VersionEntry named by target, with a value read from the device or app; the
     * argument's k field picks which value. Every other kind runs the factory of the
     * TracedComponent in argument inside a Trace section named by target.
     */
    @Override
    public final Object create(DialogBinding binding) {
        switch (kind) {
            case 19: {
                Context context = (Context) binding.get(Context.class);
                String value;
                // k selects the value: 15 gives the target SDK, 16 the minimum SDK, 17 a
                // device-type word, and anything else the installer package name.
                switch (((androidx.media3.common.r_2) argument).k) {
                    case 15: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A missing ApplicationInfo yields an empty string instead of a number.
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    }
                    case 16: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
                        break;
                    }
                    case 17: {
                        int sdk = Build.VERSION.SDK_INT;
                        // The first matching feature wins, checked in the order tv, watch, auto,
                        // then embedded. Embedded is only tested on API 26 and above, and a device
                        // matching none gives an empty string.
                        value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                                : sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // No installer gives an empty string; otherwise spaces and slashes in the
                        // name become underscores.
                        value = installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
                        break;
                    }
                }
                return new VersionEntry((String) target, value);
            }
            default: {
                String section = (String) target;
                TracedComponent tracer = (TracedComponent) argument;
                try {
                    Trace.beginSection(section);
                    return tracer.factory.create(binding);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    /**
     * Kind 2 hands the intent in argument to the IntentHandler target. Kind 17 starts the in-app
     * review flow when the review request succeeded and does nothing on failure. Every other kind
     * handles the end of the remote-config fetch on the start screen.
     */
    @Override
    public void onComplete(Task task) {
        Object owner = target;
        Object arg = argument;
        switch (kind) {
            case 2:
                ((IntentHandler) owner).handle((Intent) arg);
                return;
            case 17: {
                int mode = FolderDetailsActivity.NONE;
                FolderDetailsActivity activity = (FolderDetailsActivity) owner;
                if (task.isSuccessful()) {
                    ReviewInfo result = (ReviewInfo) task.getResult();
                    ((ReviewManager) arg).launchReviewFlow(activity, result).addOnCompleteListener(new androidx.media3.common.r_2(20));
                }
                return;
            }
            default: {
                RemoteSettings request = (RemoteSettings) arg;
                int value = StartActivity.defaultValue;
                StartActivity activity = (StartActivity) owner;
                if (task.isSuccessful()) {
                    try {
                        ParameterReader loader = request.parameterReader;
                        CachedConfig cache = loader.activeCache;
                        // Prefers the fetched "data" value and notifies listeners with the current
                        // config. If none was fetched, it falls back to the defaults cache, and
                        // then to an empty string, so a non-null value is always saved.
                        String data = ParameterReader.readString(cache, "data");
                        if (data != null) {
                            loader.notifyListeners("data", cache.current());
                        } else {
                            data = ParameterReader.readString(loader.defaultsCache, "data");
                            if (data == null) {
                                data = "";
                            }
                        }
                        // Saves the chosen value under "AdResponse" in the "Gallery" preferences;
                        // mode 0 is Context.MODE_PRIVATE.
                        MyApplication.getInstance().context.getSharedPreferences("Gallery", 0).edit().putString("AdResponse", data).apply();
                        // checkNotificationPermission runs on success, on an exception and on a
                        // failed task, so startup continues whatever the fetch outcome.
                        activity.checkNotificationPermission();
                    } catch (Exception ex) {
                        activity.checkNotificationPermission();
                    }
                } else {
                    activity.checkNotificationPermission();
                }
                return;
            }
        }
    }

    /**
     * After consent info updates, if ads can already be requested, the callback gets null at once.
     * Otherwise the consent object from zzc runs zzb with a zzbm for the activity and sends its
     * result to the same callback.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentCallback consentCallback = new ConsentCallback((StartNavigator) argument, 0);
        TaskCallback callback = consentCallback;
        StartActivity activity = (StartActivity) target;
        if (zza.zza(activity).zzb().canRequestAds()) {
            consentCallback.onResult(null);
        } else {
            zzbo consentInfo = zza.zza(activity).zzc();
            zzcs.zza();
            consentInfo.zzb(new zzbm(activity, consentCallback), callback::onResult);
        }
    }

    /**
     * Caches a completed task holding the snapshot under the cache's monitor, so later readers see
     * the stored result. It then returns another completed task with the same snapshot; the Void
     * input is ignored.
     */
    @Override
    public final Task then(Object obj) {
        CachedConfig owner = (CachedConfig) target;
        ConfigSnapshot result = (ConfigSnapshot) argument;
        Void ignored = (Void) obj;
        synchronized (owner) {
            owner.pendingTask = Tasks.forResult(result);
        }
        return Tasks.forResult(result);
    }

    /**
     * Responds to an album list change. If the changed album has a different name and the source
     * is not the place tag, only selection mode is turned on. Otherwise the data is reloaded
     * first. In both cases the folder-refresh flag is set to true in preferences.
     */
    @Override
    public final void onAlbumsChanged(ArrayList list) {
        AlbumDetailFragment fragment = (AlbumDetailFragment) target;
        if (!((Album) argument).getName().equals(fragment.album.getName()) && !fragment.sourceTag.equals(SelectionState.PLACE_TAG)) {
            fragment.setSelectionMode(true);
        } else {
            fragment.reloadData();
            fragment.setSelectionMode(true);
        }
        PrefsHelper.editor(fragment.getContext()).putBoolean("KEY_PREF_REFRESH_FOLDER_DATA", true).apply();
    }

    /**
     * Runs once an iteration of listener events is done, passing the collected flags and the
     * player to the collector's onEvents for this listener.
     */
    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        Player player = (Player) argument;
        AnalyticsListener listener = (AnalyticsListener) obj;
        AnalyticsCollectorAccess.onEvents((DefaultAnalyticsCollector) target, player, listener, flagSet);
    }

    /**
     * Kind 3 drops a pending request key, kind 21 records the fetch status, kind 22 starts another
     * fetch, and every other kind handles the realtime config connection. Kinds 3 and 21 return
     * the incoming task unchanged.
     */
    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 3: {
                PendingRequests owner = (PendingRequests) target;
                String key = (String) argument;
                // The key is removed under the owner's monitor so concurrent callers see a
                // consistent request map.
                synchronized (owner) {
                    ((CompactMap) owner.requests).remove(key);
                }
                return task;
            }
            case 21:
                recordFetchStatus(task);
                return task;
            case 22: {
                HashMap extras = (HashMap) argument;
                // Chains a follow-up fetch on the given task, passing 0L and the extras map.
                return ((FetchHandler) target).fetchIfNeeded(task, 0L, extras);
            }
            default: {
                Task request = (Task) argument;
                RealtimeClient owner = (RealtimeClient) target;
                Clock clock = owner.clock;
                InputStream stream = null;
                FragmentVideoBinding videoBinding;
                Integer statusCode = null;
                boolean shouldRecordTime = true;
                InputStream errorStream = null;
                try {
                    // A failed connect task becomes an IOException, so it takes the IOException
                    // path below with statusCode still null.
                    if (!request.isSuccessful()) {
                        throw new IOException(request.getException());
                    }
                    // The connection is kept on the owner so later steps, and the 403 error read,
                    // can use it.
                    owner.connection = (HttpURLConnection) request.getResult();
                    stream = owner.connection.getInputStream();
                    errorStream = owner.connection.getErrorStream();
                    int responseCode = owner.connection.getResponseCode();
                    // Set only after getResponseCode succeeds, so a failure before this point
                    // leaves statusCode null.
                    statusCode = responseCode;
                    if (responseCode == 200) {
                        try {
                            synchronized (owner) {
                                // A 200 response restores the retry budget to 8 and clears the
                                // backoff before the stream is read.
                                owner.retriesRemaining = 8;
                            }
                            owner.metadataStore.setBackoff(0, FetchMetadataStore.DEFAULT_BACKOFF_END);
                            videoBinding = owner.createStreamHandler(owner.connection);
                            HttpURLConnection configuredConnection = (HttpURLConnection) videoBinding.connection;
                            if (configuredConnection != null) {
                                InputStream configuredInputStream = null;
                                try {
                                    configuredInputStream = configuredConnection.getInputStream();
                                    // Hands the open stream to the handler. Read failures are
                                    // swallowed, and the stream is closed whether or not reading
                                    // succeeded.
                                    videoBinding.consume(configuredInputStream);
                                } catch (IOException ex) {
                                    // read failures are ignored; the stream is still closed below
                                } finally {
                                    if (configuredInputStream != null) {
                                        try {
                                            configuredInputStream.close();
                                        } catch (IOException ex) {
                                            // closing failures are ignored
                                        }
                                    }

                                }
                            }
                        } catch (IOException e2) {
                            // When the client is disabled, the retry budget is reset instead of
                            // being left as it was.
                            if (owner.disabled) {
                                synchronized (owner) {
                                    owner.retriesRemaining = 8;
                                }
                            }
                            owner.closeStreams(stream, errorStream);
                            synchronized (owner) {
                                owner.connectionRunning = false;
                            }
                            // A disabled client or a non-retryable status skips recording the
                            // failure time.
                            if (owner.disabled || statusCode != null && !RealtimeClient.isRetryable(statusCode)) {
                                shouldRecordTime = false;
                            }
                            if (shouldRecordTime) {
                                owner.recordFailure(new Date(clock.currentTimeMillis()));
                            }
                            // statusCode is 200 on this path, so unboxing it cannot fail here.
                            if (shouldRecordTime || statusCode.intValue() == 200) {
                                owner.retryLater();
                            } else {
                                String emptyMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", statusCode);
                                String errorBody = statusCode.intValue() == 403 ? RealtimeClient.readErrorMessage(owner.connection.getErrorStream()) : emptyMessage;
                                new ConfigServerException(statusCode.intValue(), errorBody, 0);
                                owner.reportFailure();
                            }
                            owner.connection = null;
                            return Tasks.forResult(null);
                        }
                    }
                } catch (IOException ex3) {
                    // Reached for a failed connect or any IO error before or after the response
                    // code. With statusCode null and the client enabled, the failure is recorded
                    // and a retry is scheduled.
                    if (owner.disabled) {
                        synchronized (owner) {
                            owner.retriesRemaining = 8;
                        }
                    }
                    owner.closeStreams(stream, errorStream);
                    synchronized (owner) {
                        owner.connectionRunning = false;
                    }
                    if (owner.disabled || statusCode != null && !RealtimeClient.isRetryable(statusCode)) {
                        shouldRecordTime = false;
                    }
                    if (shouldRecordTime) {
                        owner.recordFailure(new Date(clock.currentTimeMillis()));
                    }
                    // A null statusCode with no recorded time leads to neither a retry nor a
                    // failure report.
                    if (shouldRecordTime || statusCode != null && statusCode.intValue() == 200) {
                        owner.retryLater();
                    } else if (statusCode != null) {
                        String emptyMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", statusCode);
                        String errorBody = statusCode.intValue() == 403 ? RealtimeClient.readErrorMessage(owner.connection.getErrorStream()) : emptyMessage;
                        new ConfigServerException(statusCode.intValue(), errorBody, 0);
                        owner.reportFailure();
                    }
                    owner.connection = null;
                    return Tasks.forResult(null);
                } catch (Throwable ex4) {
                    owner.closeStreams(stream, errorStream);
                    synchronized (owner) {
                        owner.connectionRunning = false;
                    }
                    if (owner.disabled || statusCode != null && !RealtimeClient.isRetryable(statusCode)) {
                        shouldRecordTime = false;
                    }
                    if (shouldRecordTime) {
                        owner.recordFailure(new Date(clock.currentTimeMillis()));
                    }
                    if (shouldRecordTime || statusCode != null && statusCode.intValue() == 200) {
                        owner.retryLater();
                    } else if (statusCode != null) {
                        String emptyMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", statusCode);
                        String errorBody = statusCode.intValue() == 403 ? RealtimeClient.readErrorMessage(owner.connection.getErrorStream()) : emptyMessage;
                        new ConfigServerException(statusCode.intValue(), errorBody, 0);
                        owner.reportFailure();
                    }
                    throw ex4;
                }
                // Reached only after getResponseCode succeeded, so statusCode is non-null and the
                // unboxing below cannot fail.
                owner.closeStreams(stream, errorStream);
                synchronized (owner) {
                    owner.connectionRunning = false;
                }
                if (owner.disabled || !RealtimeClient.isRetryable(statusCode)) {
                    shouldRecordTime = false;
                }
                if (shouldRecordTime) {
                    owner.recordFailure(new Date(clock.currentTimeMillis()));
                }
                // A 200 response always ends in retryLater. Other codes retry only when retryable
                // and the client is enabled, and otherwise go to reportFailure.
                if (shouldRecordTime || statusCode == 200) {
                    owner.retryLater();
                    owner.connection = null;
                    return Tasks.forResult(null);
                }
                String emptyMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", statusCode);
                // Only a 403 reads the server's error body; other codes use the formatted message
                // that includes the status code.
                String errorBody = statusCode == 403 ? RealtimeClient.readErrorMessage(owner.connection.getErrorStream()) : emptyMessage;
                new ConfigServerException(statusCode.intValue(), errorBody, 0);
                owner.reportFailure();
                // The connection is cleared on every exit so no finished connection stays on the
                // owner.
                owner.connection = null;
                return Tasks.forResult(null);
            }
        }
    }
}
