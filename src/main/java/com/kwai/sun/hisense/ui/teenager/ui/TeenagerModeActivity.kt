/*
 * Shows whether teenager mode is on and lets the user start turning it on or off. The choice
 * between the on and off layouts is read from TeenagerModeManager.teenagerMode once, in onCreate,
 * by initView. That method also turns two fixed character ranges of the agreement text into links
 * that open in-app web pages. initListener then wires the buttons: opening needs the agreement
 * image to be selected first, and closing goes either to an appeal web page or to
 * TeenagerModeVerifyActivity. The choice of closing path depends on
 * TeenagerModeManager.isTeenagerOptionEnabled().
 */
package com.kwai.sun.hisense.ui.teenager.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.TeenagerModeManager
import app.ui.constants.WebUrls
import service.ServiceLocator

class TeenagerModeActivity : BaseActivity() {
    /**
     * Every view field is a lazy findViewById, resolved on first access. They must not be touched
     * before setContentView in onCreate, or the lookup returns null into a non-null type and
     * fails.
     */
    val toolbar: CustomToolBar by lazy {
        findViewById(R.id.tool_bar)
    }
    val textTeenagerTitle: TextView by lazy {
        findViewById(R.id.text_teenager_title)
    }
    val textTeenagerSubtitle: TextView by lazy {
        findViewById(R.id.text_teenager_subtitle)
    }
    val imageHint1: ImageView by lazy {
        findViewById(R.id.image_hint1)
    }
    val imageHint2: ImageView by lazy {
        findViewById(R.id.image_hint2)
    }
    val imageHint3: ImageView by lazy {
        findViewById(R.id.image_hint3)
    }
    val imageHint4: ImageView by lazy {
        findViewById(R.id.image_hint4)
    }
    val textHint1: TextView by lazy {
        findViewById(R.id.text_hint1)
    }
    val textHint2: TextView by lazy {
        findViewById(R.id.text_hint2)
    }
    val textHint3: TextView by lazy {
        findViewById(R.id.text_hint3)
    }
    val layoutAgreement: View by lazy {
        findViewById(R.id.layout_agreement)
    }
    val agreeTitle: View by lazy {
        findViewById(R.id.text_agreement_title)
    }
    val imageAgreement: ImageView by lazy {
        findViewById(R.id.image_agreement)
    }
    val textAgreement: TextView by lazy {
        findViewById(R.id.text_agreement)
    }
    val textOpenMode: TextView by lazy {
        findViewById(R.id.text_open_mode)
    }
    val textCloseMode: TextView by lazy {
        findViewById(R.id.text_close_mode)
    }
    val textForgotPassword: TextView by lazy {
        findViewById(R.id.text_forgot_password)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView and initListener, because those are the first to read the lazy
        // view fields.
        setContentView(R.layout.activity_teenager_mode)
        initView()
        initListener()
    }

    override fun getPageName(): String = "TEENAGER_STYLE_SETTING"

    /**
     * Reports the mode as "open" or "close" for this page, read fresh each time it is called.
     */
    override fun getPageParam(): Bundle {

        val bundle = Bundle()
        bundle.putString("teenager_style_status", if (TeenagerModeManager.teenagerMode) "open" else "close")
        return bundle
    }

    fun initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(R.id.tool_bar)
                .init()
        // The same left-button handler closes the screen whatever the mode.
        toolbar.setMidTitle("青少年模式")
        toolbar.setNavLeftClickListener {
            finish()
        }
        // Enabled layout: shows closing, hides the agreement row and open button, and swaps all
        // four hint icons to the lock drawable. The else branch mirrors this with unlock icons.
        if (TeenagerModeManager.teenagerMode)  {
            textTeenagerTitle.text = "青少年模式已开启"
            textCloseMode.visibility = View.VISIBLE

            // When the option is enabled, closing already leads to the appeal page (see
            // initListener), which is where the forgot-password link goes. So that link is shown
            // only when the option is off.
            if(TeenagerModeManager.isTeenagerOptionEnabled()) {
                textForgotPassword.visibility = View.GONE
            } else {
                textForgotPassword.visibility = View.VISIBLE
            }
            layoutAgreement.visibility = View.GONE
            textOpenMode.visibility = View.GONE
            imageHint1.setImageResource(R.drawable.icon_teenager_lock)
            imageHint2.setImageResource(R.drawable.icon_teenager_lock)
            imageHint3.setImageResource(R.drawable.icon_teenager_lock)
            imageHint4.setImageResource(R.drawable.icon_teenager_lock)
        } else {
            textTeenagerTitle.text = "青少年模式未开启"
            textCloseMode.visibility = View.GONE
            textForgotPassword.visibility = View.GONE
            layoutAgreement.visibility = View.VISIBLE
            textOpenMode.visibility = View.VISIBLE
            imageHint1.setImageResource(R.drawable.icon_teenager_unlock)
            imageHint2.setImageResource(R.drawable.icon_teenager_unlock)
            imageHint3.setImageResource(R.drawable.icon_teenager_unlock)
            imageHint4.setImageResource(R.drawable.icon_teenager_unlock)
        }
        // Runs in both branches, even though the agreement row is hidden when the mode is on.
        initAgreeText()
    }

    fun initAgreeText() {
        // Builds on the text already set from the layout. Both spans below need that text to be at
        // least 31 characters long, or setSpan throws.
        val spanBuilder = SpannableStringBuilder(textAgreement.text)
        val clickSpanXieyi = object : ClickableSpan() {
            override fun onClick(view: View) {
                ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url",
                                "https://h5.app.example/html/yitian/app/content/index.html?cid=teenagerprotect&app=highsheng&__navBtnStyle=back&layoutType=1")
                        .withString("web_view_title", "青少年守护协议及家长告知函")
                        .navigate(this@TeenagerModeActivity)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Overrides the default link look: a fixed colour and no underline.
                textPaint.color = Color.parseColor("#00D778")
                textPaint.isUnderlineText = false
            }
        }
        val clickSpanZhengce = object : ClickableSpan() {
            override fun onClick(view: View) {
                ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url",
                                "https://h5.app.example/html/yitian/app/content/index.html?cid=erxinbaoguize&app=highsheng&layoutType=1")
                        .withString("web_view_title", "儿童隐私政策")
                        .navigate(this@TeenagerModeActivity)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor("#00D778")
                textPaint.isUnderlineText = false
            }
        }
        // Fixed character ranges of the two document titles inside the agreement text
        spanBuilder.setSpan(clickSpanXieyi, 7, 22, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        // Starts at index 22, exactly where the first span ends. With the ranges 7–22 and 22–31, a
        // tap at any index in either range goes to one link only.
        spanBuilder.setSpan(clickSpanZhengce, 22, 31, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        textAgreement.text = spanBuilder
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan
        // onClick handlers.
        textAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Stops a coloured background from appearing over a link while it is pressed.
        textAgreement.highlightColor = Color.TRANSPARENT
    }

    fun initListener() {
        agreeTitle.setOnClickListener {
            // The image's selected state serves as the agreement checkbox. It is flipped by
            // tapping the title view, not the image itself.
            imageAgreement.isSelected = !imageAgreement.isSelected
        }
        textOpenMode.setOnClickListener {
            // The agreement check applies only while the mode is off. When the mode is on, this
            // button is hidden by initView anyway.
            if (!TeenagerModeManager.teenagerMode && !imageAgreement.isSelected) {
                ToastUtil.showToast("请先阅读并勾选协议")
                return@setOnClickListener
            }
            startActivity(Intent(this, TeenagerModeFirstStepActivity::class.java))
        }
        textCloseMode.setOnClickListener {
            // Same condition that hid the forgot-password link. When true, closing opens the
            // appeal page; otherwise it opens TeenagerModeVerifyActivity.
            if(TeenagerModeManager.isTeenagerOptionEnabled()) {
                ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url",WebUrls.RELEASE_TEENAGE_MODE_URL)
                        .withString("web_view_title", "青少年模式申诉")
                        .navigate(this)
            } else {
                startActivity(Intent(this, TeenagerModeVerifyActivity::class.java))
            }
        }
        // Opens the same appeal page and title as the enabled-option close path.
        textForgotPassword.setOnClickListener {
            ServiceLocator.build("hisense://common/webview")
                    .withString("web_view_url",WebUrls.RELEASE_TEENAGE_MODE_URL)
                    .withString("web_view_title", "青少年模式申诉")
                    .navigate(this)
        }
    }
}
