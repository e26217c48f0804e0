/*
 * Lets the user edit a robot's name, the name it uses for the user, and its head image. onCreate
 * inflates the layout, then sets up views, listeners and the LiveData observer in that order.
 * RobotInfoViewModel loads the data from the launching intent and publishes it through
 * mateInfoLiveData, which fills the fields. A picked image is shown at once and uploaded through
 * the view model. Confirming sends the name and returns the saved avatar and name to the caller.
 */
package com.zalmevik.features.social.torrenor.module.setting.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ralviza.RobotInfoViewModel
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.base.BaseImageActivity
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.R
import java.io.File

class TorreNorInfoEditActivity : BaseImageActivity() {
    val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    val ivEditUserHead by lazy { findViewById<ImageView>(R.id.iv_edit) }
    val ivUserHead by lazy { findViewById<KwaiImageView>(R.id.user_image_iv) }
    val tvMateNickNameHint by lazy { findViewById<TextView>(R.id.nick_name_hint_tv) }
    val tvSelfNickNameHint by lazy { findViewById<TextView>(R.id.birthday_hint_tv) }
    val tvAuditStatus by lazy { findViewById<TextView>(R.id.tv_audit_status) }
    val editMateNickName by lazy { findViewById<EditText>(R.id.nick_name_et) }
    val editSelfNickName by lazy { findViewById<EditText>(R.id.birthday_tv) }

    val mTorreNorInfoEditViewModel: RobotInfoViewModel by lazy {
        ViewModelProvider(this).get(RobotInfoViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view model takes its values from the launching intent, including the topicId that
        // initView checks.
        mTorreNorInfoEditViewModel.loadRobotInfo(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.torrenor_activity_info_edit)
        initView()
        initListener()
        initObserver()
    }

    fun initObserver() {
        mTorreNorInfoEditViewModel.mateInfoLiveData.observe(this) {
            editMateNickName.setText(it.robotName)
            // Puts the cursor after the text; a null name gives position 0.
            editMateNickName.setSelection(it.robotName?.length ?: 0)
            editSelfNickName.setText(it.myName)
            editSelfNickName.setSelection(it.myName?.length ?: 0)
            // The audit status label shows only when headAuditStatus is exactly 0.
            tvAuditStatus.isVisible = it.headAuditStatus == 0
            // A null or empty head falls back to the placeholder drawable.
            if (it.robotHead.isNullOrEmpty()) {
                ivUserHead.setImageResource(R.drawable.bg_edit_user_info_user_head)
            } else {
                // Local file paths are loaded as URIs, everything else as a remote URL
                if (it.robotHead?.startsWith("/") == true) {
                    ivUserHead.bindUri(Uri.parse(it.robotHead), 0, 0)
                } else {
                    ivUserHead.bindUrl(it.robotHead)
                }
            }
        }
    }

    fun initListener() {
        toolBar.setNavLeftClickListener { finish() }
        toolBar.setNavRightClickListener {

            // Only the trimmed text of the mate name field is passed to updateRobotInfo.
            mTorreNorInfoEditViewModel.updateRobotInfo(editMateNickName.text.toString().trim()) {
                // A null result leaves the activity open. A non-null one sets RESULT_OK, with the
                // avatar and name in the extras.
                if (it != null) {
                    val intentData = Intent()
                    intentData.putExtra(KEY_ROBOT_HEAD_URL, it.avatar)
                    intentData.putExtra(KEY_ROBOT_NAME, it.name)
                    setResult(Activity.RESULT_OK, intentData)
                    finish()
                }
            }
        }
    }

    fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        toolBar.setNavRightResId(R.drawable.icon_edit_user_info_confirm_normal)
        // With no topic id the screen closes, and return skips the click handler and title setup
        // below.
        if (mTorreNorInfoEditViewModel.topicId.isEmpty()) {
            finish()
            return
        }
        ivEditUserHead.isVisible = true
        ivUserHead.clickWithTrigger {
            showImageDialog()
        }
        toolBar.setMidTitle("“TA”的角色设置")
        tvMateNickNameHint.text = "对方昵称"
        editMateNickName.hint = "请给TA取一个名字"
        tvSelfNickNameHint.text = "TA对你的称呼"
        editSelfNickName.hint = "你希望TA如何称呼你？"
    }


    override fun onSelectImage(imagePath: String?) {
        super.onSelectImage(imagePath)
        // A null or empty path ends the method before any display or upload.
        if (imagePath.isNullOrEmpty()) return
        // The local file is shown as a circle right away, while the view model uploads it.
        ivUserHead.hierarchy.setRoundingParams(RoundingParams.asCircle())
        ivUserHead.bindFile(File(imagePath), 0, 0)
        mTorreNorInfoEditViewModel.uploadRobotHead(imagePath)
    }

    companion object {
        const val REQUEST_CODE_FOR_RESULT = 12768

        /**
         * The result extras are stored under these keys, so a caller must read them back with the
         * same constants.
         */
        const val KEY_ROBOT_HEAD_URL = "robot_head_url"
        const val KEY_ROBOT_NAME = "robot_name"

        const val KEY_TOPIC_ID = "topic_id"
    }
}
