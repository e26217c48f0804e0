/*
 * Handles the confirm step of turning teenager mode on, using a four-character code. onCreate sets
 * the layout, passes the launching intent to the password view model, then wires input and result
 * handling. A completed code goes to requestOpen, and the open result either switches the mode on
 * or finishes the page with RESULT_OK.
 */
package com.kwai.sun.hisense.ui.teenager.ui

import android.app.Activity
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

class TeenagerModeSecondStepActivity : BaseActivity() {
    override fun getPageName(): String {
        return "TEENAGER_STYLE_CONFIRM_PASSWORD"
    }

    /**
     * Created on first use through ViewModelProvider scoped to this activity, so the instance
     * given the intent is the one that later gets the code.
     */
    val teenagerModeVerifyViewModel: WelvoMexPasswordViewModel by lazy {
        ViewModelProvider(this).get(WelvoMexPasswordViewModel::class.java)
    }
    /**
     * Both views are found on first access, so they must not be read before setContentView runs.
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

        // Runs before initViews so the view model holds the intent data before any code can be
        // submitted.
        teenagerModeVerifyViewModel.readPreVerifyCode(intent)

        initViews()
        initObservers()
    }

    fun initViews() {
        textTeenagerModeVerifyTitle.text = "确认密码"

        verifyCodeEt.setCodeLength(4)

        // Called once the full code is entered; the progress dialog stays up until the observer
        // below gets a result.
        verifyCodeEt.setOnVerifyCodeImpl { verifyCode ->
            showProgressDialog(false)
            teenagerModeVerifyViewModel.requestOpen(verifyCode.toString())
        }

        // After 500 ms, focuses the input with the cursor at position 0 and opens the keyboard.
        verifyCodeEt.postDelayed({
            verifyCodeEt.requestFocus()
            verifyCodeEt.setSelection(0)
            UiStringUtils.showKeyboard(verifyCodeEt)
        }, 500)
    }

    fun initObservers() {
        // An empty message switches the mode on, and "-1" returns RESULT_OK and closes. Any other
        // message only dismisses the dialog.
        teenagerModeVerifyViewModel.getOpenResult().observe(this, Observer { errorMessage ->
            dismissProgressDialog()
            if (errorMessage.isEmpty()) {
                TeenagerModeManager.switchTeenagerMode(true, this)
            } else if (errorMessage == "-1") {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        verifyCodeEt.cancelCursorBlink()
    }
}
