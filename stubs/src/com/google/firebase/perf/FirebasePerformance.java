/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerformance (firebase-perf is not served
 * by Maven Central): makes named traces that log their duration instead of uploading it.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
