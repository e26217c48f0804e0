/*
 * Lets the user edit one team chat group, either the recruiting group (type 1) or the member group
 * (type 2), chosen by the "TYPE_EDIT" argument. onViewCreated reads that type, wires the listeners
 * and observes the team info LiveData in the activity-scoped TeamInfoViewModel, which fills the
 * fields through updateGroupInfo. A QR code image goes through MediaUploader in uploadQrcode,
 * whose async callbacks overwrite the shared qrcodeUrl and qrcodeTaskId fields. submit validates
 * the form, passes the values to viewModel.saveGroupInfo and then dismisses. editType must be set
 * before the observer runs, because every fill and save branch reads it.
 */
package com.kwai.sun.hisense.ui.drabefen.baseinfo.ui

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.TeamInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon
import uploader.MediaUploader
import java.io.File
import app.util6.ClickThrottle
import util.KeyboardUtil
import viewmodel.TeamInfoViewModel

class TeamSubInfoFragment : BaseFragment() {


    private val imageTeamSubInfoClose: ImageView by lazy {
        requireView().findViewById(R.id.image_team_sub_info_close)
    }
    private val textTeamSubInfoSave: TextView by lazy {
        requireView().findViewById(R.id.text_team_sub_info_save)
    }
    private val tvTitle: TextView by lazy {
        requireView().findViewById(R.id.tv_title)
    }
    private val tvTips: TextView by lazy {
        requireView().findViewById(R.id.tv_tips)
    }
    private val editTextTeamSubName: EditText by lazy {
        requireView().findViewById(R.id.edit_text_team_sub_name)
    }
    private val constraintTeamSubTypeQq: ConstraintLayout by lazy {
        requireView().findViewById(R.id.constraint_team_sub_type_qq)
    }
    private val constraintTeamSubTypeWechat: ConstraintLayout by lazy {
        requireView().findViewById(R.id.constraint_team_sub_type_wechat)
    }
    private val constraintTeamSubInfoQqGroup: ConstraintLayout by lazy {
        requireView().findViewById(R.id.constraint_team_sub_info_qq_group)
    }
    private val editTextTeamSubQq: EditText by lazy {
        requireView().findViewById(R.id.edit_text_team_sub_qq)
    }
    private val constraintTeamSubInfoQrcode: ConstraintLayout by lazy {
        requireView().findViewById(R.id.constraint_team_sub_info_qrcode)
    }
    private val imageTeamSubInfoQrcode: KwaiImageView by lazy {
        requireView().findViewById(R.id.image_team_sub_info_qrcode)
    }

    private val viewSettingSendMessage: View by lazy {
        requireView().findViewById(R.id.view_setting_can_send_message)
    }
    private val tbSendMessage: ToggleButton by lazy {
        requireView().findViewById(R.id.tb_setting_can_send_message)
    }

    // Shared with the host activity
    private val viewModel: TeamInfoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TeamInfoViewModel::class.java)
    }

    /**
     * Starts empty and is replaced by the observed team info or by a successful upload; submit
     * sends it as the group's QR code URL.
     */
    private var qrcodeUrl = ""
    /**
     * A zero value together with an empty qrcodeUrl makes submit reject the form.
     */
    private var qrcodeTaskId = 0L
    private val uploader: MediaUploader = MediaUploader()

    //type 1 : 招募群
    //type 2 : 团员群
    private var editType: Int = 1

    /**
     * Null data is ignored. Every branch tests editType == 1, so any other value reads the
     * member-group fields.
     */
    private fun updateGroupInfo(data: TeamInfo?) {
        if (data != null) {
           if (editType == 1) {
                // An empty stored name falls back to the literal default shown for this group
                // type.
                if (!TextUtils.isEmpty(data.recruitGroupName)) {
                    editTextTeamSubName.setText(data.recruitGroupName)
                } else {
                    editTextTeamSubName.setText("招募群")
                }
            } else {
                if (!TextUtils.isEmpty(data.memberGroupName)) {
                    editTextTeamSubName.setText(data.memberGroupName)
                } else {
                    editTextTeamSubName.setText("团员群")
                }
            }

            // Stored type 1 selects WeChat and 2 selects QQ, the same mapping submit uses. Any
            // other value leaves the current selection as it is.
            when (if (editType == 1) data.recruitGroupType else data.memberGroupType) {
                1 -> selectWechatType()
                2 -> selectQqType()
            }
            if (data.enableGroupNotify) {
                tbSendMessage.toggleOn()
            } else {
                tbSendMessage.toggleOff()
            }
            val qqNum = if (editType == 1) data.recruitQqNum else data.memberQqNum
            // The QQ field is written only when a number is stored, so an empty value keeps
            // whatever the field already holds.
            if (!TextUtils.isEmpty(qqNum)) {
                editTextTeamSubQq.setText(qqNum)
            }
            qrcodeUrl = if (editType == 1) data.qrcodeUrl else data.memberQrCodeUrl ?: ""
            // This is the only place besides uploadQrcode that changes this row, and it only ever
            // makes it visible, for the member group when a QR URL exists.
            if (editType == 2 && !TextUtils.isEmpty(qrcodeUrl)) {
                viewSettingSendMessage.visibility = View.VISIBLE
            }
            qrcodeTaskId = if (editType == 1) data.qrcodeTaskId else data.memberQrcodeTaskId
            imageTeamSubInfoQrcode.bindUrl(qrcodeUrl)
        }
    }

    companion object {
        /**
         * The type stored under "TYPE_EDIT" is read back in onViewCreated. Pass 1 for the
         * recruiting group and 2 for the member group.
         */
        fun newInstance(type: Int): TeamSubInfoFragment {
            val fragment = TeamSubInfoFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE_EDIT", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun onCloseClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        dismiss()
    }

    private fun onSaveClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        submit()
    }

    private fun onQqTypeClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        selectQqType()
    }

    private fun onWechatTypeClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        selectWechatType()
    }

    /**
     * The as? cast yields null when the host is not TeamBaseInfoActivity, and then the tap does
     * nothing.
     */
    private fun onQrcodeClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        (activity as? TeamBaseInfoActivity)?.showPickDialog(true)
    }

    private fun onSendMessageToggled(on: Boolean) {
        if (ClickThrottle.isFastClick()) return
        if (on) {
            tbSendMessage.toggleOn()
        } else {
            tbSendMessage.toggleOff()
        }
    }

    /**
     * The local file is shown straight away, before the upload finishes, so the preview can run
     * ahead of qrcodeUrl. Submitting while the upload is still running sends the previous URL and
     * task id.
     */
    fun uploadQrcode(filePath: String) {
        imageTeamSubInfoQrcode.bindFile(File(filePath), 0, 0)
        if (editType == 2 && !TextUtils.isEmpty(filePath)) {
            viewSettingSendMessage.visibility = View.VISIBLE
        }
        uploader.upload(
            filePath, KSUploaderKitCommon.MediaType.File,
            object : MediaUploader.UploadCallback {
                override fun onSuccess(
                    path: String,
                    taskId: Long,
                    url: String
                ) {
                    // submit reads these two fields, so a successful upload replaces any URL that
                    // came from the view model.
                    qrcodeUrl = url
                    qrcodeTaskId = taskId
                }

                override fun onFail(errorType: Int, message: String) {
                    ToastUtil.showToast("上传失败，请稍后再试")
                    // On failure the preview goes back to the URL held in the view model for this
                    // group type. qrcodeUrl and qrcodeTaskId keep their earlier values.
                    imageTeamSubInfoQrcode.bindUrl(if (editType == 1) viewModel.teamInfo()
                        .value?.qrcodeUrl else viewModel.teamInfo().value?.memberQrCodeUrl)
                }
            })
    }

    /**
     * The two type tiles are kept mutually exclusive, and submit derives groupType from their
     * isSelected flags. The QQ group-number row is visible only while QQ is selected.
     */
    private fun selectQqType() {
        constraintTeamSubTypeQq.isSelected = true
        constraintTeamSubTypeWechat.isSelected = false
        constraintTeamSubInfoQqGroup.visibility = View.VISIBLE
        updateSaveButtonState()
    }

    private fun selectWechatType() {
        constraintTeamSubTypeQq.isSelected = false
        constraintTeamSubTypeWechat.isSelected = true
        constraintTeamSubInfoQqGroup.visibility = View.GONE
        updateSaveButtonState()
    }

    /**
     * The keyboard is hidden first, using whichever view holds focus. The fragmentManager chain
     * then receives R.anim.st_slide_right_out and this fragment.
     */
    private fun dismiss() {
        view?.findFocus()?.let {
            KeyboardUtil.hideKeyboard(it)
        }
        this@TeamSubInfoFragment.fragmentManager?.i()
            ?.u(0, R.anim.st_slide_right_out)
            ?.r(this@TeamSubInfoFragment)
            ?.l()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_team_sub_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The uploader is released together with the view, so no upload callback should be
        // expected after this.
        uploader.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fallback to 1 applies only when arguments is null.
        editType = arguments?.getInt("TYPE_EDIT") ?: 1
        tvTitle.text = if (editType == 1) "设置招募群" else "设置团员群"
        tvTips.text = if (editType == 1) "招募群仅未入团森友可见" else "团员群仅团员可见"


        bindListeners()
        // This runs after editType is set in the line above, because updateGroupInfo branches on
        // it. The LiveData observer is tied to viewLifecycleOwner.
        observeTeamInfo()

        requireActivity().onBackPressedDispatcher.a(viewLifecycleOwner, object :
            g.b(true) {
            // The back callback's b override closes this screen the same way the close button
            // does.
            override fun b() {
                dismiss()
            }
        })
    }

    private fun bindListeners() {
        imageTeamSubInfoClose.setOnClickListener { onCloseClick(it) }
        textTeamSubInfoSave.setOnClickListener { onSaveClick(it) }
        editTextTeamSubName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The save button state is recomputed on every edit of the group name.
                updateSaveButtonState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        constraintTeamSubTypeQq.setOnClickListener { onQqTypeClick(it) }
        constraintTeamSubTypeWechat.setOnClickListener { onWechatTypeClick(it) }
        constraintTeamSubInfoQrcode.setOnClickListener { onQrcodeClick(it) }
        // This sets the initial save button state before any team info arrives.
        updateSaveButtonState()
        tbSendMessage.setOnToggleChanged { on -> onSendMessageToggled(on) }
    }

    private fun observeTeamInfo() {
        viewModel.teamInfo().observe(viewLifecycleOwner) { data ->
            updateGroupInfo(data)
        }
    }

    private fun updateSaveButtonState() {
        val hasName = editTextTeamSubName.text?.isNotEmpty() == true
        val hasType = constraintTeamSubTypeQq.isSelected || constraintTeamSubTypeWechat.isSelected
        textTeamSubInfoSave.isEnabled = true
    }

    /**
     * Checks run in order and stop at the first failure: the name, then the type, then a QQ number
     * (only for QQ groups), then a QR code. For example, QQ selected with an empty QQ field stops
     * at the group-number toast. WeChat with a name and qrcodeTaskId 5 passes even when qrcodeUrl
     * is empty.
     */
    private fun submit() {
        val name = editTextTeamSubName.text.toString().trim()
        // Read from the QQ number field; it is checked only when the QQ type is selected, but it
        // is always sent.
        val teamType = editTextTeamSubQq.text.toString().trim()
        val groupType = when {
            constraintTeamSubTypeQq.isSelected -> 2
            constraintTeamSubTypeWechat.isSelected -> 1
            else -> 0
        }


        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写群名")
            return
        }

        if (groupType == 0) {
            ToastUtil.showToast("请选择群类型")
            return
        }

        if (groupType == 2 && TextUtils.isEmpty(teamType)) {
            ToastUtil.showToast("请输入群号")
            return
        }

        if (qrcodeUrl.isEmpty() && qrcodeTaskId == 0L) {
            ToastUtil.showToast("请上传群二维码")
            return
        }
        // The notify flag is read from the toggle at save time, not from the team info.
        viewModel.saveGroupInfo(
            name, editType, groupType, teamType, qrcodeUrl,
            qrcodeTaskId, tbSendMessage.isToggleOn()
        )
        dismiss()
    }
}
