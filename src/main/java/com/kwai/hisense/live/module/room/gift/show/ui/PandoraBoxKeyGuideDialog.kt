/*
 * Shows a popup that cannot be cancelled, filled from a SendGiftResponse.LuckBoxKeyPopup: callers
 * construct it, call bind to set the icon, title and text, then call show. The go button opens a
 * routed page for the box and the current room, then closes the dialog. Apart from that button,
 * only the close icon dismisses it. The views are found lazily, so each one resolves only on first
 * use, after the init block has set the content layout.
 */
package com.kwai.hisense.live.module.room.gift.show.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import image.loadImage
import service.ServiceLocator
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.gift.model.SendGiftResponse
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R

/**取得钥匙引导弹窗*/
class PandoraBoxKeyGuideDialog(private var context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {
    private val layoutContainer by lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }

    private val imageLightning by lazy { findViewById<KwaiImageView>(R.id.image_pandora_box_key_icon) }

    private val textTitle: TextView by lazy { findViewById(R.id.text_pandora_box_key_title) }

    private val textContent: TextView by lazy { findViewById(R.id.text_pandora_box_key_content) }

    private val textGo: TextView by lazy { findViewById(R.id.text_pandora_box_key_go) }

    private val imageClose: ImageView by lazy { findViewById(R.id.image_vote_result_close) }

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * setContentView must run before imageClose is touched, because every lazy view is looked up
     * in the content that this call installs.
     */
    init {
        setContentView(R.layout.ktv_dialog_pandora_box_key_guide)
        imageClose.setOnClickListener {
            dismiss()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Clears any callbacks still pending on the main-thread handler once the dialog stops.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            layoutContainer.requestLayout()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(luckBoxKeyPopup: SendGiftResponse.LuckBoxKeyPopup): PandoraBoxKeyGuideDialog {
        imageLightning.loadImage(luckBoxKeyPopup.keyIcon)
        textTitle.text = luckBoxKeyPopup.title
        textContent.text = luckBoxKeyPopup.content
        textGo.clickWithTrigger {
            // The routed URI carries the box id plus the room id, llsid and a flag taken from
            // IxreNixManager, read when the button is tapped rather than when bind runs.
            ServiceLocator
                .build("hisense://app/link")
                .putString(
                    "router_request_build_uri",
                    "imv://kds/bottom_sheet?bundleId=IMVMagicBox&componentName=MagicBoxMainPage&skuId=${luckBoxKeyPopup.luckBoxId}&roomId=${IxreNixManager.instance.roomId}&llsId=${IxreNixManager.instance.llsid}&roomOwner=${IxreNixManager.instance.isAutoPlay}&dimMethod=3"
                )
                .start(context)
            dismiss()
        }
        return this
    }

    override fun show() {
        super.show()
        // The width is set after super.show, once the window is attached, so the dialog spans the
        // screen width while its height follows the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
