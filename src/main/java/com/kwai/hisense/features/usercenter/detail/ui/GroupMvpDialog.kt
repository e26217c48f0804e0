/*
 * Shows a dialog inviting the user to join a group, choosing a QQ or WeChat layout from whether
 * groupInfo carries a QQ QR code URL, then filling that layout with the group's name, avatar,
 * owner and QR code. The add button goes through a storage permission check to
 * saveCodeImageAndOpen. That method renders the content view to a JPEG under DCIM, registers it
 * with the gallery, and launches QQ or WeChat when the app is installed. Click areas are reported
 * to KanasReporter through trackClickArea, and the shared saved flag keeps a successful save from
 * also being reported as a close on dismiss. Views are lazy, so they resolve only after init has
 * set the content view.
 */
package com.kwai.hisense.features.usercenter.detail.ui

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

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.GroupInfo
import com.zalmevik.framework.common.tools.barrage.extension.launchInBackground
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.PermissionHelper
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

import app.analytics.KanasReporter
import app.util8.AppContextHolder
import uiutil.DensityUtils
import com.kwai.module.component.common.dialog.BaseDialog
import imageutil.BitmapUtils
import com.kwai.module.component.common.utils.AppUtil
import thirdapp.ThirdAppLauncher

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupMvpDialog(
    private val activity: FragmentActivity,
    private val groupInfo: GroupInfo,
) : BaseDialog(activity) {
    /**
     * saveCodeImageAndOpen renders this view to a bitmap, so whatever it contains is what ends up
     * in the saved image.
     */
    private val layoutContent by lazy { (findViewById<View>(R.id.layout_content)!!) }
    private val imageGroupHead by lazy { findViewById<KwaiImageView>(R.id.image_group_head)!! }
    private val textGroupName by lazy { findViewById<TextView>(R.id.text_group_name)!! }

    /**
     * These three lookups are nullable and only reached through safe calls, so a layout without
     * these ids leaves the number text and copy action unset rather than throwing.
     */
    private val layoutGroupNumber by lazy {
        findViewById<View?>(R.id.layout_group_number)
    }
    private val textGroupNumber by lazy {
        findViewById<TextView?>(R.id.text_group_number)
    }
    private val imageCopyNumber by lazy {
        findViewById<ImageView?>(R.id.image_copy)
    }

    private val imageGroupOwnerHead by lazy {
        findViewById<KwaiImageView>(R.id.image_group_owner_head)!!
    }
    private val layoutGroupOwner by lazy {
        findViewById<View>(R.id.layout_group_owner)!!
    }
    private val textGroupOwnerName by lazy {
        findViewById<TextView>(R.id.text_group_owner_name)!!
    }
    private val imageGroupCode by lazy {
        findViewById<KwaiImageView>(R.id.image_group_code)!!
    }
    private val layoutAddButton by lazy {
        findViewById<View>(R.id.layout_add_button)!!
    }
    private val imageClose by lazy {
        findViewById<ImageView>(R.id.image_close)!!
    }
    /**
     * Set to true only after a save succeeds, right before dismiss, so the dismiss listener skips
     * the "close" event; closing by the close button or by cancelling leaves it false and reports
     * "close".
     */
    private var saved = false

    init {
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout choice below.
        setupWindow()
        //判断是qq群还是微信群
        val qqGroupCodeUrl = groupInfo.qqQrCodeUrl
        if (qqGroupCodeUrl.isNullOrEmpty()) {
            setContentView(R.layout.dialog_mvp_add_group_wechat)
        } else {
            setContentView(R.layout.dialog_mvp_add_group_qq)
        }
        // Runs after setContentView because every lazy view delegate calls findViewById on the
        // chosen layout.
        bindData(groupInfo)
        setOnDismissListener {
            if (!saved) {
                trackClickArea("close")
            }
        }
    }

    private fun bindData(info: GroupInfo) {
        textGroupName.text = info.name
        imageGroupCode.setPlaceHolderImage(R.drawable.icon_group_code_place_holder)
        // Mirrors the test in init, so the QQ branch here pairs with the QQ layout inflated there.
        if (!info.qqQrCodeUrl.isNullOrEmpty()) {
            textGroupNumber?.text = "QQ群号：${info.qqGroupNumber}"
            imageCopyNumber?.setOnClickListener {
                // The clip label is the app name and the clip text is the raw group number, not
                // the prefixed string shown in the text view.
                val clipboardManager =
                    AppContextHolder.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText(
                        AppContextHolder.getAppContext().getString(R.string.app_name),
                        info.qqGroupNumber
                    )
                clipboardManager.setPrimaryClip(clip)
                ToastUtil.showToast("复制成功")
            }
            imageGroupCode.loadImageUrl(info.qqQrCodeUrl)
        } else {
            imageGroupCode.loadImageUrl(info.wxQrCodeUrl)
        }

        imageGroupHead.setPlaceHolderImage(R.drawable.icon_group_head_place_holder)
        // A null avatar becomes an empty URL, leaving the placeholder set just above; the corners
        // are rounded by 6 dp converted to pixels.
        imageGroupHead.bindRoundedUrl(info.avatar ?: "", DensityUtils.dpToPx(6.0f))
        if (info.admin == null) {
            layoutGroupOwner.visibility = View.GONE
        } else {
            layoutGroupOwner.visibility = View.VISIBLE
            imageGroupOwnerHead.bindUrl(info.admin?.headUrl ?: "")
            // A missing nickname shows "--". The head and the name share one listener that opens
            // the owner's user center and reports a USER_HEAD click with the same author_id as the
            // exposure event.
            textGroupOwnerName.text = info.admin?.nickName ?: "--"
            val adminClickListener = View.OnClickListener {
                UserCenterActivity.show(activity, info.admin?.userId.toString())
                KanasReporter.reportOperationTaskWithParams("USER_HEAD",
                    Bundle().apply { putString("author_id", info.admin?.userId.toString()) })
            }
            reportAdminHeadExposure(info)
            imageGroupOwnerHead.setOnClickListener(adminClickListener)
            textGroupOwnerName.setOnClickListener(adminClickListener)
        }
        layoutAddButton.setOnClickListener {
            checkPermission()
        }
        imageClose.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Every event carries the group id plus one of "close", "qq" or "wechat" as the click area.
     */
    private fun trackClickArea(clickArea: String) {
        KanasReporter.reportOperationTaskWithParams("JOIN_SING_GROUP_POPUP", Bundle().apply {
            putInt("group_id", groupInfo.id)
            putString("click_area", clickArea)
        })
    }

    private fun reportAdminHeadExposure(info: GroupInfo) {
        KanasReporter.reportElementShowWithBundle("USER_HEAD",
            Bundle().apply { putString("author_id", info.admin?.userId.toString()) })
    }

    private fun saveCodeImageAndOpen() {
        launchInBackground {
            try {
                // Captures layoutContent as it is drawn, including the loaded QR code; if this
                // yields null, nothing is saved, no toast appears and the dialog stays open.
                val bitmap: Bitmap? = BitmapUtils.viewToBitmap(layoutContent)
                if (bitmap != null) {
                    val dir = getSaveDir()
                    val filePath = createFilePath(dir)
                    BitmapUtils.saveBitmap(bitmap, filePath)
                    BitmapUtils.notifyGallery(filePath)
                    // The QQ branch opens QQ only when its package is installed and otherwise just
                    // confirms the save with a toast. Either way the image is already in the
                    // gallery and the "qq" click is tracked; the WeChat branch does the same with
                    // its own package and "wechat".
                    if (!groupInfo.qqQrCodeUrl.isNullOrEmpty()) {
                        if (AppUtil.isAppInstalled(AppContextHolder.getAppContext(), "com.tencent.mobileqq")) {
                            ThirdAppLauncher.gotoQQ()
                        } else {
                            ToastUtil.showToast("保存成功")
                        }
                        trackClickArea("qq")
                    } else {
                        if (AppUtil.isAppInstalled(AppContextHolder.getAppContext(), "com.tencent.mm")) {
                            ThirdAppLauncher.gotoWechat()
                        } else {
                            ToastUtil.showToast("保存成功")
                        }
                        trackClickArea("wechat")
                    }
                    saved = true
                    dismiss()
                }
                // Any exception is logged and a message is shown. The dialog stays open.
                bitmap
            } catch (e: Exception) {
                Log.e("GroupMvpDialog", "save code image failed", e)
                ToastUtil.showToast("保存失败")
                Unit
            }
        }
    }

    private fun setupWindow() {
        // Without a window nothing is configured; otherwise the dialog is centered, untitled
        // through both the support and the platform call, and given a transparent background so
        // only the layout's drawn content is visible.
        val window = window ?: return
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    @SuppressLint("CheckResult")
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionHelper.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                activity as BaseActivity) {
                if (it) saveCodeImageAndOpen()
            }
        } else {
            saveCodeImageAndOpen()
        }
    }

    /**
     * Uses the public DCIM directory with a hisense_dir child, creating only that last level when
     * it is missing.
     */
    private fun getSaveDir(): File {
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            "hisense_dir").apply {
            if (!exists()) mkdir()
        }
    }

    /**
     * The timestamp has second resolution and is formatted in Locale.US, giving names of the form
     * group_code_yyyyMMdd-HHmmss.jpg; two saves within the same second resolve to the same path.
     */
    private fun createFilePath(dir: File): String {
        return File(dir,
            "group_code_${SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())}.jpg").absolutePath
    }
}
