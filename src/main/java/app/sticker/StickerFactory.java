/*
 * Bundles unrelated behaviours in one class: the int kind, fixed by the constructor, picks a
 * branch in each method that switches on it. Kind 25 takes the sticker-removal branch and skips
 * scale-rotate, kind 12 yields a thumbnail request manager and kind 22 an array deque. Static
 * helpers need no instance: path conversion, emoji-aware deletion, starting an album scan and
 * building a line path. executeTask and execute share the static cached thread pool and
 * main-thread handler, so a task's first step runs on the caller, its work on a pool thread and
 * its completion on the main looper. getInstance lazily keeps one shared instance built with kind
 * 2.
 */
package app.sticker;

import dialog.DialogAction;

import compat.ViewHelper;

import app.info.InfoBinding;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;

import androidx.emoji2.text.EmojiSpan;

import com.bumptech.glide.load.engine.cache.DiskCache;

import app.album.AlbumScanTask;
import app.cache.option.Key;
import app.factory.InstanceFactory;
import app.task.BackgroundTask;
import app.task.SwitchCallback;
import app.thumbnail.ThumbnailLoaderFactory;
import app.thumbnail.ThumbnailManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lanbetec.photography.manager.android.Activity.ActivityActionHandler;
import com.lanbetec.photography.manager.android.Activity.EditImageActivity;
import com.google.firebase.perf.session.SessionManager;

import events.EventCallback;

import android.view.inputmethod.InputConnection;

import pathio.FilePath;

import pool.PoolHandler;

import provider.ValueProvider;

import callback.LoadCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import sticker.ImageSticker;
import sticker.OnStickerOperationListener;
import sticker.Sticker;
import sticker.StickerView;

import store.DiskStore;

import timing.Clock;

import touch.TouchCallback;

import trace.TraceRecorder;

public final class StickerFactory implements DiskStore, Clock, ValueProvider, InstanceFactory, EventCallback, TraceRecorder, PoolHandler, TouchCallback, ModelLoaderFactory {

    // Selects which of the behaviours below this instance provides.
    public final int kind;
    /**
     * Holds the object getInstance returns; it is set on the first call and reused after that.
     */
    public static StickerFactory instance;
    /**
     * A cached pool starts threads on demand and reuses idle ones, so submitted tasks run
     * concurrently with no fixed limit and may finish in any order.
     */
    public static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper when the class loads, so runnables posted from pool threads run on
     * the UI thread.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public StickerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Null-checks the source, copies all of its characters, from index 0 to its length, into a
     * fresh buffer and parses that buffer as a path, passing clean through to the parser.
     */
    public static FilePath toPath(String rawSource, boolean clean) {
        checks.NullChecks.checkParameter(rawSource, "<this>");
        pathio.Bytes options = pathutil.Paths.SLASH;
        pathio.Buffer buffer = new pathio.Buffer();
        buffer.writeString(0, rawSource.length(), rawSource);
        return pathutil.Paths.toPath(buffer, clean);
    }

    /**
     * Uses the File's path string as constructed, since File.toString returns getPath, so a
     * relative File stays relative; the result is parsed without cleaning.
     */
    public static FilePath fromFile(File file) {
        String sysIndependentString = FilePath.SEPARATOR;
        String absolutePath = file.toString();
        checks.NullChecks.checkExpression(absolutePath, "toString()");

        return toPath(absolutePath, false);
    }


    /**
     * Builds the shared instance with kind 2 on the first call and returns that same object
     * afterwards.
     */
    public static StickerFactory getInstance() {
        if (instance == null) {
            instance = new StickerFactory(2);
        }
        return instance;
    }

    /**
     * Runs task's prepare on the calling thread, its compute on a worker thread and then
     * onSizeChanged with compute's result on the main thread.
     */
    public static void executeTask(final SwitchCallback task) {
        task.prepare();
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                // Captured in a final local so the posted runnable can hand it to the main thread
                // once compute returns.
                final Object result = task.compute();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onSizeChanged(result);
                    }
                });
            }
        });
    }

    /**
     * Runs task the same way: onPreExecute here, doInBackground on a worker thread, onPostExecute
     * on the main thread.
     */
    public static void execute(final BackgroundTask task) {
        // Maps the three BackgroundTask steps onto the SwitchCallback steps, so both kinds of task
        // share one threading path.
        executeTask(new SwitchCallback() {
            @Override
            public void prepare() {
                task.onPreExecute();
            }

            @Override
            public Object compute() {
                return task.doInBackground();
            }

            @Override
            public void onSizeChanged(Object result) {
                task.onPostExecute(result);
            }
        });
    }

    // Widens a deletion around the cursor so that emoji spans it touches are removed whole.
    public static boolean deleteEmojiSpan(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        boolean deleted = false;
        // A null editable or a negative length leaves the text untouched and returns false.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled; a selected range returns false without deleting
            // anything.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In code-point mode both lengths count code points, so a surrogate pair counts as
                // one, and the walks below move char by char until the counts run out.
                if (inCodePoints) {
                    int backwardChars = Math.max(beforeLength, 0);
                    int length = editable.length();
                    backward: {
                        if (selectionStart >= 0 && length >= selectionStart && backwardChars >= 0) {
                            // Walks left from the cursor. A plain char uses one count. A low
                            // surrogate sets surrogate, and the next char must then be a high
                            // surrogate, after which the pair uses one count. Example: "a"
                            // followed by one pair, cursor 3, beforeLength 1: index 2 is low,
                            // index 1 is high, the count reaches 0 and selectionStart ends at 1.
                            invalidBefore: while (true) {
                                boolean surrogate = false;
                                while (true) {
                                    if (backwardChars == 0) {
                                        break backward;
                                    }
                                    if (--selectionStart < 0) {
                                        if (surrogate) {
                                            break invalidBefore;
                                        }
                                        // Running off the start with no half pair pending clamps
                                        // to 0, so asking for more code points than exist deletes
                                        // back to the start of the text.
                                        selectionStart = 0;
                                        break backward;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (surrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidBefore;
                                        }
                                        backwardChars--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        backwardChars--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidBefore;
                                    }
                                    surrogate = true;
                                }
                            }
                        }
                        // Reached from invalidBefore: a lone high surrogate, a low surrogate
                        // without its high partner, or the start reached mid-pair; the -1 makes
                        // the method return false below.
                        selectionStart = -1;
                    }
                    int trailingChars = Math.max(afterLength, 0);
                    end = editable.length();
                    forward: {
                        if (selectionEnd >= 0 && end >= selectionEnd && trailingChars >= 0) {
                            // Mirrors the backward walk to the right: a high surrogate must be
                            // followed by a low one, and each char or pair uses one count while
                            // selectionEnd advances past it.
                            invalidAfter: while (true) {
                                boolean isSurrogatePair = false;
                                while (true) {
                                    if (trailingChars == 0) {
                                        // When the count runs out, the range ends where the walk
                                        // stopped.
                                        end = selectionEnd;
                                        break forward;
                                    }
                                    if (selectionEnd >= end) {
                                        if (isSurrogatePair) {
                                            break invalidAfter;
                                        }
                                        // Reaching the end of the text with no pair pending keeps
                                        // end at the text length.
                                        break forward;
                                    }
                                    char charAt2 = editable.charAt(selectionEnd);
                                    if (isSurrogatePair) {
                                        if (!Character.isLowSurrogate(charAt2)) {
                                            break invalidAfter;
                                        }
                                        trailingChars--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt2)) {
                                        trailingChars--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt2)) {
                                        break invalidAfter;
                                    }
                                    selectionEnd++;
                                    isSurrogatePair = true;
                                }
                            }
                        }
                        // Set when the forward walk meets a lone low surrogate, a high surrogate
                        // not followed by a low one, or the text end mid-pair.
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // In char mode the counts are plain chars clamped to the text: cursor 5,
                    // beforeLength 3 and afterLength 10 on 8 chars give the range 2 to 8.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // getSpans returns every span overlapping the range, including spans that start
                // before it or end after it.
                EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Each overlapping span widens the range to cover it whole, so a span 1 to
                        // 3 and a range 2 to 4 give a delete from 1 to 4.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamps the widened range to the text bounds before deleting.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The batch edit groups the delete into one update for the input connection.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        // False whenever no emoji span overlapped the range or an input check failed, with the
        // text left unchanged.
        return deleted;
    }

    /**
     * Runs the scan on AsyncTask's shared thread pool, so it can run in parallel with other
     * AsyncTasks instead of queueing on the serial default executor.
     */
    public static void runScan(LoadCallback scanner) {
        AlbumScanTask albumScanTask = new AlbumScanTask();
        albumScanTask.scanner = scanner;
        albumScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds a path holding one straight segment from the start point to the end point.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    private void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    private void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    private void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void teardown() {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public File getCacheFile(Key key) {
        return null;
    }

    @Override
    public void onError(int errorCode, Serializable throwable) {
        if (errorCode == 6 || errorCode == 7 || errorCode == 8) {
            Throwable throwable2 = (Throwable) throwable;
        }
    }

    @Override
    public void recordProgress(String name, long value) {
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores wall-clock
     * changes, so the difference between two readings is a real duration.
     */
    @Override
    public long elapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns the Firebase Performance session manager singleton after passing it through
     * requireNonNull.
     */
    @Override
    public Object get() {
        SessionManager firebaseSessionManager = SessionManager.getInstance();
        media.MediaUriResolver.requireNonNull(firebaseSessionManager);
        return firebaseSessionManager;
    }

    @Override
    public void onLoad(Key key, DiskCache.Writer adListenerInterface) {
    }

    /**
     * Kind 25 ignores the gesture; every other kind resizes the current sticker, and also turns it
     * if it is an image sticker, doing nothing when no sticker is selected.
     */
    @Override
    public void onScaleRotate(StickerView stickerView, MotionEvent motionEvent) {
        switch (this.kind) {
            case 25:
                break;
            default:
                Sticker sticker = stickerView.currentSticker;
                if (sticker != null) {
                    float newSpacing = StickerView.distance(stickerView.midPoint.x, stickerView.midPoint.y, motionEvent.getX(), motionEvent.getY());
                    float newAngle = StickerView.angle(stickerView.midPoint.x, stickerView.midPoint.y, motionEvent.getX(), motionEvent.getY());
                    Matrix tempMatrix = stickerView.tempMatrix;
                    // Each move starts again from the view's matrix snapshot, so scaling and rotation are
                    // measured from the gesture start and do not compound across events.
                    tempMatrix.set(stickerView.matrix);
                    // Scale is the finger's current distance from the midpoint over the distance
                    // at gesture start: 150 against 100 gives 1.5, applied about the midpoint.
                    // initialSpacing is the divisor, so it must be nonzero.
                    float scaleFactor = newSpacing / stickerView.initialSpacing;
                    tempMatrix.postScale(scaleFactor, scaleFactor, stickerView.midPoint.x, stickerView.midPoint.y);

                    if (sticker instanceof ImageSticker) {
                        // Only image stickers rotate, by the change in angle since the gesture
                        // began: a start angle of 30 and a current angle of 75 turn the sticker 45
                        // degrees about the midpoint.
                        float rotationDegrees = newAngle - stickerView.initialAngle;
                        tempMatrix.postRotate(rotationDegrees, stickerView.midPoint.x, stickerView.midPoint.y);
                    }

                    stickerView.currentSticker.setMatrix(tempMatrix);
                }
                break;
        }

    }


    /**
     * Kind 12 gets a ThumbnailManager and every other kind a plain RequestManager, both built from
     * the same four arguments.
     */
    public RequestManager createRequestManager(Glide glideInstance, Lifecycle managerType, RequestManagerTreeNode callback, Context context) {
        switch (this.kind) {
            case 12:
                return new ThumbnailManager(glideInstance, managerType, callback, context);
            default:
                return new RequestManager(glideInstance, managerType, callback, context);
        }
    }

    /**
     * Ignores the passed factory and kind, returning a new ThumbnailLoaderFactory built with 1 on
     * each call.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory connectionFactory) {
        return new ThumbnailLoaderFactory(1);
    }


    /**
     * Kind 22 gets an empty ArrayDeque and every other kind an empty TreeMap.
     */
    @Override
    public Object createContainer() {
        switch (this.kind) {
            case 22:
                return new ArrayDeque();
            default:
                return new TreeMap();
        }
    }

    /**
     * The object must implement List, or the cast throws ClassCastException.
     */
    @Override
    public void clearList(Object object) {
        ((List) object).clear();
    }

    /**
     * For kind 25, removes the selected sticker from the view's list, hides the editing controls
     * and redraws.
     */
    @Override
    public void onStickerRemove(StickerView stickerView, MotionEvent motionEvent) {
        switch (this.kind) {
            case 25:
                Sticker sticker = stickerView.currentSticker;
                ArrayList<Sticker> stickers = stickerView.stickers;
                // A sticker that is not in the list leaves the view and the activity untouched.
                if (stickers.contains(sticker)) {
                    stickers.remove(sticker);

                    ActivityActionHandler handler = stickerView.onStickerOperationListener;
                    if (handler != null) {
                        // The listener's target is cast to EditImageActivity, so this branch needs
                        // the listener to wrap that activity; its sticker toolbar and options are
                        // hidden once the sticker is gone.
                        EditImageActivity editImageActivity = (EditImageActivity) handler.target;
                        editImageActivity.binding.stickerToolbar.setVisibility(View.GONE);
                        editImageActivity.binding.stickerOptions.setVisibility(View.GONE);
                    }

                    // Clears the selection so later gestures don't act on the removed sticker.
                    if (stickerView.currentSticker == sticker) {
                        stickerView.currentSticker = null;
                    }

                    // Schedules a redraw so the removed sticker disappears from the screen.
                    stickerView.invalidate();
                }
                return;
            default:
                if (stickerView.getOnStickerOperationListener() != null) {
                    OnStickerOperationListener stickerOperationListener = stickerView.getOnStickerOperationListener();
                    stickerView.getCurrentSticker();
                    stickerOperationListener.getClass();
                }
                return;
        }
    }

    @Override
    public void onTouchStart(StickerView stickerView, MotionEvent motionEvent) {
        int kind = this.kind;
    }


    /**
     * The opt readers return an empty string or 0 for missing keys instead of throwing, so a
     * partial JSON object is accepted.
     */
    public StickerFactory(JSONObject jsonObject) {
        this.kind = 3;
        jsonObject.optString("billingPeriod");
        jsonObject.optString("priceCurrencyCode");
        jsonObject.optString("formattedPrice");
        jsonObject.optLong("priceAmountMicros");
        jsonObject.optInt("recurrenceMode");
        jsonObject.optInt("billingCycleCount");
    }

    /**
     * Kind 4. From API 30 a ViewHelper over the view is built and its view field is set; below
     * that a DialogAction is built instead, both with 15.
     */
    public StickerFactory(View view) {
        this.kind = 4;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewHelper api = new ViewHelper(view, 15);
            api.view = view;
        } else {
            new DialogAction(view, 15);
        }


    }


    public StickerFactory(InfoBinding infoBinding) {
        this.kind = 7;
    }

}
