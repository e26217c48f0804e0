/*
 * Edits the chat group attached to a team, either the recruit group or the member group, chosen by
 * the integer argument stored by create(). onViewCreated reads that type, titles the page, wires
 * listeners and observes the view model's TeamInfo. bindInfo copies the fields for that type into
 * the form, and uploadQrcode replaces the QR code image and ids. The fields type, qrcodeUrl and
 * qrcodeTaskId are shared by all of these. On save, submit checks the form, hands the values to
 * updateGroupSettings and removes the fragment.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.TeamInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import java.io.File
import drabefen.TeamDetailViewModel
import app.transfer.FileUploadManager
import app.util6.ClickThrottle

/**
 * 团员群 招募群设置页面
 **/
class TeamSubInfoFragment : BaseFragment() {

    /**
     * TYPE_EDIT_KEY carries RECRUIT_TYPE or MEMBER_TYPE, and that value picks which TeamInfo
     * fields the page reads and writes.
     */
    companion object {
        const val TAG = "TeamSubInfoFragment"
        const val MEMBER_FRAGMENT_TAG = "TeamSubInfoFragmentMember"
        const val TYPE_EDIT_KEY = "TYPE_EDIT"
        const val RECRUIT_TYPE = 1
        const val MEMBER_TYPE = 2

        /**
         * Stores the type in the arguments Bundle, which the framework keeps when it recreates the
         * fragment.
         */
        fun create(type: Int): TeamSubInfoFragment {
            return TeamSubInfoFragment().apply {
                this.arguments = Bundle().apply {
                    putInt(TYPE_EDIT_KEY, type)
                }
            }
        }
    }

    /**
     * Each view is looked up through requireView() on first use and then cached, so none may be
     * touched before onCreateView has returned the layout.
     */
    private val closeImage: ImageView by lazy { requireView().findViewById(R.id.image_team_sub_info_close) }
    private val saveText: TextView by lazy { requireView().findViewById(R.id.text_team_sub_info_save) }
    private val tvTitle: TextView by lazy { requireView().findViewById(R.id.tv_title) }
    private val tipsText: TextView by lazy { requireView().findViewById(R.id.tv_tips) }
    private val nameEdit: EditText by lazy { requireView().findViewById(R.id.edit_text_team_sub_name) }
    private val qqTypeLayout: ConstraintLayout by lazy { requireView().findViewById(R.id.constraint_team_sub_type_qq) }
    private val wechatTypeLayout: ConstraintLayout by lazy { requireView().findViewById(R.id.constraint_team_sub_type_wechat) }
    private val qqGroupLayout: ConstraintLayout by lazy { requireView().findViewById(R.id.constraint_team_sub_info_qq_group) }
    private val qqEdit: EditText by lazy { requireView().findViewById(R.id.edit_text_team_sub_qq) }
    private val qrcodeLayout: ConstraintLayout by lazy { requireView().findViewById(R.id.constraint_team_sub_info_qrcode) }
    private val qrcodeImage: KwaiImageView by lazy { requireView().findViewById(R.id.image_team_sub_info_qrcode) }
    private val canSendView: View by lazy { requireView().findViewById(R.id.view_setting_can_send_message) }
    private val canSendToggle: ToggleButton by lazy { requireView().findViewById(R.id.tb_setting_can_send_message) }

    private val viewModel: TeamDetailViewModel by lazy(ViewModelInitializer(null, this))

    /**
     * The QR code attached to the group: bindInfo loads it, a finished upload replaces it, and
     * submit needs a non-empty URL or a non-zero task id.
     */
    private var qrcodeTaskId: Long = 0
    private var qrcodeUrl: String = ""

    private val uploader = FileUploadManager()

    private var type =  RECRUIT_TYPE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_team_sub_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the upload when the view goes away, so upload work is tied to the view's
        // lifetime.
        uploader.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments hold no key, getInt gives 0, and every check of type == RECRUIT_TYPE
        // then takes its member branch.
        type = arguments?.getInt(TYPE_EDIT_KEY)?:RECRUIT_TYPE
        tvTitle.text = if (type == RECRUIT_TYPE)  "设置招募群"  else "设置团员群"
        tipsText.text = if (type == RECRUIT_TYPE)  "招募群仅未入团森友可见" else "团员群仅团员可见"
        bindListeners()
        observeViewModel()
        // Bound to viewLifecycleOwner, so the callback is removed with the view. Back then removes
        // this fragment rather than reaching the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = dismiss()
            }
        )
    }

    private fun bindListeners() {
        closeImage.setOnClickListener { onCloseClick(it) }
        saveText.setOnClickListener { onSaveClick(it) }
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Recomputes the save button state on each change to the name.
                updateSaveState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        qqTypeLayout.setOnClickListener { onRecruitTypeClick(it) }
        wechatTypeLayout.setOnClickListener { onMemberTypeClick(it) }
        qrcodeLayout.setOnClickListener { onAvatarClick(it) }
        // Sets the save button state once before any team data arrives.
        updateSaveState()
        canSendToggle.setOnToggleChanged { onCanSendCheckedChanged(it) }
    }

    private fun observeViewModel() {
        // Each new TeamInfo rebinds the form and overwrites what the user has typed so far.
        viewModel.getTeamLiveData().observe(viewLifecycleOwner, Observer { info ->
            bindInfo(info)
        })
    }

    /**
     * A null TeamInfo changes nothing. An empty group name falls back to a default label for the
     * type.
     */
    private fun bindInfo(info: TeamInfo?) {
        info?.let {
            if (type == RECRUIT_TYPE){
                if (!TextUtils.isEmpty(it.recruitGroupName)) {
                    nameEdit.setText(it.recruitGroupName)
                } else {
                    nameEdit.setText("招募群")
                }
            }else {
                if (!TextUtils.isEmpty(it.memberGroupName)) {
                    nameEdit.setText(it.memberGroupName)
                } else {
                    nameEdit.setText("团员群")
                }
            }

            val groupType =  if(type == RECRUIT_TYPE) it.recruitGroupType else it.memberGroupType
            // Group type 1 selects the WeChat layout and 2 selects the QQ layout. Any other value
            // keeps the current selection.
            when (groupType) {
                1 -> selectMemberType()
                2 -> selectRecruitType()
            }
            if(it.enableGroupNotify)
                canSendToggle.toggleOn()
            else
                canSendToggle.toggleOff()
            val qq:String?  = if(type == RECRUIT_TYPE) it.recruitQqNum else it.memberQqNum
            // The QQ field is written only when a number exists, so an empty value leaves typed
            // text in place.
            if (!TextUtils.isEmpty(qq)) {
                qqEdit.setText(qq)
            }
            qrcodeUrl = if (type == RECRUIT_TYPE) it.qrcodeUrl else it.memberQrCodeUrl ?: ""
            // The send-message row is shown only for a member group that has a QR code. Nothing
            // here hides it again.
            if (type == MEMBER_TYPE && !TextUtils.isEmpty(qrcodeUrl)) {
                canSendView.visibility = View.VISIBLE
            }
            qrcodeTaskId = if (type == RECRUIT_TYPE) it.qrcodeTaskId else it.memberQrcodeTaskId
            qrcodeImage.I(qrcodeUrl)
        }
    }

    /**
     * Marks the QQ layout and shows the QQ number row. submit maps this selection to group type 2.
     */
    private fun selectRecruitType() {
        qqTypeLayout.isSelected = true
        wechatTypeLayout.isSelected = false
        qqGroupLayout.visibility = View.VISIBLE
        updateSaveState()
    }

    /**
     * Marks the WeChat layout (group type 1 in submit) and hides the QQ row, so no group number is
     * asked for.
     */
    private fun selectMemberType() {
        qqTypeLayout.isSelected = false
        wechatTypeLayout.isSelected = true
        qqGroupLayout.visibility  = View.GONE
        updateSaveState()
    }

    private fun onAvatarClick(view: View) {
        // Each click handler here returns early while ClickThrottle.isShortInterval() is true.
        if (ClickThrottle.isShortInterval())
            return
        val activity = activity
        // Only acts when the host activity is TeamBaseInfoActivity.
        if (activity is TeamBaseInfoActivity) {
            activity.showImageDialog(true);
        };
    }

    private fun onSaveClick(view: View) {
        if (ClickThrottle.isShortInterval())
            return
        submit()
    }

    /**
     * Checks the form in order, and the first failure shows a toast and returns without
     * dismissing. Example: QQ selected with a blank number gives currentType 2, the group number
     * toast, and the page stays open.
     */
    private fun submit() {
        val name = nameEdit.text.toString().trim()
        val qq = qqEdit.text.toString().trim()
        val currentType = when {
            // The QQ layout maps to 2, WeChat to 1, and no selection to 0.
            qqTypeLayout.isSelected -> 2
            wechatTypeLayout.isSelected -> 1
            else -> 0
        }

        when {
            TextUtils.isEmpty(name) -> {
                ToastUtil.showToast("请填写群名")
                return
            }

            currentType == 0 -> {
                ToastUtil.showToast("请选择群类型")
                return
            }

            currentType == 2 && TextUtils.isEmpty(qq) -> {
                ToastUtil.showToast("请输入群号")
                return
            }

            // Either value passes the check. A URL loaded from TeamInfo with task id 0 passes, and
            // so does a non-zero task id with an empty URL.
            qrcodeUrl.isEmpty() && qrcodeTaskId == 0L-> {
                ToastUtil.showToast("请上传群二维码")
                return
            }
            else -> {
               // The page type and the chosen group type are passed as separate arguments,
               // together with the toggle state.
               viewModel.updateGroupSettings(name, type, currentType, qq, qrcodeUrl, qrcodeTaskId, canSendToggle.isToggleOn())
            }
        }
        // Reached only after updateGroupSettings, because each failed check returns first.
        dismiss()
    }

    private fun dismiss() {
        // Hides the keyboard from whatever view has focus before the fragment is removed.
        view?.findFocus()?.let {
            UiStringUtils.hideKeyboard(it)
        }

        // If fragmentManager is null, the safe-call chain does nothing. Otherwise the fragment is
        // removed with no enter animation and a slide-out exit.
        fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                0,
                R.anim.st_slide_right_out
            )
            ?.remove(this)
            ?.commit()
    }

    private fun updateSaveState() {
        // The name and type checks do not gate the button; submit() validates them.
        val nameEmpty = nameEdit.text == null || nameEdit.text.isEmpty()
        val typeSelected = qqTypeLayout.isSelected || wechatTypeLayout.isSelected
        // The button is enabled on every call, whatever the name and type state.
        saveText.isEnabled = true
    }

    private fun onCloseClick(view: View) {
        if (ClickThrottle.isShortInterval())
            return
        dismiss()
    }

    private fun onRecruitTypeClick(view: View) {
        if (ClickThrottle.isShortInterval())
            return
        selectRecruitType()
    }

    private fun onMemberTypeClick(view: View) {
        if (ClickThrottle.isShortInterval())
            return
        selectMemberType()
    }

    fun uploadQrcode(path: String) {
        // Shows the chosen local file at once, before the upload finishes.
        qrcodeImage.r(File(path), 0, 0)
        // A non-empty path on a member group makes the send-message row visible.
        if(type == MEMBER_TYPE && !TextUtils.isEmpty(path))canSendView.visibility = View.VISIBLE

        // Until onTaskPrepared runs, qrcodeUrl and qrcodeTaskId keep their earlier values, so a
        // save made before then sends the old code.
        uploader.uploadFile(path, KSUploaderKitCommon.MediaType.File, object : FileUploadManager.UploadCallback{
            override fun onTaskPrepared(
                path: String,
                taskId: Long,
                avatar: String
            ) {
                // The returned address, passed in as avatar, becomes the URL that submit sends.
                qrcodeUrl = avatar
                qrcodeTaskId = taskId
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.showToast("上传失败，请稍后再试")
                // Restore the previously saved QR code image
                val oldImage = if(type == RECRUIT_TYPE) viewModel.getTeamLiveData().value?.qrcodeUrl else  viewModel.getTeamLiveData().value?.memberQrCodeUrl
                // The image falls back to the team's stored code for this type, while qrcodeUrl
                // and qrcodeTaskId stay as they were.
                qrcodeImage.I(oldImage)
            }
        })

    }

    private fun onCanSendCheckedChanged(changed: Boolean) {
        if (ClickThrottle.isShortInterval())
            return
        // Sets the toggle to match the state the callback reports.
        if (changed)
            canSendToggle.toggleOn()
        else
            canSendToggle.toggleOff()
    }
}
