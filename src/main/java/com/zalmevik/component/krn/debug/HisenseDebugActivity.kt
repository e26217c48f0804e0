package com.zalmevik.component.krn.debug

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import by.LogHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kuaishou.krn.debug.KrnDebugActivity
import com.kuaishou.krn.model.LaunchModel
import com.kuaishou.krn.page.KrnReactContainerView
import com.kwai.sun.hisense.R
import service.ServiceLocator
import debugconfig.DebugConfig
import app.util6.ClickThrottle
import ya.DefaultBackHandler
import java.net.URLEncoder

class HisenseDebugActivity : BaseActivity(), DefaultBackHandler {
    /**
     * Each view is looked up lazily on first access, so none may be touched before setContentView
     * runs in onCreate, or the lookup finds no view.
     */
    val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    val editTextUrl by lazy { findViewById<EditText>(R.id.edit_url) }
    val editTextBundleId by lazy { findViewById<EditText>(R.id.edit_bundle_id) }
    val editTextBundleName by lazy { findViewById<EditText>(R.id.edit_bundle_name) }
    val textJump by lazy { findViewById<TextView>(R.id.text_jump) }
    val textJumpDebug by lazy { findViewById<TextView>(R.id.text_jump_debug) }
    val textJumpValteVex by lazy { findViewById<TextView>(R.id.text_jump_tk_debug) }
    val textJumpTKInnerBundle by lazy { findViewById<TextView>(R.id.text_jump_tk_inner_bundle) }
    val textLoadingToView by lazy { findViewById<TextView>(R.id.text_loading_to_view) }
    val textLoadingDialog by lazy { findViewById<TextView>(R.id.text_loading_to_dialog) }
    val reactContainerDebug by lazy { findViewById<KrnReactContainerView>(R.id.react_container) }

    /**
     * Each query value is URL-encoded as UTF-8, so characters such as '#' in the colours become
     * %23 and do not start a fragment. If encoding throws, the error is logged and whatever was
     * appended so far is returned, which may be partial or empty.
     */
    fun buildBoxKeyDialogUrl(): String {
        val url = StringBuilder()
        try {
            url.append("imv://krn?bundleId=IMVMagicBoxKey&componentName=IMVMagicBoxKey&maskOpacity=0")
                .append("&boxIcon=")
                .append(
                    URLEncoder.encode(
                        "https://cdn.example/kos/nlav10183/diewubtn1.png",
                        "UTF-8"
                    )
                )
                .append("&boxName=")
                .append(URLEncoder.encode("11111111", "UTF-8"))
                .append("&keyAmount=").append(1)
                .append("&sendWindowStartColor=")
                .append(URLEncoder.encode("#220000", "UTF-8"))
                .append("&sendWindowEndColor=")
                .append(URLEncoder.encode("#FFF6F6", "UTF-8"))
                .append("&optionButtonClickColor=")
                .append(URLEncoder.encode("#742520", "UTF-8"))
                .append("&optionButtonClickTextColor=")
                .append(URLEncoder.encode("#4D1412", "UTF-8"))
                .append("&optionButtonUnclickColor=")
                .append(URLEncoder.encode("#C8B5B3", "UTF-8"))
                .append("&sendButtonImage=")
                .append(URLEncoder.encode("https://cdn.example/kos/nlav10183/diewubth2.png", "UTF-8"))
                .append("&sendButtonTextColor=")
                .append(URLEncoder.encode("#C8B5B3", "UTF-8"))
        } catch (ex: Exception) {
            LogHolder.log.e("box_key", Log.getStackTraceString(ex))
        }
        return url.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.krn_activity_debug)

        // The activity finishes unless debug mode is on or the version code equals 999999. The
        // return stops the rest of onCreate from wiring views on an activity that is finishing.
        if (!DebugConfig.isDebug() && DebugConfig.versionCode != 999999) {
            finish()
            return
        }

        // Makes the status bar transparent with dark icons and passes the toolbar as the title
        // bar, so the layout leaves room for the status bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        toolBar.setNavLeftClickListener { finish() }

        textJump.setOnClickListener {

            // A non-empty URL field takes priority: the bundle fields are ignored and the parsed
            // URI goes to whichever activity handles ACTION_VIEW for it.
            if (!editTextUrl.text?.toString().isNullOrEmpty()) {
                val uri: Uri = Uri.parse(editTextUrl.text.toString())
                val i = Intent(Intent.ACTION_VIEW, uri)
                startActivity(i)
                return@setOnClickListener
            }

            // Both bundle fields are required, with the id checked first. Each empty field shows a
            // toast and stops the click.
            if (editTextBundleId.text.toString().isEmpty()) {
                ToastUtil.showToast("填写BundleId")
                return@setOnClickListener
            }

            if (editTextBundleName.text.toString().isEmpty()) {
                ToastUtil.showToast("填写组件名")
                return@setOnClickListener
            }

            val url: String = String.format(
                "imv://krn?bundleId=%s&componentName=%s&title=Text&themeStyle=1",
                editTextBundleId.text.toString(),
                editTextBundleName.text.toString()
            )
            val uri: Uri = Uri.parse(url)
            val i = Intent(Intent.ACTION_VIEW, uri)
            startActivity(i)
        }

        textJumpDebug.setOnClickListener {
            // Taps that ClickThrottle reports as too fast are dropped, so a quick double tap does
            // not open the page twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            KrnDebugActivity.start(this)
        }

        textJumpValteVex.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The target activity is named by package and class strings rather than a class
            // reference, and FLAG_ACTIVITY_NEW_TASK is set on the intent.
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = ComponentName("com.kwai.hisense", "com.zalmevik.component.tk.ValteVexSettingActivity")
            startActivity(intent)
        }

        textJumpTKInnerBundle.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = ComponentName("com.kwai.hisense", "com.zalmevik.component.tk.ValteVexBundleActivity")
            startActivity(intent)
        }

        // This button has no ClickThrottle check. It routes to the app link handler and passes the
        // box-key URL under the router_request_build_uri key.
        textLoadingDialog.setOnClickListener {
            ServiceLocator.route("hisense://app/link")
                .putString(
                    "router_request_build_uri",
                    buildBoxKeyDialogUrl()
                )
                .navigate(this)
        }

        textLoadingToView.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener

            if (editTextBundleId.text.toString().isEmpty()) {
                ToastUtil.showToast("填写BundleId")
                return@setOnClickListener
            }

            if (editTextBundleName.text.toString().isEmpty()) {
                ToastUtil.showToast("填写组件名")
                return@setOnClickListener
            }

            // The bundle loads into the container inside this layout rather than on a new page,
            // with the enableShowError and enableLoading extras set to false.
            reactContainerDebug.startApplication(
                this,
                LaunchModel.Builder()
                    .setBundleId(editTextBundleId.text.toString())
                    .setComponentName(editTextBundleName.text.toString())
                    .putExtraBoolean("enableShowError", false)
                    .putExtraBoolean("enableLoading", false)
                    .build()
            )
        }

        // The memory debug entry is visible only when isDebug is true. A build let in only by the
        // version code check therefore hides it.
        findViewById<TextView>(R.id.item_krn_debug_config_mem)
            .apply {
                visibility = if (DebugConfig.isDebug()) View.VISIBLE else View.GONE
                setOnClickListener {
                    if (ClickThrottle.isFastClick()) return@setOnClickListener
                    startActivity(Intent(this@HisenseDebugActivity, HisenseMemDebugActivity::class.java))
                }
            }
    }

    /**
     * The body is empty, so this call does nothing in this activity.
     */
    override fun invokeDefaultOnBackPressed() {}
}
