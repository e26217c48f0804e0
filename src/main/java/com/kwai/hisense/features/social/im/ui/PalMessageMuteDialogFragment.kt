/*
 * Shows a full-width dialog at the bottom of the screen with one toggle that displays and changes
 * a conversation's mute setting. On view creation it loads a conversation from KwaiIMManager in
 * the background, parses its extra bytes as PalBottomConfig JSON and sets the switch to match.
 * Toggling sends a new PalBottomConfig JSON through ReportViewModel.reportExtra, with palBottom
 * set to 1 or 0. The switch and the view model are created lazily, so they need the view and the
 * fragment to exist first.
 */
package com.kwai.hisense.features.social.im.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.imsdk.KwaiConversation
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiValueCallback
import com.kwai.sun.hisense.R
import app.helpers.PalBottomConfig
import serialization.GsonProvider

@SuppressLint("CheckResult")
class PalMessageMuteDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "PalMessageMuteDialogFragment"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager) {
            // Showing the dialog after state is saved would make the fragment transaction throw,
            // so the call is silently dropped.
            if (fragmentManager.isStateSaved) {
                return
            }
            PalMessageMuteDialogFragment().show(fragmentManager, TAG)
        }
    }

    /**
     * requireView throws until onCreateView has returned a view, so this is first used in
     * onViewCreated.
     */
    private val muteSwitch by lazy { requireView().findViewById<ToggleButton>(R.id.msg_switch) }

    /**
     * ViewModelInitializer gets no factory, so this fragment's default ViewModelProvider supplies
     * the ReportViewModel.
     */
    private val viewModel by lazy(ViewModelInitializer(null, this))

    /**
     * Holds the loaded conversation; it is null until the load succeeds, and stays null if the
     * load returns none.
     */
    private var conversation:KwaiConversation?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pal_msg_mute, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // With no dialog or window there is nothing to size, so the setup is skipped.
        if (this.dialog == null || window == null) {
            return
        }
        // Full width, content height, a transparent background and bottom gravity together place
        // the dialog as a panel along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mute state is kept as JSON in the conversation's extra bytes
        KwaiIMManager.getInstance().getConversation(
            0,
            "98",
            6,
            object :
                KwaiValueCallback<KwaiConversation>() {
                override fun onSuccess(data: KwaiConversation?) {
                    conversation = data
                    // A null conversation or null extra decodes to an empty string. Gson returns
                    // null for empty input, which leads to the off state.
                    val palBottomConfigJson = String(conversation?.extra ?: ByteArray(0), Charsets.UTF_8)
                    var palBottomConfig: PalBottomConfig? = null
                    // Parse failures are swallowed, which leaves the config null and the switch
                    // off.
                    try {
                        palBottomConfig = GsonProvider.gson.fromJson(
                            palBottomConfigJson,
                            PalBottomConfig::class.java
                        )
                    } catch (e: Exception) {
                    }
                    // Example: palBottom 1 or 2 turns the switch on, while a missing config, a
                    // null palBottom or 0 turns it off.
                    if (palBottomConfig?.palBottom == null || palBottomConfig.palBottom == 0) {
                        muteSwitch.setToggleOff()
                    } else {
                        muteSwitch.setToggleOn()
                    }
                }

                // Load errors are ignored, so the switch keeps its initial state.
                override fun onError(errorCode: Int, errorMsg: String?) {
                }
            }
        )
        // Each change writes a whole config in which only palBottom is set, under the same 98 used
        // in the conversation lookup.
        muteSwitch.setOnToggleChanged { on ->
            if (on) {
                viewModel.reportExtra(98, GsonProvider.gson.toJson(PalBottomConfig().apply { palBottom = 1 }))
                // The toast appears only when muting is turned on.
                ToastUtil.showToast("\u6d88\u606f\u5f31\u6253\u6270\u5df2\u5f00\u542f")
            } else {
                viewModel.reportExtra(98, GsonProvider.gson.toJson(PalBottomConfig().apply { palBottom = 0 }))
            }
        }
    }

}
