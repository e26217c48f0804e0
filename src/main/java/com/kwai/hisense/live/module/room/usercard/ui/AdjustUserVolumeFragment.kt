/*
 * Shows a full-width dialog at the bottom of the screen where one room user's volume can be turned
 * down or up. show() puts the user detail into the fragment arguments, and initData passes those
 * whole arguments to the shared view model's loadUserDetail. onViewCreated then reads the detail
 * back from the view model to fill in the avatar and name, and it hooks the minus and plus buttons
 * to changeVolume. Binding relies on the view model already holding the detail that came from
 * those arguments.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.module.room.usercard.viewmodel.UserCardViewModel
import com.kwai.sun.hisense.R

/**
 * 单独调节音量
 */
class AdjustUserVolumeFragment(
) : BaseDialogFragment() {
    /**
     * Each view is looked up through requireView() on first use and then kept, so using one before
     * the view exists throws IllegalStateException.
     */
    private val avatarView: KwaiImageView by lazy { requireView().findViewById<KwaiImageView>(R.id.image_user_avatar) }
    private val nameView: TextView by lazy { requireView().findViewById<TextView>(R.id.text_user_name) }
    private val reduceView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_reduce) }
    private val addView: ImageView by lazy { requireView().findViewById<ImageView>(R.id.image_add) }

    /**
     * Takes no factory, so it reuses the player's UserCardViewModel when there is one and
     * otherwise uses an instance scoped to this fragment.
     */
    private val viewModel: UserCardViewModel by lazy(ViewModelInitializer(null, this))

    companion object {
        fun show(activity: FragmentActivity, userDetail: IxreNixUserDetail?) {
            AdjustUserVolumeFragment().apply {
                arguments = Bundle().apply {
                    // A null userDetail is stored as null, and the view model reads the whole
                    // Bundle, so this key is what links the two.
                    putSerializable("KEY_ROOM_USER_DETAIL", userDetail)
                }
            }.show(activity.supportFragmentManager, AdjustUserVolumeFragment::class.java.name)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_adjust_user_volume, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.loadUserDetail(arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // bottom theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // With no dialog or window, for example when the fragment is not shown as a dialog, the
        // layout tweaks are skipped.
        if (dialog == null || window == null) {
            return
        }
        // Stops the window from resizing when the keyboard opens.
        window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    private fun setClickListeners() {
        // false lowers the volume and true raises it; the view model works out the actual level.
        reduceView.clickWithTrigger { viewModel.changeVolume(false) }
        addView.clickWithTrigger { viewModel.changeVolume(true) }
    }

    private fun bindUserInfo(view: View) {
        // Both fields are read null-safely, so a missing detail passes a null URL and a null name.
        avatarView.bindUrl(viewModel.getRoomUserDetail()?.avatar)
        nameView.text = viewModel.getRoomUserDetail()?.nickName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindUserInfo(view)
        setClickListeners()
    }
}
