/*
 * Base activity that applies status bar light mode and notch fitting in onCreate and routes
 * startActivityForResult results to per-request callbacks. The notch helper is created on every
 * onCreate, whether or not openNotchFit runs. Subclasses adjust this through isLightStatusBar,
 * needOpenNotchFit and openNotchFit. Touch dispatch catches any Throwable.
 */
package com.kwai.module.component.common.base

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.kwai.common.android.OSUtils
import com.kwai.common.android.StatusBarUtils
import com.kwai.common.android.WindowUtils
import com.kwai.modules.middleware.activity.BActivity
import com.wcl.notchfit.args.NotchScreenType
import com.wcl.notchfit.core.OnNotchStateChangedListener
import com.wcl.notchfit.core.d
import com.velbeno.utility.callback.ActivityCallback

abstract class BaseActivity : BActivity(), ILaunchActivityHelper, OnNotchStateChangedListener {

    /**
     * Entries live from startActivityCallback until the matching onActivityResult removes them;
     * starting again with the same code replaces the earlier callback.
     */
    private val callbacks = SparseArray<ActivityCallback?>()
    private var mNotchSupport: d? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setLightMode(this, isLightStatusBar)
        mNotchSupport = d(this@BaseActivity)
        if (needOpenNotchFit()) {
            openNotchFit()
        }
    }

    override fun onNotchStateChanged(notched: Boolean) {

    }

    protected open fun openNotchFit() {
        var targetNotchScreenType = NotchScreenType.TRANSLUCENT

        // Full screen is chosen only on a special ROM where d.c also returns true; otherwise the
        // translucent layout is used.
        if (OSUtils.isSpecialRom() && d.c(this@BaseActivity)) {
            targetNotchScreenType = NotchScreenType.FULL_SCREEN
        }

        com.wcl.notchfit.a_2.a(
            this@BaseActivity, targetNotchScreenType
        ) { args ->
            if (null == args) {
                // With null args the window falls back to no title and full-screen flags;
                // requestWindowFeature throws once content is set, so its failure is only printed.
                try {
                    this@BaseActivity.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                this@BaseActivity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }

        // Light mode is applied again after the translucent and full-screen layout changes.
        if (targetNotchScreenType == NotchScreenType.TRANSLUCENT) {
            StatusBarUtils.setTranslucent(this@BaseActivity)
            StatusBarUtils.setTransparent(this@BaseActivity)
            WindowUtils.applyFullScreenLayout(this@BaseActivity)
            StatusBarUtils.setLightMode(this@BaseActivity, isLightStatusBar)
        } else {
            // The status bar is hidden both by the window flag and by the decor view's system UI
            // flags.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A Throwable from dispatch is printed and the event is reported as unconsumed, so the
        // activity keeps running.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }

    override fun startActivityCallback(
        intent: Intent,
        requestCode: Int,
        callback: ActivityCallback?
    ) {
        callbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A request code with no stored callback, or a null one, calls nothing; removing the entry
        // here prevents a stale callback from answering a later request.
        val callback = callbacks[requestCode]
        callbacks.remove(requestCode)
        callback?.onActivityResult(resultCode, data)
    }

    override fun isCustomLayout(): Boolean {
        return true
    }

    /**
     * Read in onCreate and again in the translucent path; override with false to turn light mode
     * off.
     */
    protected open val isLightStatusBar: Boolean = true

    /**
     * Returning false skips openNotchFit in onCreate.
     */
    protected open fun needOpenNotchFit(): Boolean{
        return true
    }
}
