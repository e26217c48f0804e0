/*
 * Screen where the user types a new phone number before moving on to code verification. Views are
 * looked up lazily on first use, so they are only touched after setContentView in onCreate. The
 * next button passes the typed number, the shown country code and the originSmsCode extra from
 * start() on to BindVerifyCodeActivity. When a result with request code 1 and RESULT_OK comes
 * back, this screen reports RESULT_OK itself and closes.
 */
package com.kwai.sun.hisense.ui.login.bind

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.EditTextWithClearButton
import font.FontUtil
import util.FastClickUtil
import util.KeyboardUtil

class RebindPhoneActivity : BaseActivity() {
    private val closeIv: ImageView by lazy { findViewById(R.id.close_iv) }
    private val titleTv: TextView by lazy { findViewById(R.id.tv_login_title) }
    private val countryCodeTv: TextView by lazy { findViewById(R.id.country_code_tv) }
    private val phoneEt: EditTextWithClearButton by lazy { findViewById(R.id.phone_et) }
    private val nextTv: TextView by lazy { findViewById(R.id.next_tv) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.kwai.sun.hisense.R.layout.activity_login)

        closeIv.setOnClickListener { finish() }
        titleTv.text = "绑定新手机号"
        findViewById<View>(R.id.next_tv).setOnClickListener {
            // Taps that FastClickUtil treats as a double click are ignored, so a quick second tap
            // does not open the verify screen twice.
            if (FastClickUtil.isFastDoubleClick())
                return@setOnClickListener

            // The phone number and country code are read as raw text at click time. A missing
            // originSmsCode extra is passed on as null.
            BindVerifyCodeActivity.start(
                this,
                phoneEt.text.toString(),
                "",
                countryCodeTv.text.toString(),
                intent.getStringExtra("originSmsCode"),
                "",
                1
            )
        }

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(closeIv)
            .init()

        setupPhoneInput()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun setupPhoneInput() {
        countryCodeTv.typeface = FontUtil.getTypeface(this)
        phoneEt.typeface = FontUtil.getTypeface(this)

        phoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                updateNextButtonState()
            }
        })

        // Focus and keyboard are requested after a 500 ms delay on the field's own handler, not
        // straight away in onCreate.
        phoneEt.postDelayed({
            phoneEt.requestFocus()
            KeyboardUtil.showKeyboard(phoneEt)
        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, or any code but RESULT_OK, leave this screen open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The button is enabled only when the trimmed input has exactly 11 characters. For example,
     * "13800000000" enables it, while a 10-digit number with a trailing space trims to 10
     * characters and disables it. Because of the trim, leading or trailing spaces alone never
     * count toward the 11.
     */
    private fun updateNextButtonState() {
        val content = phoneEt.text.toString().trim()
        nextTv.isEnabled = content.length == 11
    }

    override fun getPageName(): String = "LOG_IN_PHONE"

    companion object {
        /**
         * Starts the screen with plain startActivity, putting originSmsCode in the intent under
         * the key the click handler reads back.
         */
        fun start(context: Context, originSmsCode: String?) {
            context.startActivity(Intent(context, RebindPhoneActivity::class.java).apply {
                putExtra("originSmsCode", originSmsCode)
            })
        }
    }
}
