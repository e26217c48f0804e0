/*
 * Collects a new phone number and passes it, with the country code and the original SMS code given
 * at launch, to BindVerifyCodeActivity for verification. start puts originSmsCode into the
 * launching intent. onCreate inflates the layout, wires the close and next clicks, then calls
 * initViews, which hooks text changes to enableNext so next is enabled only at 11 trimmed
 * characters. onActivityResult finishes this screen with RESULT_OK when the verification request
 * returns OK. Each method and listener first offers the call to PatchProxy and returns early when
 * it reports the call as handled.
 */
package com.zalmevik.features.common.setting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.EditTextWithClearButton
import app.font2.FontManager
import app.util6.ClickThrottle

class RebindPhoneActivity : BaseActivity() {

    companion object RebindPhoneLauncher {
        /**
         * Request code handed to the verification screen; onActivityResult reacts only to results
         * carrying this value.
         */
        const val VERIFY_CODE_REQUEST_CODE = 1

        /**
         * originSmsCode may be null. It is stored under the same extra key that the next click
         * handler in onCreate reads back, so the two key strings must stay equal.
         */
        fun start(context: Context, originSmsCode: String?) {
            if (PatchProxy.applyVoidTwoRefs(context, originSmsCode, this, RebindPhoneLauncher::class.java, "1")) {
                return
            }
            val intent = android.content.Intent(context, RebindPhoneActivity::class.java)
            intent.putExtra("originSmsCode", originSmsCode)
            context.startActivity(intent)
        }
    }

    /**
     * Each view is looked up lazily on first access, so none of these properties may be read
     * before setContentView in onCreate has run.
     */
    private val ivCloseDelegate = lazy { findViewById<ImageView>(R.id.close_iv) }

    val ivClose: ImageView by ivCloseDelegate

    private val tvLoginTitleDelegate = lazy { findViewById<TextView>(R.id.tv_login_title) }

    val tvLoginTitle: TextView by tvLoginTitleDelegate

    private val countryCodeTvDelegate = lazy { findViewById<TextView>(R.id.country_code_tv) }

    val countryCodeTv: TextView by countryCodeTvDelegate

    private val phoneEtDelegate = lazy { findViewById<EditTextWithClearButton>(R.id.phone_et) }

    val phoneEt: EditTextWithClearButton by phoneEtDelegate

    private val nextTvDelegate = lazy { findViewById<TextView>(R.id.next_tv) }

    val nextTv: TextView by nextTvDelegate

    override fun getPageName() = "BIND_PHONE"

    fun enableNext() {
        if (PatchProxy.applyVoid(null, this, RebindPhoneActivity::class.java, "8")) {
            return
        }
        // Surrounding spaces are ignored: " 12345678901 " trims to 11 characters and enables next,
        // while 10 characters leave it disabled. The content is not checked to be digits.
        val phoneStr = phoneEt.text.toString().trim()
        nextTv.isEnabled = phoneStr.length == 11
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun initViews() {
        if (PatchProxy.applyVoid(null, this, RebindPhoneActivity::class.java, "7")) {
            return
        }
        countryCodeTv.typeface = FontManager.getOswaldRegularFor(this)
        phoneEt.typeface = FontManager.getOswaldRegularFor(this)

        // Every completed edit re-evaluates the next button. The before and on hooks only offer
        // the call to PatchProxy.
        phoneEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "3")) {
                    return
                }
                enableNext()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (PatchProxy.isSupport(javaClass) &&
                    PatchProxy.applyVoidFourRefs(s, start, count, after, this, javaClass, "1")) {
                    return
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (PatchProxy.isSupport(javaClass) &&
                    PatchProxy.applyVoidFourRefs(s, start, before, count, this, javaClass, "2")) {
                    return
                }
            }

        })

        // Focus and the keyboard are deferred 500 ms on the view's message queue rather than
        // applied immediately.
        phoneEt.postDelayed({
            if (PatchProxy.applyVoidOneRefsWithListener(this, null, RebindPhoneActivity::class.java, "17")) {
                return@postDelayed
            }
            phoneEt.requestFocus()
            UiStringUtils.showKeyboard(phoneEt)
            PatchProxy.onMethodExit(RebindPhoneActivity::class.java, "17")
        }, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (PatchProxy.isSupport(RebindPhoneActivity::class.java) &&
            PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, RebindPhoneActivity::class.java, "9")) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == VERIFY_CODE_REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK) {
            setResult(android.app.Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RebindPhoneActivity::class.java, "6")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Must come before the wiring below, since the lazy views resolve against this layout.
        setContentView(R.layout.activity_login)

        ivClose.setOnClickListener {
            if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, RebindPhoneActivity::class.java, "15")) {
                return@setOnClickListener
            }
            finish()
            PatchProxy.onMethodExit(RebindPhoneActivity::class.java, "15")
        }

        tvLoginTitle.text = "绑定新手机号"

        // Looks up next_tv directly; it is the same view as nextTv.
        findViewById<View>(R.id.next_tv).setOnClickListener {
            if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, RebindPhoneActivity::class.java, "16")) {
                return@setOnClickListener
            }
            // Taps within ClickThrottle's short interval are dropped, and the handler still
            // reports method exit to PatchProxy.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(RebindPhoneActivity::class.java, "16")
                return@setOnClickListener
            }
            // Sends the untrimmed phone text, whereas enableNext judged the trimmed length.
            BindVerifyCodeActivity.Starter.start(
                this,
                phoneEt.text.toString(),
                "",
                countryCodeTv.text.toString(),
                intent.getStringExtra("originSmsCode"),
                "",
                VERIFY_CODE_REQUEST_CODE
            )
            PatchProxy.onMethodExit(RebindPhoneActivity::class.java, "16")
        }

        // titleBar(ivClose) hands the close button to ImmersionBar so it can be positioned against
        // the transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(ivClose).init()

        // Runs last, once the layout and click handlers are in place.
        initViews()
    }
}
