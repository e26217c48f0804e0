/*
 * Dialog that shows a group's QQ or WeChat QR card. Its add button saves a screenshot of that card
 * to the gallery and then opens the matching app. The init block picks the layout by whether
 * qqQrCodeUrl is non-empty, then bindGroupInfo fills the lazily found views, so setContentView
 * must run before any view property is touched. The add button goes through checkPermission for
 * storage, after which saveCodeImageAndOpen captures layoutContent in the background, writes it
 * under DCIM and dismisses. The saved flag is shared with the dismiss listener, so a successful
 * save logs its own click area instead of "close".
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.GroupInfo
import com.zalmevik.framework.common.tools.barrage.extension.runInBackground
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import dialogbase.CompatDialog
import display.DensityUtil
import imagesave.BitmapHelper
import launcher.SocialAppLauncher
import app.fragments.PermissionRequester
import permissioncompat.PermissionCompatUtils
import tracking.AppInstallChecker
import app.util8.AppContextHolder
import analytics.events.EventLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupMvpDialog(
    private val activity: FragmentActivity,
    private val groupInfo: GroupInfo
) :
    CompatDialog(activity) {

    /**
     * Each view is looked up on first access, which only works after setContentView in init has
     * installed one of the two layouts.
     */
    private val layoutContent: View by lazy {
        findViewById(R.id.layout_content)
    }

    private val imageGroupHead: KwaiImageView by lazy {
        findViewById(R.id.image_group_head)
    }
    private val textGroupName: TextView by lazy {
        findViewById(R.id.text_group_name)
    }
    private val layoutGroupNumber: LinearLayout by lazy {
        findViewById(R.id.layout_group_number)
    }
    /**
     * Declared nullable and used through safe calls, so a layout without these ids leaves the
     * number text and copy action unset instead of failing.
     */
    private val textGroupNumber: TextView? by lazy {
        findViewById<TextView>(R.id.text_group_number)
    }
    private val imageCopyNumber: ImageView? by lazy {
        findViewById<ImageView>(R.id.image_copy)
    }
    private val imageGroupOwnerHead: KwaiImageView by lazy {
        findViewById(R.id.image_group_owner_head)
    }
    private val layoutGroupOwner: View by lazy {
        findViewById(R.id.layout_group_owner)
    }
    private val textGroupOwnerName: TextView by lazy {
        findViewById(R.id.text_group_owner_name)
    }
    private val imageGroupCode: KwaiImageView by lazy {
        findViewById(R.id.image_group_code)
    }
    private val layoutAddButton: View by lazy {
        findViewById(R.id.layout_add_button)
    }
    private val imageClose: ImageView by lazy {
        findViewById(R.id.image_close)
    }

    /**
     * Set true only after a successful save; the dismiss listener reads it so that closing after a
     * save does not also log a "close" event.
     */
    private var saved = false

    init {
        setupWindow()
        // A non-empty QQ QR URL selects the QQ layout; null or empty falls back to WeChat, the
        // same test used in bindGroupInfo and saveCodeImageAndOpen.
        if (!groupInfo.qqQrCodeUrl.isNullOrEmpty()) {
            setContentView(R.layout.dialog_mvp_add_group_qq)
        } else {
            setContentView(R.layout.dialog_mvp_add_group_wechat)
        }
        bindGroupInfo(groupInfo)
        // Any dismissal, whether from the close icon or elsewhere, logs "close" unless a save
        // already happened.
        setOnDismissListener {
            if (!saved) {
                trackJoinPopup("close")
            }
        }
    }

    /**
     * Centers the window and gives it a transparent background so only the layout's own shape
     * shows; it runs before setContentView, where window features must be requested.
     */
    private fun setupWindow() {
        window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
            requestCompatWindowFeature(1).apply {
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun bindGroupInfo(groupInfo: GroupInfo) {
        textGroupName.text = groupInfo.name
        imageGroupCode.setPlaceHolderImage(R.drawable.icon_group_code_place_holder)

        if (!groupInfo.qqQrCodeUrl.isNullOrEmpty()) {
            // QQ 群
            textGroupNumber?.text = "QQ群号：${groupInfo.qqGroupNumber}"
            // Copies the raw group number to the system clipboard, using the app name as the clip
            // label.
            imageCopyNumber?.setOnClickListener {
                val clipboard =
                    HisenseApplication.getAppContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    HisenseApplication.getAppContext()
                        .getString(R.string.app_name), groupInfo.qqGroupNumber
                )
                clipboard.setPrimaryClip(clip)
                ToastUtil.showToast("复制成功")
            }
            imageGroupCode.loadUrl(
                groupInfo.qqQrCodeUrl
            )
        } else {
            // 微信群
            imageGroupCode.loadUrl(
                groupInfo.wxQrCodeUrl
            )
        }
        imageGroupHead.setPlaceHolderImage(R.drawable.icon_group_head_place_holder)
        // A null avatar becomes an empty URL, leaving the placeholder set just above; corners are
        // rounded by 6 dp converted to pixels.
        imageGroupHead.bindUrlWithRadius(groupInfo.avatar ?: "", DensityUtil.dpToPx(6f))
        // Without an admin the whole owner row is hidden and no head-show event is logged;
        // otherwise both the avatar and the nickname open the admin's user page and log a click,
        // and a missing nickname shows "--".
        if (groupInfo.admin == null) {
            layoutGroupOwner.setVisibility(View.GONE)
        } else {
            layoutGroupOwner.setVisibility(View.VISIBLE)
            imageGroupOwnerHead.bindUrl(groupInfo.admin?.headUrl ?: "")
            textGroupOwnerName.text = groupInfo.admin?.nickName ?: "--"
            val listener = View.OnClickListener {
                UserCenterActivity.show(activity, groupInfo.admin?.userId.toString())

                val bundle = Bundle()
                bundle.putString("author_id", groupInfo.admin?.userId.toString())
                EventLogger.logClick("USER_HEAD", bundle)
            }

            trackUserHeadShow(groupInfo)

            imageGroupOwnerHead.setOnClickListener(listener)
            textGroupOwnerName.setOnClickListener(listener)
        }

        layoutAddButton.setOnClickListener {
            checkPermission()
        }
        imageClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Logs the popup click together with the group id; in this class clickArea is "close", "qq" or
     * "wechat".
     */
    private fun trackJoinPopup(clickArea: String) {
        val bundle = Bundle()
        bundle.putInt("group_id", groupInfo.id)
        bundle.putString("click_area", clickArea)
        EventLogger.logClick("JOIN_SING_GROUP_POPUP", bundle)
    }

    private fun trackUserHeadShow(groupInfo: GroupInfo) {
        val bundle = Bundle()
        bundle.putString("author_id", groupInfo.admin?.userId.toString())
        EventLogger.logShow("USER_HEAD", bundle)
    }

    /**
     * Saving needs storage write permission. If it is missing the user is asked, and a denial ends
     * the flow silently. The cast requires the dialog's activity to be a BaseActivity.
     */
    @SuppressLint("CheckResult")
    fun checkPermission() {
        if (PermissionCompatUtils.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //保存截屏图片必须含有存储权限
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                activity as BaseActivity
            ) {
                if (it) {
                    saveCodeImageAndOpen()
                }
            }
        } else {
            saveCodeImageAndOpen()
        }
    }

    private fun saveCodeImageAndOpen() {
        runInBackground {
            try {
                // A null capture ends the task with no toast and leaves the dialog open.
                val bitmap = BitmapHelper.captureView(layoutContent) ?: return@runInBackground
                val file = createSaveDir()
                val filePath = buildCodeFilePath(file)
                BitmapHelper.saveBitmap(bitmap, filePath)
                // Scanning registers the saved file with the gallery before the chat app is
                // opened.
                BitmapHelper.scanToGallery(filePath)
                // If the matching package is installed the app is launched; otherwise only a toast
                // confirms the save. Either way the matching click area is logged.
                if (!groupInfo.qqQrCodeUrl.isNullOrEmpty()) {
                    if (AppInstallChecker.isAppInstalled(AppContextHolder.getContext(), "com.tencent.mobileqq")) {
                        SocialAppLauncher.openQq()
                    } else {
                        ToastUtil.showToast("保存成功")
                    }
                    trackJoinPopup("qq")
                } else {
                    if (AppInstallChecker.isAppInstalled(AppContextHolder.getContext(), "com.tencent.mm")) {
                        SocialAppLauncher.openWechat()
                    } else {
                        ToastUtil.showToast("保存成功")
                    }
                    trackJoinPopup("wechat")
                }
                // saved is set before dismiss so the dismiss listener skips the "close" event.
                saved = true
                dismiss()
            } catch (e: Exception) {
                Log.e("GroupMvpDialog", "save code image failed", e)
                ToastUtil.showToast("保存失败")
            }
        }
    }

    /**
     * Uses DCIM/hisense_dir and creates only that last directory if it is absent; the mkdir result
     * is ignored.
     */
    private fun createSaveDir(): File {
        val file =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "hisense_dir")
        if (!file.exists()) {
            file.mkdir()
        }
        return file
    }

    /**
     * Names the file from the current time to the second, as group_code_yyyyMMdd-HHmmss.jpg with
     * US-locale digits, so two saves in the same second produce the same path.
     */
    private fun buildCodeFilePath(file: File): String {
        val ft: SimpleDateFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
        return File(file, "group_code_" + ft.format(Date()) + ".jpg").absolutePath
    }
}
