/*
 * Runs one of five branches on a target object, chosen by an integer code. Codes 0 and 1 check the
 * target's type and then throw, and codes 2 and 3 pass the target to a static method of a library
 * class. Code 4 refreshes every queued beacon item of a tracker with the current user, the
 * version, flags and metadata, then hands each item back to the tracker and passes on anything the
 * tracker reports as pending.
 */
package androidx.room

// Library work that R8 merged into q_2 (room's internals, the transport runtime, Firebase
// installations, the monitoring agent's beacon queue). It reaches library internals that no
// served class exposes, and nothing in the app posts these codes, so it waits here.

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.installations.FirebaseInstallations
import java.util.Collections

/**
 * b is the target and a the code; a code outside 0–4 matches no branch and does nothing.
 */
class q_2Library(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                // A target of another type fails here with ClassCastException; otherwise the
                // branch ends at the throw below.
                b as r_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }

            1 -> {
                b as t
                throw NullPointerException()
            }

            2 -> {
                WorkInitializer.b(b as WorkInitializer)
            }

            3 -> {
                FirebaseInstallations.b(b as FirebaseInstallations)
            }

            4 -> {
                val tracker = b as p3.d
                tracker.i = true
                val queueItems = tracker.h
                s3.e_2.a("Updating ${queueItems.size} queue items")
                for (queueItem in queueItems) {
                    s3.e_2.a("Updating queue item with: `beaconId` ${queueItem.c["bid"] as String?}")
                    val user = o3.d.g
                    val values = queueItem.c
                    val userName = user.b
                    // Each user field that is set overwrites its key, capped through r3.c_2.d at
                    // 128; a null field leaves the item's current value.
                    if (userName != null) {
                        values["un"] = r3.c_2.d(128, userName, "User Name")
                    }
                    val userId = user.a
                    if (userId != null) {
                        values["ui"] = r3.c_2.d(128, userId, "User ID")
                    }
                    val userEmail = user.c
                    if (userEmail != null) {
                        values["ue"] = r3.c_2.d(128, userEmail, "User Email")
                    }
                    // The version, "ro" and "gpsm" only fill gaps: a value the item already has is
                    // kept.
                    if (values["v"] as String? == null) {
                        val version = o3.d.h
                        if (version != null) {
                            queueItem.c(version)
                        }
                    }
                    val flags = queueItem.d
                    if (flags["ro"] as Boolean? == null) {
                        val ro = o3.d.f.g
                        if (ro != null) {
                            flags["ro"] = ro
                        }
                    }
                    if (flags["gpsm"] as Boolean? == null) {
                        val gpsm = o3.d.f.k
                        if (gpsm != null) {
                            flags["gpsm"] = gpsm
                        }
                    }
                    // Metadata is added only where no "m_"-prefixed key exists yet, so key "plan"
                    // is skipped when "m_plan" is already set.
                    for (entry in o3.d.p.c().entries) {
                        val key = entry.key as String
                        if (values["m_$key"] as String? == null) {
                            queueItem.b(entry.key as String, entry.value as String)
                        }
                    }
                }
                // Items go back to the tracker in a second pass, after every item has been
                // updated.
                for (queueItem in queueItems) {
                    tracker.e(queueItem)
                }
                val pending = tracker.d()
                // tracker.b runs only when tracker.d() gives a value, paired with tracker.c().
                if (pending != null) {
                    tracker.b(tracker.c(), pending)
                }
            }
        }
    }
}
