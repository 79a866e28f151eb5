package com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.locationpermission

import androidx.fragment.app.Fragment
import app.base.WeakRefViewModel

/** Remembers, for the location-permission screen, that the permission was granted. */
class LocationPermissionViewModel : WeakRefViewModel<Fragment>() {
    var isPermissionGranted = false

    fun attachFragment(fragment: Fragment?) {
        target = fragment
    }
}
