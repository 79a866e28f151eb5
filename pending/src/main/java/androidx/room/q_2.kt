package androidx.room

import android.view.View
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.installations.FirebaseInstallations
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel
import events.AppEvents
import java.util.Collections
import suzuki.app.A017.SzkCnnctJp.R
import vehicledetails.VehicleDetailsCoroutine

/** Runs one of several deferred tasks, picked by [a], on the target object [b]. */
class q_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Runnable {
    override fun run() {

        when (a) {
            0 -> {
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
                    // Only non-null user fields are written. Each value goes through r3.c_2.d with
                    // 128 and a field label.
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
                    // Version, "ro" and "gpsm" are set only when absent, so values already on an
                    // item are never overwritten.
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
                    // An entry is skipped when values already holds "m_" plus its key, so existing
                    // entries win.
                    for (entry in o3.d.p.c().entries) {
                        val key = entry.key as String
                        if (values["m_$key"] as String? == null) {
                            queueItem.b(entry.key as String, entry.value as String)
                        }
                    }
                }
                // All items are filled in by the loop above before any reaches tracker.e, so e
                // only sees completed items.
                for (queueItem in queueItems) {
                    tracker.e(queueItem)
                }
                val pending = tracker.d()
                // tracker.b runs only when d() returns non-null.
                if (pending != null) {
                    tracker.b(tracker.c(), pending)
                }
            }

            5 -> {
                AppEvents.errorResponse.k(b as ErrorResponse)
                AppEvents.errorOccurred.k(true)
            }

            6 -> {
                val s = b as CharSequence
                // Empty text is skipped. Otherwise the same string is passed twice, with "*".
                if (s.toString().isNotEmpty()) {
                    aa.k_2.N(s.toString(), s.toString(), "*", false)
                }
            }

            7 -> {
                (b as DashboardFragment).let {
                    // Stops the refresh spinner. Without an activity, resources is null and the
                    // icon is set to null.
                    it.mDashboardFragmentBinding.srDashboardRefresh.isRefreshing = false
                    it.ivRefresh?.setImageDrawable(
                        it.activity?.resources?.let { resources ->
                            x.d.a_2.a(resources, R.drawable.ic_refresh, it.activity?.theme)
                        }
                    )
                }
            }

            // Scroll is restored only when both saved coordinates are non-null.
            8 -> {
                (b as MenuFragment).let {
                    (it.menuViewModel?.scrollPositionX?.value as Int?)?.let { x ->
                        (it.menuViewModel?.scrollPositionY?.value as Int?)?.let { y ->
                            it.mFragmentMenuBinding.scrollvMenu.scrollTo(x, y)
                        }
                    }
                }
            }

            9 -> {
                (b as VehicleDetailsFragment).let {
                    val model: VehicleDetailsViewModel = it.getViewModel()
                    ba.e_2.f(a1.a_2.z(model), null, VehicleDetailsCoroutine(model, null), 3)
                }
            }

            10 -> {
                (b as BravoRixFragment).let {
                    // The progress view is hidden only if the base activity has one.
                    it.getBaseActivity().getProgressView()?.visibility = View.GONE
                }
            }

            11 -> {
                (b as LorlaLioFragment).let {
                    androidx.activity.m_2.hideKeyboard(it.mFragmentSollaRixBinding.sollaRixEt)
                    // Navigation is skipped once the fragment no longer has a view.
                    if (it.view != null) a1.a_2.s(it).h(R.id.fragment_verify_mpin, true)
                }
            }

            else -> {
                (b as CalbeZoFragment).let {
                    // Clears the entered PIN.
                    it.mCalbeZoBinding.etConnectPin.setText(null)
                }
            }
        }

    }
}
