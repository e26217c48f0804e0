/*
 * Lets the user edit a chat companion's name, the name it uses for the user, and its avatar. The
 * view model is filled from the launching intent, and then fetchMateInfo populates the form
 * through mateInfoLiveData. The toolbar's right button submits both trimmed names and closes the
 * screen only on success. Choosing an image from the base class's dialog shows it at once and
 * hands the path to uploadHeadImage. initView reads robotId and robotType, so loadFromIntent must
 * already have run by then.
 */
package com.kwai.hisense.features.social.im.mate.ui

import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.robot.RobotInfoViewModel
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.facebook.drawee.generic.RoundingParams
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.base.BaseImageActivity
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.R
import java.io.File

@Router(scheme = "hisense", host = "im", path = "/sen_mate/edit")
class SenMateInfoEditActivity : BaseImageActivity() {
    /**
     * These lazy views resolve on first access, so none may be touched before setContentView in
     * onCreate.
     */
    private val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    private val ivEditUserHead by lazy { findViewById<ImageView>(R.id.iv_edit) }
    private val ivUserHead by lazy { findViewById<KwaiImageView>(R.id.user_image_iv) }
    private val tvMateNickNameHint by lazy { findViewById<TextView>(R.id.nick_name_hint_tv) }
    private val tvSelfNickNameHint by lazy { findViewById<TextView>(R.id.birthday_hint_tv) }

    private val tvAuditStatus by lazy { findViewById<TextView>(R.id.tv_audit_status) }

    private val editMateNickName by lazy { findViewById<EditText>(R.id.nick_name_et) }
    private val editSelfNickName by lazy { findViewById<EditText>(R.id.birthday_tv) }

    /**
     * Scoped to this activity, so every method here shares the same instance and its state
     * survives configuration changes.
     */
    private val mSenMateInfoViewModel by lazy { ViewModelProvider(this).get(RobotInfoViewModel::class.java) }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Supplies the robotId and robotType that initView checks.
        mSenMateInfoViewModel.loadFromIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_sen_mate_info_edit)

        initView()
        initListener()
        initObserver()
        // Runs after the observer is registered, and its result reaches the form through
        // mateInfoLiveData.
        mSenMateInfoViewModel.fetchMateInfo()
    }

    private fun initListener() {
        toolBar.setNavLeftClickListener {
            finish()
        }
        // Names are trimmed, so " Ann " is sent as "Ann". On failure the screen stays open and the
        // user can retry.
        toolBar.setNavRightClickListener {
            mSenMateInfoViewModel.submitRobotInfo(
                editMateNickName.text.toString().trim(),
                editSelfNickName.text.toString().trim(),
            ) { isSuc ->
                if (isSuc) finish()
            }
        }

    }

    private fun initObserver() {
        // Each emission overwrites both fields and moves the cursor to the end. A null name gives
        // selection 0.
        mSenMateInfoViewModel.mateInfoLiveData.observe(this, {
            editMateNickName.setText(it.robotName)
            editMateNickName.setSelection(it.robotName?.length ?: 0)

            editSelfNickName.setText(it.myName)
            editSelfNickName.setSelection(it.myName?.length ?: 0)

            // The audit status label shows only when headAuditStatus is 0.
            tvAuditStatus.isVisible = it.headAuditStatus == 0

            // A null or empty head falls back to the placeholder drawable.
            if (it.robotHead.isNullOrEmpty()){
                ivUserHead.setImageResource(R.drawable.bg_edit_user_info_user_head)
            }else{
                // Local file paths are bound as a Uri, anything else as a url
                if (it.robotHead?.startsWith("/") == true) {
                    ivUserHead.bindUri(Uri.parse(it.robotHead), 0, 0)
                } else {
                    ivUserHead.bindUrl(it.robotHead)
                }
            }

        })
    }

    private fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(true).init()
        toolBar.setNavRightResId(R.drawable.icon_edit_user_info_confirm_normal)
        // With no robotId the screen closes and label setup is skipped, although onCreate still
        // wires listeners and fetches afterward.
        if (mSenMateInfoViewModel.robotId.isEmpty()) {
            finish()
            return
        }

        // For type 5 the edit icon is hidden and no click handler is set, so the avatar cannot be
        // changed. Every other type opens the image dialog on tap.
        if (mSenMateInfoViewModel.robotType != SEN_BOAO_ROBOT_MODE) {
            ivEditUserHead.isVisible = true
            ivUserHead.clickWithTrigger {
                showImageDialog()
            }
            // Type 6 gets one pronoun's labels, and every other non-5 type gets the other.
            if (6 == mSenMateInfoViewModel.robotType) {
                toolBar.setMidTitle("“她”的角色设置")
                tvMateNickNameHint.text = "她的名字"
                editMateNickName.hint = "请给她取一个名字"
                tvSelfNickNameHint.text = "她对你的称呼"
                editSelfNickName.hint = "你希望她如何称呼你？"
            } else {
                toolBar.setMidTitle("“他”的角色设置")
                tvMateNickNameHint.text = "他的名字"
                editMateNickName.hint = "请给他取一个名字"
                tvSelfNickNameHint.text = "他对你的称呼"
                editSelfNickName.hint = "你希望他如何称呼你？"
            }
        } else {
            ivEditUserHead.isVisible = false
            toolBar.setMidTitle("森宝的角色设置")
            tvMateNickNameHint.text = "森宝的名字"
            editMateNickName.hint = "可以给森宝取一个你对它的专属昵称"
            tvSelfNickNameHint.text = "森宝对你的称呼"
            editSelfNickName.hint = "你希望森宝如何称呼你？"
        }
    }

    override fun onSelectImage(imagePath: String?) {
        super.onSelectImage(imagePath)
        // A null or empty path is ignored, so the avatar and upload stay untouched.
        if (imagePath.isNullOrEmpty()) return
        // Circle rounding is applied before binding the local file, so the chosen avatar previews
        // immediately while the upload proceeds.
        ivUserHead.hierarchy.setRoundingParams(RoundingParams.asCircle())
        ivUserHead.bindFile(File(imagePath), 0, 0)

        mSenMateInfoViewModel.uploadHeadImage(imagePath)
    }

    companion object {
        private const val SEN_BOAO_ROBOT_MODE = 5
    }
}
