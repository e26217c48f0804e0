/*
 * Shows a centred dialog that invites the user to join a group. It picks a QQ or a WeChat layout
 * by whether the group has a QQ QR code URL, then fills in the name, QR code, avatar and an
 * optional owner row from GroupInfo. Tapping the add button checks the storage write permission,
 * captures the content layout as a bitmap inside launchTask, and writes it as a JPEG under a DCIM
 * subfolder. It then runs a media scan, opens the matching app when it is installed, reports the
 * click area and dismisses. The saved flag links this save path to the dismiss listener, so
 * "close" is reported only when no save happened.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import app.analytics.KanasReporter
import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.util8.AppContextHolder
import app.bitmap.BitmapUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.GroupInfo
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.fragments.PermissionRequester
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.kwai.module.component.common.dialog.BaseDialog
import tracking.AppInstallChecker
import tracking.AppLauncher

class AddGroupDialog : BaseDialog {
    private val activity: FragmentActivity
    private val groupInfo: GroupInfo
    /**
     * Set only after a successful save, just before dismiss, so the dismiss listener does not
     * report "close" on top of "wechat" or "qq".
     */
    private var saved = false

    /**
     * Views resolve lazily on first access, so none may be read before setContentView runs in the
     * constructor. Views with a non-null assertion throw if their layout lacks them. The copy
     * image and group number views are read with safe calls instead.
     */
    private val closeImage: ImageView by lazy { findViewById<ImageView>(R.id.image_close)!! }
    private val copyImage by lazy { findViewById<ImageView>(R.id.image_copy) }
    private val groupCodeImage: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_group_code)!! }
    private val groupHeadImage: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_group_head)!! }
    private val ownerHeadImage: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_group_owner_head)!! }
    private val addButton: View by lazy { findViewById<View>(R.id.layout_add_button)!! }

    private val contentLayout: View by lazy { findViewById<View>(R.id.layout_content)!! }
    private val groupNumberLayout: View? by lazy { findViewById<View>(R.id.layout_group_number) }
    private val ownerLayout: View by lazy { findViewById<View>(R.id.layout_group_owner)!! }

    private val groupNameText: TextView by lazy { findViewById<TextView>(R.id.text_group_name)!! }
    private val groupNumberText: TextView? by lazy { findViewById<TextView>(R.id.text_group_number) }
    private val ownerNameText: TextView by lazy { findViewById<TextView>(R.id.text_group_owner_name)!! }

    /**
     * Order matters here. setupWindow calls requestFeature before any content is set.
     * bindGroupInfo needs the layout inflated so that the lazy views can be found.
     */
    constructor(activity: FragmentActivity, groupInfo: GroupInfo) : super(activity) {
        this.activity = activity
        this.groupInfo = groupInfo
        setupWindow()
        setContentView(
            if (groupInfo.qqQrCodeUrl.isNullOrEmpty()) {
                R.layout.dialog_mvp_add_group_wechat
            } else {
                R.layout.dialog_mvp_add_group_qq
            }
        )
        bindGroupInfo(groupInfo)
        // Runs on every dismissal, including the one saveQrCode triggers, which is why it checks
        // saved first.
        setOnDismissListener {
            if (!saved) {
                reportClickArea("close")
            }
        }
    }

    private fun bindGroupInfo(groupInfo: GroupInfo) {
        groupNameText.text = groupInfo.name

        groupCodeImage.setPlaceHolderImage(R.drawable.icon_group_code_place_holder)

        // The WeChat branch binds only the QR image. The QQ branch also shows the group number and
        // makes the copy icon put that number on the clipboard, labelled with the app name.
        if (groupInfo.qqQrCodeUrl.isNullOrEmpty()) {
            groupCodeImage.bindUrl(groupInfo.wxQrCodeUrl)
        } else {
            groupNumberText?.text = "QQ群号：" + groupInfo.qqGroupNumber
            copyImage?.setOnClickListener {
                val clipboard = AppContextHolder.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(AppContextHolder.getAppContext().getString(R.string.app_name), groupInfo.qqGroupNumber)
                clipboard.setPrimaryClip(clip)
                ToastUtil.showToast("复制成功")
            }
            groupCodeImage.bindUrl(groupInfo.qqQrCodeUrl)
        }

        groupHeadImage.setPlaceHolderImage(R.drawable.icon_group_head_place_holder)
        // A null avatar becomes an empty URL. The rounded-corner radius is 6 dp converted to
        // pixels.
        groupHeadImage.bindRoundedUrl(groupInfo.avatar ?: "", ScreenUtils.dpToPx(6f))

        // Without an admin, the owner row is hidden and no owner show event is reported.
        if (groupInfo.admin == null) {
            ownerLayout.visibility = View.GONE
        } else {
            ownerLayout.visibility = View.VISIBLE
            ownerHeadImage.bindUrl(groupInfo.admin?.headUrl ?: "")
            ownerNameText.text = groupInfo.admin?.nickName ?: "--"
            // One listener serves both the owner's avatar and name, so either tap opens the same
            // user center and sends the same USER_HEAD report.
            val listener = View.OnClickListener {
                UserCenterActivity.show(activity, groupInfo.admin?.userId.toString())
                val params = Bundle().apply {
                    putString("author_id", groupInfo.admin?.userId.toString())
                }
                KanasReporter.reportOperationTaskWithParams("USER_HEAD", params)
            }
            // Reported once each time the group info is bound, not once per click.
            reportOwnerClick(groupInfo)
            ownerHeadImage.setOnClickListener(listener)
            ownerNameText.setOnClickListener(listener)
        }
        addButton.setOnClickListener {
            checkStoragePermissionAndSave()
        }
        closeImage.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sends one popup event keyed by the group id, with the area that ended the dialog: "close",
     * "wechat" or "qq".
     */
    private fun reportClickArea(area: String) {
        val params = Bundle().apply {
            putInt("group_id", groupInfo.id)
            putString("click_area", area)
        }
        KanasReporter.reportOperationTaskWithParams("JOIN_SING_GROUP_POPUP", params)
    }

    private fun reportOwnerClick(groupInfo: GroupInfo) {
        val params = Bundle().apply {
            putString("author_id", groupInfo.admin?.userId.toString())
        }
        KanasReporter.reportElementShowWithBundle("USER_HEAD", params)
    }

    @SuppressLint("CheckResult")
    private fun checkStoragePermissionAndSave() {
        // If permission is missing, a dialog requests it, and saving goes ahead only when the
        // callback reports a grant. On refusal the dialog stays open and nothing is reported. The
        // activity is cast to BaseActivity, so the host must be one.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), activity as BaseActivity
            ) {
                if (it) {
                    saveQrCodeAsync()
                }
            }
        } else {
            saveQrCodeAsync()
        }
    }

    private fun saveQrCodeAsync() {
        launchTask {
            try {
                // When captureView returns null, nothing is saved and no message appears. Any
                // exception during capture, writing or app launch is logged and shown as a failure
                // toast, and saved stays false.
                BitmapUtils.captureView(contentLayout)?.also { saveQrCode(it) }
            } catch (e: Exception) {
                Log.e("AddGroupDialog", "save group code failed", e)
                ToastUtil.showToast("保存失败")
            }
        }
    }

    private fun saveQrCode(bitmap: Bitmap) {
        val saveFile = getSaveDirectory()

        // File names have one-second resolution, so two saves within the same second map to the
        // same path.
        val path = createImagePath(saveFile)
        BitmapUtils.saveJpeg(bitmap, path)
        BitmapUtils.notifyMediaScanner(path)

        // After writing, the app that matches the chosen layout is opened if its package is
        // installed. Otherwise only a success toast is shown. The click area is reported either
        // way.
        if (groupInfo.qqQrCodeUrl.isNullOrEmpty()) {
            if (AppInstallChecker.isPackageInstalled(AppContextHolder.getAppContext(), "com.tencent.mm")) {
                AppLauncher.openWechat()
            } else {
                ToastUtil.showToast("保存成功")
            }
            reportClickArea("wechat")
        } else {
            if (AppInstallChecker.isPackageInstalled(AppContextHolder.getAppContext(), "com.tencent.mobileqq")) {
                AppLauncher.openQq()
            } else {
                ToastUtil.showToast("保存成功")
            }
            reportClickArea("qq")
        }
        // saved must be set before dismiss, because the dismiss listener reads it synchronously.
        saved = true
        dismiss()
    }

    private fun getSaveDirectory(): File {
        val file = File(
            Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            "hisense_dir"
        )
        // mkdir creates only the hisense_dir level, and its return value is not checked.
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    private fun createImagePath(file: File): String {
        // The pattern yyyyMMdd-HHmmss with Locale.US keeps the digits ASCII whatever the device
        // locale is.
        val timestamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        val filename = "group_code_$timestamp.jpg"
        return File(file, filename).absolutePath
    }

    private fun setupWindow() {
        // With no window, the method returns before centring, title removal and the transparent
        // background are applied.
        val window = this.window ?: return
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        setMaskRatio(1f)
        // Must run before setContentView, which is why the constructor calls setupWindow first.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
