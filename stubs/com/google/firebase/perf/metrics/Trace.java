package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Performance's trace (the SDK is not served): its name (n), counters by
 * name (o), the sessions it ran in (q), its subtraces (r), start (u_3) and end (v_3).
 */
public class Trace {
    public final String n;
    public final Map<String, Counter> o = new HashMap<>();
    public final List<PerfSession> q = new ArrayList<>();
    public final ArrayList<Trace> r = new ArrayList<>();
    public Timer u_3;
    public Timer v_3;
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.n = name;
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
