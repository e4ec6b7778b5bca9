package app.session;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Stand-in for Firebase Sessions' dependency registry (firebase-sessions is not served): each
 * subscriber name maps to its Dependency. process collects the registered subscribers, taking each
 * dependency's mutex in turn; it suspends while a mutex is held elsewhere, keeping its place in
 * the ResumeState.
 */
public final class ButtonClickListener {
    public final Map dependencies = Collections.synchronizedMap(new LinkedHashMap());

    public Object process(ResumeState state) {
        if ((state.label & Integer.MIN_VALUE) != 0) {
            state.label -= Integer.MIN_VALUE;
        }
        ResultKt.throwOnFailure(state.result);
        if (state.label == 0) {
            state.pending = new LinkedHashMap(dependencies);
            state.cache = new LinkedHashMap();
            state.iterator = state.pending.entrySet().iterator();
        } else {
            // Resumed holding the mutex of the current dependency.
            collect(state);
        }
        while (state.iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) state.iterator.next();
            state.current = (DismissListener) entry.getKey();
            state.previous = entry.getValue();
            state.lock = ((Dependency) entry.getValue()).mutex;
            state.label = 1;
            if (state.lock.lock(null, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            collect(state);
        }
        return state.cache;
    }

    private static void collect(ResumeState state) {
        try {
            state.cache.put(state.current, ((Dependency) state.previous).subscriber);
        } finally {
            state.lock.unlock(null);
        }
    }
}
