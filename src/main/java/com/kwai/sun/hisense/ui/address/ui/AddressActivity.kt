/*
 * Hosts the address screen and asks for coarse location permission when it opens. Location setup
 * runs at once if the permission is already granted, and otherwise only after the permission
 * dialog reports that every requested permission was granted.
 */
package com.kwai.sun.hisense.ui.address.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.common.tools.barrage.extension.lazyViewModels
import com.kwai.sun.hisense.R
import h50.AddressViewModel
import app.fragments.PermissionRequester

class AddressActivity : BaseActivity() {

//region lifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)

        // When the permission is missing, a refusal leaves initLocation uncalled, so the screen
        // stays without location.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), this
            ) { hasAllPermission: Boolean ->
                if (hasAllPermission) {
                    initLocation()
                }
            }
        } else {
            initLocation()
        }
    }
//endregion

//region ViewModel

    companion object

    /**
     * Resolved lazily, so the ViewModel is created only on first access.
     */
    private val viewModel by lazyViewModels<AddressViewModel>()

    fun initLocation() {
    }
//endregion

}
