/*
 * Hosts one BaseKrnFragment in android.R.id.content. Key events, new intents and back presses go
 * to the fragment first and reach the default Activity handling only when there is no fragment or
 * it does not return true. Permission results, focus changes and activity results go to both. The
 * companion launch packs a LaunchModel, and optionally a disable-back flag, into the intent. On a
 * fresh start, onCreate styles the window, reads that model, records its bundle id and component
 * name, and installs the fragment. On resume, playback may be paused through the callback service.
 * Most methods first let PatchProxy handle the call and return early if it does.
 */
package com.zalmevik.component.krn.container

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import callback3.CallbackServiceHolder
import com.facebook.react.modules.core.PermissionListener
import com.gyf.immersionbar.ImmersionBar
import com.kuaishou.krn.base.KrnBaseActivity
import com.kuaishou.krn.model.LaunchModel
import com.kuaishou.krn.page.KrnFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.util6.JsonUtils
import krn.event.KrnEventBus
import app.logging2.Logger2
import pagecontainer.PageContainer
import swipeback.SwipeBackHost
import swipeback.SwipeBackSupport
import videoedit.bridge.VideoEditBridge

class BaseKrnActivity : KrnBaseActivity(), PageContainer, SwipeBackSupport, SwipeBackHost {

    /**
     * Written only by replaceFragment, so it stays null after the activity is recreated from saved
     * state.
     */
    private var currentLaunchModel: LaunchModel? = null

    //当前包名
    var currentBundleId = ""
        private set

    //当前组件名
    private var currentComponent = ""

    /**
     * Read-only view of currentComponent, which only replaceFragment writes.
     */
    val currentComponentName: String
        get() = currentComponent

    /**
     * super.onNewIntent runs only when the fragment is missing or its onNewIntent does not return
     * true, so the lint check for a missing super call is silenced.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, BaseKrnActivity::class.java, "14")) {
            return
        }
        if (getFragment()?.onNewIntent(intent) != true) {
            super.onNewIntent(intent)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (PatchProxy.isSupport(BaseKrnActivity::class.java)) {
            // A return value equal to the PatchProxyResult class object means no patch took the
            // call. Any other value is the patched result and is cast to Boolean.
            val proxyResult = PatchProxy.applyTwoRefs(keyCode, event, this, BaseKrnActivity::class.java, "10")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // The fragment sees the key first, and super runs only if getFragment() is null or returns
        // false, because || short-circuits. onKeyDown and onKeyLongPress follow the same order.
        return getFragment()?.onKeyUp(keyCode, event) == true || super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (PatchProxy.isSupport(BaseKrnActivity::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(keyCode, event, this, BaseKrnActivity::class.java, "9")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        return getFragment()?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        if (PatchProxy.isSupport(BaseKrnActivity::class.java)) {
            val proxyResult = PatchProxy.applyTwoRefs(keyCode, event, this, BaseKrnActivity::class.java, "11")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        return getFragment()?.onKeyLongPress(keyCode, event) == true || super.onKeyLongPress(keyCode, event)
    }

    override fun requestPermissions(permissions: Array<out String>?, requestCode: Int, listener: PermissionListener?) {
        if (PatchProxy.isSupport(BaseKrnActivity::class.java) && PatchProxy.applyVoidThreeRefs(permissions, requestCode, listener, this, BaseKrnActivity::class.java, "15")) {
            return
        }
        // The request goes only to the fragment. With no fragment attached it is dropped, and
        // nothing here calls the listener.
        getFragment()?.requestPermissions(permissions, requestCode, listener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (PatchProxy.isSupport(BaseKrnActivity::class.java) && PatchProxy.applyVoidThreeRefs(requestCode, permissions, grantResults, this, BaseKrnActivity::class.java, "16")) {
            return
        }
        // Unlike key events, these results reach super first and then always reach the fragment as
        // well.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getFragment()?.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.isSupport(BaseKrnActivity::class.java) && PatchProxy.applyVoidOneRefs(hasFocus, this, BaseKrnActivity::class.java, "17")) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        getFragment()?.onWindowFocusChanged(hasFocus)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(BaseKrnActivity::class.java) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, BaseKrnActivity::class.java, "8")) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        getFragment()?.onActivityResult(requestCode, resultCode, data)

        // Separately from the fragment, the result is also offered to VideoEditBridge.krnKyImpl. A
        // non-empty first element of the returned pair is posted on KrnEventBus as an
        // HSSelectImageResult event.
        val result = VideoEditBridge.krnKyImpl
                .parseActivityResult(requestCode, resultCode, data)
        val path = result?.first
        if (!path.isNullOrEmpty()) {
            KrnEventBus.sendEvent(
                    "HSSelectImageResult", hashMapOf<String, Any>().also {
                it["path"] = path
                // pathList is the second element serialized by JsonUtils, or the JSON of an empty
                // list when second is null.
                it["pathList"] = JsonUtils.toJson(result?.second ?: emptyList<String>())
            }
            )
        }
    }

    override fun onBackPressed() {
        if (PatchProxy.applyVoid(null, this, BaseKrnActivity::class.java, "12")) {
            return
        }
        val intent = intent
        // When launch was called with disableBackPress, back presses are swallowed here before the
        // fragment ever sees them.
        if (intent.getBooleanExtra(EXTRA_DISABLE_BACK_PRESS, false)) {
            return
        }
        if (getFragment()?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun invokeDefaultOnBackPressed() {
        if (PatchProxy.applyVoid(null, this, BaseKrnActivity::class.java, "13")) {
            return
        }
        // This goes straight to super.onBackPressed and bypasses getFragment(), but it still obeys
        // the disable-back flag.
        val intent = intent
        if (intent.getBooleanExtra(EXTRA_DISABLE_BACK_PRESS, false)) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseKrnActivity::class.java, "1")) {
            return
        }
        this.beforeOnCreate()
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so a second
        // replace would stack a new one. The side effect is that currentBundleId and
        // currentComponent keep their defaults after a restore.
        if (savedInstanceState == null) {
            replaceFragment()
        }
    }

    fun beforeOnCreate() {
        if (PatchProxy.applyVoid(null, this, BaseKrnActivity::class.java, "2")) {
            return
        }
        // The window gets a white background and a transparent status bar with dark icons.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
    }

    // @formatter:off
    @SuppressLint("CommitTransaction")
    fun replaceFragment() {
        if (PatchProxy.applyVoid(null, this, BaseKrnActivity::class.java, "3")) {
            return
        }
        // Reads the LaunchModel that launch stored under "rn_launch_model". A missing extra leaves
        // the bundle id and component empty and passes null to the factory.
        val model = intent.getParcelableExtra<LaunchModel>("rn_launch_model")
        currentLaunchModel = model
        //当前包名
        this.currentBundleId = currentLaunchModel?.bundleId ?: ""
        //当前组件名
        this.currentComponent = currentLaunchModel?.componentName ?: ""

        val fragment = BaseKrnFragment.factory.newInstance(currentLaunchModel)
        // commit() only schedules the transaction, so getFragment can still return null right
        // after this; callers guard with ?. for that reason.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
    }
    // @formatter:on

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, BaseKrnActivity::class.java, "4")) {
            return
        }
        super.onResume()
        mResumed = true
        // Playback is paused only when a callback service is registered and needPausePlayer allows
        // it.
        if (CallbackServiceHolder.getCallbackService() != null && needPausePlayer()) {
            CallbackServiceHolder.getCallbackService()!!.pausePlayback()
        }
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, BaseKrnActivity::class.java, "5")) {
            return
        }
        // Any Throwable from super.onPause is logged instead of rethrown. In that case mResumed
        // stays true, because the assignment after super is skipped.
        try {
            super.onPause()
            mResumed = false
        } catch (e: Throwable) {
            Logger2.ImLogger.log("BaseKrnActivity", "rn pause error" + Log.getStackTraceString(e))
        }
    }

    fun needPausePlayer(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, BaseKrnActivity::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // Returns false when currentBundleId is listed in unPausePlayerBundle and true otherwise,
        // so listed bundles keep playback running on resume.
        return !unPausePlayerBundle.contains(currentBundleId)
    }

    var mResumed: Boolean = false
    /**
     * These bundle ids are exempt from the pause on resume; they are matched against
     * currentBundleId by equality through contains.
     */
    private val unPausePlayerBundle: ArrayList<String> = arrayListOf("")


    /**
     * Swipe-back cannot be switched off here: the setter ignores its argument and the getter
     * always reports true.
     */
    override fun setSwipeBackEnabled(isEnable: Boolean) {
    }

    override fun getSwipeBackEnabled(): Boolean {
        return true
    }

    fun getFragment(): BaseKrnFragment? {
        val proxyResult = PatchProxy.apply(null, this, BaseKrnActivity::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as BaseKrnFragment?
        }
        // as? yields null when the content container holds no fragment or one of another type,
        // which is why every caller uses ?.
        return supportFragmentManager.findFragmentById(android.R.id.content) as? BaseKrnFragment
    }

    companion object {
        const val EXTRA_DISABLE_BACK_PRESS = "extra_disable_back_press"
        /**
         * The extra is added only when disableBackPress is true. Both back handlers read it with a
         * default of false, so an absent extra and false behave the same.
         */
        fun launch(context: Context, launchModel: LaunchModel?, disableBackPress: Boolean = false) {
            if (PatchProxy.isSupport(BaseKrnActivity.Companion::class.java) && PatchProxy.applyVoidThreeRefs(context, launchModel, disableBackPress, this, BaseKrnActivity.Companion::class.java, "1")) {
                return
            }
            val intent = Intent(context, BaseKrnActivity::class.java)
            intent.putExtra("rn_launch_model", launchModel)
            if (disableBackPress) {
                intent.putExtra(EXTRA_DISABLE_BACK_PRESS, true)
            }
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, for example when launching from the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
