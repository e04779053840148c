// Stands in for Firebase Instance ID (com.google.firebase:firebase-iid); why: see the class comment.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stands in for Firebase Instance ID (com.google.firebase:firebase-iid): the real one needs
 * FirebaseApp set up with the maker's Firebase project settings, which are not available, and asks
 * Google's hosts for the token. This one makes the app's instance token once, here on the device,
 * keeps it for the process and hands it out as the library does; it calls no host.
 */
class FirebaseInstanceId private constructor() {

    /**
     * A new id on each process start, whereas the library keeps its id across restarts.
     */
    private val result = Result(UUID.randomUUID().toString().replace("-", ""))

    /** The instance id and its push token, as a task that has already succeeded. */
    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(result)

    private class Result(override val id: String) : InstanceIdResult {
        override val token = "$id:local"
    }

    companion object {
        private val made by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = made
    }
}

/** The instance id and the push token made for it. */
interface InstanceIdResult {
    val id: String
    val token: String
}
