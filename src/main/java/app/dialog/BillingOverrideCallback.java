/*
 * Holds one of three unrelated sets of state in the same four fields, and each method casts them
 * to the types that its matching constructor stored. Built from an activity, a selection map, a
 * listener and a count, onPositive starts a MediaTransferTask2 on the thread pool. Built from a
 * client, an int, a Consumer and a Runnable, zzb and zza handle an asynchronous outcome. A
 * positive integer becomes a result passed to the Consumer, while a non-positive value or any
 * failure runs the Runnable. The no-argument constructor fills the fields with fresh containers
 * and sets code to 1.
 */
package app.dialog;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzej;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import O0.A_2;
import O0.g_2;
import O0.v_2;
import app.callback.ActionCallback;
import app.callback.ConfirmListener;

public final class BillingOverrideCallback implements ActionCallback, zzej {

    /**
     * In the first form this is the task's item count; in the second it is the second argument
     * passed to z when an override value arrives.
     */
    public final int code;
    /**
     * Not final, unlike the other fields; it holds the activity, the Consumer, or an array of nine
     * SparseIntArray slots, depending on the constructor.
     */
    public Object consumer;
    public final Object onComplete;
    public final Object client;

    public BillingOverrideCallback(androidx.fragment.app.FragmentActivity fragment, LinkedHashMap selection, ConfirmListener callback, int total) {
        this.consumer = fragment;
        this.onComplete = selection;
        this.client = callback;
        this.code = total;
    }

    @Override
    public void onPositive() {
        try {
            // The casts hold only for objects built with the first constructor; any exception
            // while creating or starting the task is caught and ignored.
            new MediaTransferTask2((androidx.fragment.app.FragmentActivity) this.consumer, (LinkedHashMap) this.onComplete, (ConfirmListener) this.client, this.code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNegative() {
    }

    public BillingOverrideCallback(v_2 billingClient, int code, Consumer consumer, Runnable runnable) {
        this.code = code;
        this.consumer = consumer;
        this.onComplete = runnable;
        this.client = billingClient;
    }

    public BillingOverrideCallback() {
        this.consumer = new SparseIntArray[9];
        this.onComplete = new ArrayList<>();
        this.client = new androidx.core.app.FrameMetricsAggregator();
        this.code = 1;
    }

    public static Handler handler;
    public static HandlerThread worker;

    @Override
    public void zza(Throwable th) {
        // A timeout and every other failure differ only in the first code given to z (114 versus
        // 107) and the message; both end by running the Runnable.
        if (th instanceof TimeoutException) {
            v_2 billingClient = (v_2) this.client;
            billingClient.z(114, 28, A_2.r);
            zze.zzm("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            v_2 billingClient = (v_2) this.client;
            billingClient.z(107, 28, A_2.r);
            zze.zzm("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.onComplete).run();
    }

    @Override
    public void zzb(Object obj) {
        Integer num = (Integer) obj;
        // Only a strictly positive value counts: for example, 3 builds a result through A_2.a(3,
        // ...), hands it to z with this.code and then to the Consumer, and returns before the
        // Runnable; 0 or a negative value runs the Runnable instead.
        if (num.intValue() > 0) {
            int intValue = num.intValue();
            v_2 billingClient = (v_2) this.client;
            g_2 billingResult = A_2.a(intValue, "Billing override value was set by a license tester.");
            billingClient.z(105, this.code, billingResult);
            ((Consumer) this.consumer).accept(billingResult);
            return;
        }
        ((Runnable) this.onComplete).run();
    }
}
