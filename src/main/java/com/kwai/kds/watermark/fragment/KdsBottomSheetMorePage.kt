/*
 * Builds the "more" page of the debug bottom sheet: after the view is created it wires each
 * settings row, then caps the scroll area height and hides the soft keyboard on scroll. Switch
 * rows that are seeded read their state from DebugSettings, and the listener classes write changes
 * back. Buttons open feedback, React dev support, a KopDebug entrance and a storage dialog. The
 * gesture highlight rows act on the live React root view reached through krnContextRef, so they do
 * nothing once that context is gone.
 */
package com.kwai.kds.watermark.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.fragments.KdsDebugPageFragment
import com.kuaishou.krn.debug.itemview.KdsDebugItemButtonView
import com.kuaishou.krn.debug.itemview.KdsDebugItemSwitchView
import com.kuaishou.krn.debug.reportDebugEvent
import com.kuaishou.krn.debug.showDebugTip
import com.kwai.kop.debug.KopDebug
import com.kwai.sun.hisense.R
import app.krn.context.KrnContext
import com.kwai.sun.hisense.util.util.ScreenUtils
import debugconfig.DebugSettings
import java.lang.ref.WeakReference

class KdsBottomSheetMorePage : KdsDebugPageFragment(R.layout.krn_debug_bottom_sheet_more) {

    /**
     * Held weakly so the page does not keep the KRN context alive. It must be set before
     * onViewCreated for the dev support row to get a listener; other readers call get() again each
     * time and fall back to empty strings or skipped calls.
     */
    var krnContextRef: WeakReference<KrnContext>? = null

    /**
     * Returns silently if the fragment is detached or has no view yet, since the window token
     * comes from this fragment's root view.
     */
    private fun hideKeyboard() {
        val ctx = context ?: return
        val view = view ?: return
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Sends a debug event whose payload is a JSON object with tabName and actionName keys,
     * serialized with the Gson instance from KrnManager's common params.
     */
    private fun reportClick(tabName: String, actionName: String) {
        val elementPackage: MutableMap<String, String> = HashMap<String, String>()
        elementPackage["tabName"] = tabName
        elementPackage["actionName"] = actionName
        val json = KrnManager.get().commonParams.gson.toJson(elementPackage)
        reportDebugEvent(json)
    }


    /**
     * Reads switch states once at setup, so changes made elsewhere while the page is open are not
     * reflected on the switches.
     */
    @SuppressLint("SetTextI18n")
    private fun initSettingConfig(view: View, context: Context) {
        view.findViewById<KdsDebugItemButtonView>(R.id.kds_feedback).setOnClickListener(FeedbackContactClickListener(context))

        val keepScreenOnView = view.findViewById<KdsDebugItemSwitchView>(R.id.keep_screen_on)
        keepScreenOnView.setChecked(DebugSettings.get().isKeepScreenOnEnabled())
        keepScreenOnView.setOnCheckedChangeListener(KeepScreenOnSwitchListener(context))

        val consoleSwitchView = view.findViewById<KdsDebugItemSwitchView>(R.id.console_enable_switch)
        consoleSwitchView.setChecked(DebugSettings.get().isVConsoleEnabled())
        consoleSwitchView.setOnCheckedChangeListener(VConsoleSwitchListener(context))

        // react dev support
        if (krnContextRef != null && krnContextRef!!.get() != null) {
            val currentKrnContext = krnContextRef!!.get()!!
            val rnOfficialDevSupportView = view.findViewById<KdsDebugItemButtonView>(R.id.rn_official_dev_support)
            val launchOptions = currentKrnContext.launchModel.launchOptions
            rnOfficialDevSupportView.setOnClickListener(
                RnDevSupportClickListener(
                    currentKrnContext, launchOptions, context
                )
            )
        }

        view.findViewById<KdsDebugItemButtonView>(R.id.react_kxb_view).setOnClickListener {
            KopDebug.openDebugEntrance(this.activity!!, "rt")
        }

        view.findViewById<KdsDebugItemButtonView>(R.id.look_storage).setOnClickListener {
            reportClick(
                it.context.getString(R.string.krn_watermark_more),
                it.context.getString(R.string.krn_look_storage)
            )
            // Bundle id and component name default to empty strings when the context has been
            // collected, so the dialog still opens.
            val kdsDebugStorageDialogFragment =
                KdsDebugStorageDialogFragment(krnContextRef?.get()?.bundleId ?: "", krnContextRef?.get()?.componentName ?: "")
            // The cast requires the row's context to be a FragmentActivity; any other host would
            // throw here.
            kdsDebugStorageDialogFragment.show(
                (it.context as FragmentActivity).supportFragmentManager,
                "KdsDebugStorageDialogFragment"
            )
        }

        val gestureHLSwitchView = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_gesture_highlight)
        // This switch is not seeded from a stored value, and toggling it affects only the current
        // root view without being persisted.
        gestureHLSwitchView.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                krnContextRef?.get()?.activity?.getKrnDelegate()?.reactRootView?.setEnableHighLightTargetView(isChecked)
            }
        })

        val downColorEdit: EditText = view.findViewById<EditText>(R.id.down_color)
        val moveColorEdit: EditText = view.findViewById<EditText>(R.id.move_color)

        // 刷新手势触发高亮色值
        view.findViewById<View>(R.id.refresh_gesture_high_light_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    val downColor = downColorEdit.editableText.toString()
                    val moveColor = moveColorEdit.editableText.toString()
                    // If the context or root view is gone this call is skipped, yet the fields are
                    // still recolored and the tip still shows. Color.parseColor throws
                    // IllegalArgumentException on a value such as "red1"; the catch swallows it
                    // and skips the remaining background update and the tip.
                    krnContextRef?.get()?.activity?.getKrnDelegate()?.reactRootView?.P(
                        downColor, moveColor
                    )
                    downColorEdit.setBackgroundColor(Color.parseColor(downColor))
                    moveColorEdit.setBackgroundColor(Color.parseColor(moveColor))
                    showDebugTip(context, "已更新手势高亮色值, 仅当前页生效")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        val memoryProfileSwitchView = view.findViewById<KdsDebugItemSwitchView>(R.id.krn_enable_memory_profile_panel)
        // Seeded from the stored flag; the listener persists each change, which its toast says
        // takes effect only after an app restart.
        memoryProfileSwitchView.setChecked(DebugSettings.get().isKrnMemoryProfilePanelEnabled)
        memoryProfileSwitchView.setOnCheckedChangeListener(MemoryProfileSwitchListener(context))
    }

    /**
     * Requires API 23 because View.OnScrollChangeListener on ScrollView is only available from
     * that level.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context!!
        initSettingConfig(view, context)

        // 滑动时收起软键盘
        val scrollView = view.findViewById<ScrollView>(R.id.scrollView_more)
        scrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Only vertical movement hides the keyboard; horizontal scroll changes leave it
                // open.
                if (scrollY != oldScrollY) {
                    hideKeyboard()
                }
            }
        })
        // 设置弹框高度为屏幕高度的 0.7
        scrollView.setLayoutParams(
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenHeight(getContext()) * 0.7).toInt()
            )
        )
    }

    /**
     * The title uses the same string resource that the storage click reports as its tabName.
     */
    override fun registerPageName(): String {
        return getString(R.string.krn_watermark_more)
    }

}
