/*
 * Shows a centered dialog with a group QR code and two save buttons, and turns a tap on either
 * button into a saved image. A tap loads the QR bitmap for that option and stores it in codeBitmap
 * and qqSelected, then checkPermissionAndSave gets write-storage permission before
 * saveCodeImageAndOpen runs. That step redraws the dialog content into a new bitmap, paints the QR
 * code into a fixed area, and writes a JPEG under DCIM. It then opens the matching app or shows a
 * toast, logs the click area and dismisses. The saved flag keeps that dismissal from also being
 * logged as "close".
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

import androidx.core.content.ContextCompat
import com.kwai.module.component.common.dialog.BaseDialog
import app.bitmap.BitmapUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import tracking.AppInstallChecker

import app.util8.AppContextHolder
import com.kwai.module.component.common.utils.ResourceUtils

import tracking.AppLauncher

import app.fragments.PermissionRequester

import analytics.events.EventLogger

/**
 * The activity must be a BaseActivity, since checkPermissionAndSave casts it when permission is
 * missing. The QQ URL is the one shown at first, and each URL is loaded again when its button is
 * tapped.
 */
class GroupApplyDialog(
    private val activity: FragmentActivity,
    private val qqQrCodeUrl: String,
    private val wxQrCodeUrl: String
) : BaseDialog(activity) {

    /**
     * Views are looked up lazily, so the lookup happens on first use in setupViews, after init has
     * set the content view.
     */
    private val layoutContent: View by lazy { findViewById<ConstraintLayout>(R.id.layout_content) }
    private val textCondition1: TextView by lazy { findViewById(R.id.text_condition1) }
    private val textCondition2: TextView by lazy { findViewById(R.id.text_condition2) }
    private val imageCode: KwaiImageView by lazy { findViewById(R.id.image_group_code) }
    private val layoutSaveQQ: View by lazy { findViewById<LinearLayout>(R.id.layout_save_button_qq) }
    private val layoutSaveWechat: View by lazy { findViewById<LinearLayout>(R.id.layout_save_button_wechat) }
    private val imageClose: ImageView by lazy { findViewById(R.id.image_close) }

    /**
     * Set by a load callback just before checkPermissionAndSave and read by saveCodeImageAndOpen;
     * qqSelected picks which app check and event area follow the save.
     */
    private var codeBitmap: Bitmap? = null
    private var qqSelected = true
    /**
     * Becomes true only after a save completes, so the dismiss that follows does not log "close".
     */
    private var saved = false

    init {
        // setupWindow calls requestFeature, which Android allows only before content is set, so it
        // must come before setContentView.
        setupWindow()
        setContentView(R.layout.dialog_group_owner_apply)
        setupViews()
        setOnDismissListener { onDismiss(it) }
    }

    private fun setupViews() {
        // Colors and bolds fixed character ranges: offset 10 up to 11 here, and 14 up to 16 below.
        // A text shorter than the end offset makes setSpan throw.
        val style1 = SpannableString(textCondition1.text)
        val colorSpan1 = ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF3D89))
        style1.setSpan(colorSpan1, 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style1.setSpan(StyleSpan(Typeface.BOLD), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textCondition1.text = style1

        val style2 = SpannableString(textCondition2.text)
        style2.setSpan(colorSpan1, 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style2.setSpan(StyleSpan(Typeface.BOLD), 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textCondition2.text = style2

        imageCode.bindUrl(qqQrCodeUrl, R.drawable.icon_group_code_place_holder)
        layoutSaveQQ.setOnClickListener { onSaveQqClick(it) }
        layoutSaveWechat.setOnClickListener { onSaveWechatClick(it) }
        imageClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Nothing is saved until the load succeeds. A failed load only shows the error toast and
     * leaves codeBitmap and qqSelected unchanged.
     */
    private fun onSaveQqClick(view: View) {
        BitmapUtils.loadBitmap(
            qqQrCodeUrl,
            {
                codeBitmap = it
                qqSelected = true
                checkPermissionAndSave()
            },
            { ToastUtil.showToast("保存失败") }
        )
    }

    private fun onSaveWechatClick(view: View) {
        BitmapUtils.loadBitmap(
            wxQrCodeUrl,
            {
                codeBitmap = it
                qqSelected = false
                checkPermissionAndSave()
            },
            { ToastUtil.showToast("保存失败") }
        )
    }

    /**
     * Every report uses one event name and differs only in click_area: "close", "qq" or "wechat".
     */
    private fun reportClickArea(area: String) {
        val data = Bundle()
        data.putString("click_area", area)
        EventLogger.logEvent("CREATE_GROUP_POPUP", data)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Runs for every dismissal, whether from the close button or anything else, and logs "close"
     * unless a save finished first.
     */
    private fun onDismiss(di: DialogInterface) {
        if (!saved) {
            reportClickArea("close")
        }
    }

    private fun setupWindow() {
        val window = window ?: return
        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.attributes = params
        setMaskRatio(1f)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(0))
    }

    @SuppressLint("CheckResult")
    private fun checkPermissionAndSave() {
        // With permission already granted the save runs at once. Otherwise the user is asked, and
        // a denial ends the flow with no toast.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                activity as BaseActivity
            ) { grant ->
                if (grant) {
                    saveCodeImageAndOpen()
                }
            }
        } else {
            saveCodeImageAndOpen()
        }
    }

    private fun saveCodeImageAndOpen() {
        // Without a loaded bitmap there is nothing to place, so the save quietly does nothing.
        val bitmap = codeBitmap ?: return
        launchTask {
            try {
                // This uses the layout's current size. A width or height of zero makes
                // createBitmap throw, and the catch below ends the save with a toast.
                val viewId =  Bitmap.createBitmap(
                    layoutContent.width, layoutContent.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(viewId)
                layoutContent.draw(canvas)
                // The source covers the whole QR bitmap, and drawBitmap scales it to fit the
                // destination rectangle.
                val src = Rect(0, 0, bitmap.width, bitmap.height)
                // Area of the drawn layout where the QR code is placed
                val left = layoutContent.width * 0.215625f
                val top = layoutContent.height * 0.358f
                val right = layoutContent.width * 0.7844f
                val bottom = layoutContent.height * 0.7121f
                val dest = RectF(left, top, right, bottom)
                canvas.drawBitmap(bitmap, src, dest, Paint())
                canvas.save()
                // The directory is created if needed, the composite is written as a JPEG, and the
                // same path is handed to notifyMediaScanner.
                val imagePath = createImagePath(createSaveDir())
                BitmapUtils.saveJpeg(viewId, imagePath)
                BitmapUtils.notifyMediaScanner(imagePath)
                // After saving, the chosen app is opened if its package is installed; otherwise a
                // success toast is shown. The click area is logged either way.
                if (qqSelected) {
                    if (AppInstallChecker.isPackageInstalled(AppContextHolder.getAppContext(), "com.tencent.mobileqq")) {
                        AppLauncher.openQq()
                    } else {
                        ToastUtil.showToast("保存成功")
                    }
                    reportClickArea("qq")
                } else {
                    if (AppInstallChecker.isPackageInstalled(AppContextHolder.getAppContext(), "com.tencent.mm")) {
                        AppLauncher.openWechat()
                    } else {
                        ToastUtil.showToast("保存成功")
                    }
                    reportClickArea("wechat")
                }
                // Set before dismiss so onDismiss sees it and skips the "close" event.
                saved = true
                dismiss()
            } catch (e: Exception) {
                ToastUtil.showToast("保存失败")
            }
        }
    }

    /**
     * The folder is a fixed subfolder of the public DCIM directory and is created only when it
     * does not exist yet.
     */
    private fun createSaveDir() = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        "hisense_dir"
    ).apply {
        if (!exists()) {
            mkdir()
        }
    }

    private fun createImagePath(appDir: File): String {
        // Locale.US keeps the timestamp digits ASCII on every device. Names look like
        // group_code_yyyyMMdd-HHmmss.jpg, with one-second resolution.
        val format = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
        val imageName = "group_code_${format.format(Date())}.jpg"
        return File(appDir, imageName).absolutePath
    }
}
