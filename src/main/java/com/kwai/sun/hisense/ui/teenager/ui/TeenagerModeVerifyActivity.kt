/*
 * Asks for the four-character code that turns teenager mode off. onCreate uses the same layout as
 * the confirm step, then wires input and result handling. A completed code goes to the password
 * view model's requestClose, and an empty close result switches the mode off. Unlike the confirm
 * step, no intent data is passed to the view model.
 */
package com.kwai.sun.hisense.ui.teenager.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.welvomex.WelvoMexPasswordViewModel
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.view.VerifyCodeEditText
import com.kwai.sun.hisense.util.TeenagerModeManager

class TeenagerModeVerifyActivity : BaseActivity() {
    override fun getPageName(): String {
        return "TEENAGER_STYLE_INPUT_PASSWORD"
    }

    /**
     * Scoped to this activity through ViewModelProvider and created on first use.
     */
    val teenagerModeVerifyViewModel: WelvoMexPasswordViewModel by lazy {
        ViewModelProvider(this).get(WelvoMexPasswordViewModel::class.java)
    }
    /**
     * Looked up on first access, so these views must not be read before setContentView.
     */
    val textTeenagerModeVerifyTitle: TextView by lazy { findViewById<TextView>(R.id.text_teenager_mode_verify_title) }
    val verifyCodeEt: VerifyCodeEditText by lazy { findViewById<VerifyCodeEditText>(R.id.verify_code_et) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenager_mode_verify)
        findViewById<View>(R.id.image_teenager_mode_verify_close).setOnClickListener {
            finish()
        }
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .titleBar(findViewById<View>(R.id.image_teenager_mode_verify_close))
            .init()

        initViews()
        initObservers()
    }

    fun initViews() {
        textTeenagerModeVerifyTitle.text = "输入密码"

        verifyCodeEt.setCodeLength(4)
        // Shows a progress dialog and sends the entered code; the observer below dismisses the
        // dialog when a result arrives.
        verifyCodeEt.setOnVerifyCodeImpl { verifyCode ->
            showProgressDialog(false)
            teenagerModeVerifyViewModel.requestClose(verifyCode.toString())
        }

        // After 500 ms, focuses the input at position 0 and opens the keyboard.
        verifyCodeEt.postDelayed({
            verifyCodeEt.requestFocus()
            verifyCodeEt.setSelection(0)
            UiStringUtils.showKeyboard(verifyCodeEt)
        }, 500)
    }

    fun initObservers() {
        teenagerModeVerifyViewModel.getCloseResult().observe(this, Observer { errorMessage ->
            dismissProgressDialog()
            // Only an empty message switches the mode off; any other message just dismisses the
            // dialog and leaves the page open for another try.
            if (errorMessage.isEmpty()) {
                TeenagerModeManager.switchTeenagerMode(false, this)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the input's cursor blinking when the activity is destroyed.
        verifyCodeEt.cancelCursorBlink()
    }
}
