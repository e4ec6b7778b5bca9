/*
 * Stateless static helpers with no shared state. Some convert between View visibility constants
 * and small integer codes and apply a code to a view. Others build strings and StringBuilders, or
 * copy maps into mutable or read-only form. One records a timer's duration on a metric and logs a
 * metric. The last group maps two sets of integer codes to constant names and back, where each
 * parse method is the inverse of its name method.
 */
package app.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.media3.common.b_2;

import app.metriclog.MetricLogger;
import app.metrics.MetricBuilder;
import app.policy.LogPolicy;
import app.registry.Registration;

import com.google.firebase.perf.util.Timer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class FragmentUtils {
    // Applies a state: 0 removes the view from its parent, then visible, gone, invisible.
    public static void applyVisibility(final int visibilityState, final View view) {
        // Only indices 0 to 3 act; any other index returns without touching the view.
        int i = LogPolicy.ordinal(visibilityState);
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return;
                    }
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Objects.toString(view);
                    }
                    view.setVisibility(View.INVISIBLE);
                } else {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Objects.toString(view);
                    }
                    view.setVisibility(View.GONE);
                }
            } else {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }
                view.setVisibility(View.VISIBLE);
            }
        } else {
            // A view with no parent is left alone.
            final ViewGroup container = (ViewGroup) view.getParent();
            if (container != null) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    view.toString();
                    container.toString();
                }
                container.removeView(view);
            }
        }
    }

    /**
     * Only VISIBLE, GONE and INVISIBLE are accepted; any other int throws. For example, View.GONE
     * yields 3.
     */
    public static int visibilityToState(final int visibility) {
        switch (visibility) {
            default:
                throw new IllegalArgumentException(b_2.g(visibility, "Unknown visibility "));
            case View.GONE:
                return 3;
            case View.INVISIBLE:
                return 4;
            case View.VISIBLE:
                return 2;
        }
    }

    // A fully transparent visible view counts as invisible.
    public static int stateOfView(final View view) {
        // Otherwise the plain visibility decides, so a GONE view with alpha 0.5 yields 3.
        return view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE
                ? 4 : visibilityToState(view.getVisibility());
    }

    /**
     * Integer arithmetic that truncates toward zero. For example, value 5, oldMin 3, oldMax 2 and
     * newMin 1 give 15 / 2 = 7, plus 1 = 8. An oldMax of 0 throws ArithmeticException, and a large
     * product wraps around.
     */
    public static int scaleAndOffset(int value,
                                     int oldMin,
                                     int oldMax,
                                     int newMin) {
        return (value * oldMin) / oldMax + newMin;
    }

    /**
     * Adds the hashes and then multiplies, with int overflow wrapping. For example, classHash 1,
     * prime 31 and a name hashing to 2 give 31 * 3 = 93. A null name throws NullPointerException.
     */
    public static int hashCombine(int classHash, int prime, String name) {
        return prime * (classHash + name.hashCode());
    }

    /**
     * String concatenation turns null strings into "null"; index 2, size 5, prefix "a" and
     * separator "/" give "a2/5".
     */
    public static String joinWithNumbers(int index, int size, String prefix, String separator) {
        return prefix + index + separator + size;
    }

    public static String joinWithNumber(int length, String prefix, String suffix) {
        return prefix + length + suffix;
    }

    /**
     * The fragment is rendered through its toString, or as "null".
     */
    public static String joinWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /**
     * The capacity value is appended as decimal text and is not used as the builder's capacity. A
     * null prefix throws NullPointerException from the StringBuilder constructor.
     */
    public static StringBuilder builderWithNumber(int capacity, String prefix, String suffix) {
        return new StringBuilder(prefix).append(capacity).append(suffix);
    }

    public static StringBuilder builderWithTwoNumbers(String prefix, int capacity, String middle, int secondNumber, String suffix) {
        return new StringBuilder(prefix).append(capacity).append(middle).append(secondNumber).append(suffix);
    }

    /**
     * Returns the builder, so the caller can keep appending. Only a null prefix throws; null later
     * parts are appended as "null".
     */
    public static StringBuilder builderOfFive(String prefix, String s2, String s3, String s4, String suffix) {
        return new StringBuilder(prefix).append(s2).append(s3).append(s4).append(suffix);
    }

    /**
     * The one-entry map is copied into a HashMap so that the caller can add more entries.
     */
    public static HashMap singletonMap(Class key, Registration value) {
        return new HashMap<>(Collections.singletonMap(key, value));
    }

    /**
     * The copy means later changes to the argument do not show through. Mutating the result throws
     * UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap copy) {
        return Collections.unmodifiableMap(new HashMap<>(copy));
    }

    /**
     * The elapsed microseconds go to the first builder, while the second builder is the one
     * logged; the two may be the same object.
     */
    public static void finishTrace(Timer timer, MetricBuilder trace, MetricBuilder trace2) {
        trace.setElapsedTime(timer.getDurationMicros());
        MetricLogger.logMetric(trace2);
    }

    /**
     * A null argument passes silently; any other value throws ClassCastException.
     */
    public static void throwIfNotNull(Object expected) {
        if (expected != null) {
            throw new ClassCastException();
        }
    }

    public static String concatFour(String header, String version, String devInfo, String os) {
        return header + version + devInfo + os;
    }

    /**
     * Codes 1 to 7 map to sort names. Any other code reaches throw null, which throws
     * NullPointerException.
     */
    public static String getEnumName(int value) {
        switch (value) {
            case 1: return "NAME";
            case 2: return "DATE";
            case 3: return "DATE_TAKEN";
            case 4: return "NAME_DESC";
            case 5: return "DATE_DESC";
            case 6: return "NO_OF_PHOTOS";
            case 7: return "NO_OF_PHOTOS_DESC";
            default: throw null;
        }
    }

    /**
     * Same mapping as getEnumName, but an unknown code returns the four-letter string "null"
     * rather than a null reference.
     */
    public static String getEnumNameOrDefault(int value) {
        switch (value) {
            case 1: return "NAME";
            case 2: return "DATE";
            case 3: return "DATE_TAKEN";
            case 4: return "NAME_DESC";
            case 5: return "DATE_DESC";
            case 6: return "NO_OF_PHOTOS";
            case 7: return "NO_OF_PHOTOS_DESC";
            default: return "null";
        }
    }

    /**
     * Codes 1 to 6 map to stage names; any other code returns the string "null".
     */
    public static String getStageName(int stage) {
        switch (stage) {
            case 1: return "INITIALIZE";
            case 2: return "RESOURCE_CACHE";
            case 3: return "DATA_CACHE";
            case 4: return "SOURCE";
            case 5: return "ENCODE";
            case 6: return "FINISHED";
            default: return "null";
        }
    }

    /**
     * Inverse of getEnumName, with case-sensitive matching. "DATE_DESC" yields 5. An unknown name
     * throws IllegalArgumentException, with the name at the end of the message.
     */
    public static int parseEnumName(String name) {
        if (name == null) throw new NullPointerException("Name is null");

        if (name.equals("NAME")) return 1;
        else if (name.equals("DATE")) return 2;
        else if (name.equals("DATE_TAKEN")) return 3;
        else if (name.equals("NAME_DESC")) return 4;
        else if (name.equals("DATE_DESC")) return 5;
        else if (name.equals("NO_OF_PHOTOS")) return 6;
        else if (name.equals("NO_OF_PHOTOS_DESC")) return 7;
        else throw new IllegalArgumentException(
                "No enum constant com.lanbetec.photography.manager.android.Utils.EnumType.SortType.".concat(name)
        );
    }

    /**
     * Code 1 gives "PIN" and 2 gives "PATTERN"; anything else throws NullPointerException.
     */
    public static String getEnumNameFromValue(int value) {
        switch (value) {
            case 1: return "PIN";
            case 2: return "PATTERN";
            default: throw null;
        }
    }

    /**
     * Inverse of getEnumNameFromValue; "PATTERN" yields 2, and an unknown name throws
     * IllegalArgumentException.
     */
    public static int parseEnumValue(String name) {
        if (name == null) throw new NullPointerException("Name is null");

        if (name.equals("PIN")) return 1;
        else if (name.equals("PATTERN")) return 2;
        else throw new IllegalArgumentException(
                "No enum constant com.lanbetec.photography.manager.android.Utils.Password.LockMode.".concat(name)
        );
    }
}
