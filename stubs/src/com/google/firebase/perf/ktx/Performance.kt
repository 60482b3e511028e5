/*
 * Stand-in for firebase-perf-ktx (not served by Maven Central): the Firebase.performance extension.
 * Firebase itself comes from the served firebase-common(-ktx) 20.4.2.
 */
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
