/*
 * Runs the first step of setting a teenager-mode password. The user types a four-character code,
 * which is sent to TeenagerModeSecondStepActivity as the verify_pre_code extra through
 * startActivityForResult. If the second step returns RESULT_OK, this screen resets for a new entry
 * with a changed title and visible tips; if it returns RESULT_CANCELED, this screen closes.
 */
package com.kwai.sun.hisense.ui.teenager.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.view.VerifyCodeEditText

class TeenagerModeFirstStepActivity : BaseActivity() {

    /**
     * These lazy fields cache the first findViewById result. They must not be read before
     * setContentView runs in onCreate.
     */
    val textTeenagerModeVerifyTitle by lazy { findViewById<TextView>(R.id.text_teenager_mode_verify_title) }
    val verifyCodeEt by lazy { findViewById<VerifyCodeEditText>(R.id.verify_code_et) }
    val textTeenagerModeVerifyTips by lazy { findViewById<TextView>(R.id.text_teenager_mode_verify_tips) }

    companion object {
        const val KEY_VERIFY_PRE_CODE = "verify_pre_code"
        /**
         * onActivityResult matches this request code to recognise results coming from the second
         * step.
         */
        const val VERIFY_RESULT = 12768
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(TeenagerModeFirstStepActivity::class.java)
                && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, TeenagerModeFirstStepActivity::class.java, "7")) return
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or with result codes other than OK and CANCELED, leave
        // the screen unchanged.
        if (requestCode == VERIFY_RESULT) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    textTeenagerModeVerifyTitle.text = "重新设置密码"
                    // Clearing the entered code lets the user type a fresh one, which fires the
                    // verify callback again.
                    verifyCodeEt.text?.clear()
                    textTeenagerModeVerifyTips.visibility = View.VISIBLE
                }

                Activity.RESULT_CANCELED -> {
                    // Cancelling the second step also ends this step, so the user leaves the flow
                    // instead of coming back here.
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If PatchProxy handles onCreate, super.onCreate and setContentView are skipped as well.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, TeenagerModeFirstStepActivity::class.java, "4")) return
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenager_mode_verify)
        findViewById<View>(R.id.image_teenager_mode_verify_close).setOnClickListener { finish() }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
                .titleBar(findViewById<View>(R.id.image_teenager_mode_verify_close)).init()
        initViews()
    }

    fun initViews() {
        if (PatchProxy.applyVoid(null, this, TeenagerModeFirstStepActivity::class.java, "5")) return
        verifyCodeEt.setCodeLength(4)
        // The callback fires with the entered code. s.toString() is the value the second step
        // receives under KEY_VERIFY_PRE_CODE.
        verifyCodeEt.setOnVerifyCodeImpl { s ->
            startActivityForResult(Intent(this, TeenagerModeSecondStepActivity::class.java).apply {
                putExtra(KEY_VERIFY_PRE_CODE, s.toString())
            }, VERIFY_RESULT)
        }
        // Runs 500 ms after initViews on the view's handler. It focuses the field, puts the cursor
        // at position 0 and shows the soft keyboard.
        verifyCodeEt.postDelayed({
            verifyCodeEt.requestFocus()
            verifyCodeEt.setSelection(0)
            UiStringUtils.showKeyboard(verifyCodeEt)
        }, 500)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, TeenagerModeFirstStepActivity::class.java, "6")) return
        super.onDestroy()
        // Stops the code field's cursor blinking. Because this runs after super.onDestroy, the
        // lazy field is resolved here if nothing read it earlier.
        verifyCodeEt.cancelCursorBlink()
    }

    override fun getPageName(): String = "TEENAGER_STYLE_SET_PASSWORD"

}
