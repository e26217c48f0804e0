/*
 * Shows a full-screen dialog with the result of grabbing a red packet: the sender's avatar and
 * name, the packet cover, a title chosen by the diamonds won, a list of users and an optional
 * thank-you button. newInstance stores the model and room id in plain fields before calling show,
 * so they are set by the time onViewCreated binds the views, runs initView and then bindViewModel.
 * A tap on the thank-you layout asks the view model to receive the packet, and when redBagReceived
 * turns true the dialog dismisses. Every dismissal reports the packet id to
 * RedPacketDialogManager.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.RedBagReceiveViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.userinfo2.UserInfoProvider
import redpacket.adapter.RedPacketRecordAdapter
import ktv.redpacket.RedPacketDialogManager
import kotlin.jvm.JvmStatic

/**
 * ktv房间抢到红包dialog
 */

class KtvRedPacketResultDialogFragment : BaseDialogFragment() {

    private lateinit var sendAvatar: KwaiImageView

    private lateinit var sendName: TextView

    private lateinit var userList: RecyclerView

    private lateinit var thanksTextView: TextView

    private lateinit var thanksGift: KwaiImageView

    private lateinit var closeIv: ImageView

    private lateinit var cover: KwaiImageView

    private lateinit var thanksLayout: ViewGroup

    private lateinit var redPacketTitle: TextView

    private lateinit var redPacketSubTitle: TextView

    private var resultModel: RedBagResultModel? = null

    private val userAdapter = RedPacketRecordAdapter()

    private var roomId: String? = null

    /**
     * Resolved on first access and cached, even when the result is null; it is null when the
     * fragment is detached or its activity is missing, finishing or destroyed, so every use goes
     * through a safe call.
     */
    private val viewModel: RedBagReceiveViewModel? by lazy {
        val activity = activity
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            ViewModelProvider(this).get(RedBagReceiveViewModel::class.java)
        }
    }

    private fun initView() {
        // A tap anywhere on the root view closes the dialog.
        view?.findViewById<View>(R.id.root_view)?.let {
            it.clickWithTrigger {
                dismiss()
            }
        }

        // Gives list_root its own no-op click handler, so a tap on it is handled there rather than
        // reaching the root's dismiss handler when it sits inside root_view.
        view?.findViewById<View>(R.id.list_root)?.let {
            it.clickWithTrigger {}
        }
        userList.adapter = userAdapter
        userList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        closeIv.clickWithTrigger { dismiss() }
        sendAvatar.bindUrl(resultModel?.senderInfo?.headUrl)
        sendName.text = resultModel?.senderInfo?.nickName

        cover.bindUrl(resultModel?.skinBackUrl)
        // Without a return gift icon there is nothing to thank with, so the thank-you layout stays
        // hidden whatever the sender or mode.
        if (resultModel?.returnGiftIcon.isNullOrEmpty()) {
            thanksLayout.visibility = View.GONE
        } else {
            // True only when the room's play mode equals VOICE_LIVE_MODE; in that mode only
            // packets from the host can be thanked.
            val isArMode =
                IxreNixManager.instance.roomInfo?.playModeInfo?.playMode == IxreNixPlayMode.VOICE_LIVE_MODE.value
            // Only red packets sent by someone else can be thanked
            val showThanksLayout =
                resultModel?.senderInfo?.userId != UserInfoProvider.getUserId() && (!isArMode || resultModel?.senderInfo?.userId == IxreNixManager.instance.getHostUserId())
            // Example: in voice-live mode, a packet from a guest who is not the host hides the
            // layout, while one from the host shows it unless the current user is the host.
            if (showThanksLayout) {
                thanksLayout.visibility = View.VISIBLE
                thanksGift.bindUrl(resultModel?.returnGiftIcon)
                thanksTextView.text = resultModel?.returnGiftText
                KanasReporter.reportElementShow("THANK_FOR_GIFT_BUTTON")
            } else {
                thanksLayout.visibility = View.GONE
            }
        }

        // takeIf passes the model only when yourDiamonds is nonzero, and also then returns it
        // non-null, so the fallback branch runs only for zero diamonds or a missing model. For
        // example, 50 diamonds gives a 24sp title and a 16sp subtitle containing 50.
        resultModel?.takeIf { it.yourDiamonds != 0 }?.also {
            redPacketTitle.text = "恭喜你"
            redPacketTitle.textSize = 24f
            redPacketSubTitle.text = "获得 ${it.yourDiamonds} 钻石"
            redPacketSubTitle.textSize = 16f
        } ?: let {
            redPacketTitle.text = "红包溜走了"
            redPacketTitle.textSize = 20f
            redPacketSubTitle.text = "下次再接再厉"
            redPacketSubTitle.textSize = 20f
        }

        // A null user list leaves the adapter's data untouched.
        resultModel?.users?.also {
            userAdapter.setData(it)
        }

        sendAvatar.clickWithTrigger {
            // A missing sender id is passed on as an empty string; the fragment's context is cast
            // to FragmentActivity.
            RoomUserCardFragment.show(context as FragmentActivity, resultModel?.senderInfo?.userId ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom dialog theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_red_packet_result_dialog, container, false)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null model or id is turned into the text "null" by toString before it is reported.
        RedPacketDialogManager.dismissRedPacketDialog(resultModel?.redBagId.toString())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Stretches the window to the whole screen and clears its background, so only the
            // inflated layout draws the dimmed backdrop and card.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All lateinit views must be assigned here before initView reads them, or it would throw
        // an uninitialized-property error.
        sendAvatar = view.findViewById(R.id.sender_avatar)
        sendName = view.findViewById(R.id.sender_name)
        userList = view.findViewById(R.id.user_list)
        thanksTextView = view.findViewById(R.id.send_back_text)
        thanksGift = view.findViewById(R.id.send_gift)
        closeIv = view.findViewById(R.id.close_iv)
        cover = view.findViewById(R.id.red_packet_cover)
        thanksLayout = view.findViewById(R.id.thanks_layout)
        redPacketTitle = view.findViewById(R.id.red_packet_title)
        redPacketSubTitle = view.findViewById(R.id.red_packet_subtitle)
        initView()
        bindViewModel()
    }

    private fun bindViewModel() {
        thanksLayout.clickWithTrigger {
            // A missing room id is sent as an empty string.
            viewModel?.receiveRedBag(roomId ?: "", resultModel?.redBagId.toString())
            KanasReporter.reportOperationTask("THANK_FOR_GIFT_BUTTON")
        }
        // Observing with the view lifecycle owner stops updates once the view is destroyed; when
        // the view model is null nothing is observed.
        viewModel?.redBagReceived?.observe(this.viewLifecycleOwner, {
            if (it == true) {
                dismiss()
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            roomId: String,
            model: RedBagResultModel
        ): KtvRedPacketResultDialogFragment {
            // The fragment is shown immediately and returned, and its fields are filled before
            // show so they are present when its view is created.
            val fragment = KtvRedPacketResultDialogFragment()
            fragment.resultModel = model
            fragment.roomId = roomId
            fragment.show(fragmentManager, KtvRedPacketResultDialogFragment::class.java.simpleName)
            return fragment
        }
    }

}
