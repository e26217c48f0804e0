/*
 * Shows a debug-only screen that closes itself at once unless the app is debuggable. Otherwise it
 * styles the status bar around the toolbar and makes a text view open a fixed krn deep link
 * through an ACTION_VIEW intent. Both views are looked up lazily with findViewById, so they
 * resolve against whatever layout is set when first read. A helper builds a box-key dialog URL
 * whose query values are URL-encoded.
 */
package com.zalmevik.component.krn.debug

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.logging2.Logger2
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import java.net.URLEncoder

class HisenseMemDebugActivity : BaseActivity() {

    /**
     * The lookup runs on the first read of toolBar and the result is cached, so that read must
     * come after setContentView.
     */
    private val toolBarDelegate = lazy { findViewById<CustomToolBar>(R.id.tool_bar) }

    val toolBar: CustomToolBar by toolBarDelegate

    private val textJumpDelegate = lazy { findViewById<TextView>(R.id.text_jump) }

    val textJump: TextView by textJumpDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the debuggable check, so the lazy views would find it even on
        // the early-finish path.
        setContentView(R.layout.krn_activity_mem_debug)

        // Non-debuggable builds finish and return here, so they never get bar styling or the click
        // listener.
        if (!AppContextHolder.isDebuggable()) {
            finish()
            return
        }

        // Passing toolBar to titleBar is the first read of that property, which triggers its
        // findViewById lookup.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()

        textJump.setOnClickListener {
            // A tap that comes too soon after the last one is dropped, so rapid taps don't launch
            // several copies of the screen.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("imv://krn?bundleId=DEBUG_BUNDLE&componentName=demo&title=Text&themeStyle=1")
                )
            )
        }
    }

    @Suppress("Unused")
    fun buildBoxKeyDialogUrl(): String {
        // Each value is encoded as UTF-8, so "#220000" becomes "%23220000", while keyAmount is
        // appended unencoded. If anything throws, the error is logged and whatever was built so
        // far is returned.
        val builder = StringBuilder()
        try {
            builder.append("imv://krn?bundleId=IMVMagicBoxKey&componentName=IMVMagicBoxKey&maskOpacity=0")
                .append("&boxIcon=").append(URLEncoder.encode("https://assets.example/kos/nlav10183/diewubtn1.png", "UTF-8"))
                .append("&boxName=").append(URLEncoder.encode("11111111", "UTF-8"))
                .append("&keyAmount=").append(1)
                .append("&sendWindowStartColor=").append(URLEncoder.encode("#220000", "UTF-8"))
                .append("&sendWindowEndColor=").append(URLEncoder.encode("#FFF6F6", "UTF-8"))
                .append("&optionButtonClickColor=").append(URLEncoder.encode("#742520", "UTF-8"))
                .append("&optionButtonClickTextColor=").append(URLEncoder.encode("#4D1412", "UTF-8"))
                .append("&optionButtonUnclickColor=").append(URLEncoder.encode("#C8B5B3", "UTF-8"))
                .append("&sendButtonImage=").append(URLEncoder.encode("https://assets.example/kos/nlav10183/diewubth2.png", "UTF-8"))
                .append("&sendButtonTextColor=").append(URLEncoder.encode("#C8B5B3", "UTF-8"))
        } catch (e: Exception) {
            Logger2.ImLogger.error("box_key", Log.getStackTraceString(e))
        }
        return builder.toString()
    }
}
