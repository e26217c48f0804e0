/*
 * Launches an activity for a result, with a callback matched by request code.
 */
package com.kwai.module.component.common.base

import android.content.Intent

import com.velbeno.utility.callback.ActivityCallback

interface ILaunchActivityHelper {

    fun startActivityCallback(intent: Intent, requestCode: Int, callback: ActivityCallback?)
}
