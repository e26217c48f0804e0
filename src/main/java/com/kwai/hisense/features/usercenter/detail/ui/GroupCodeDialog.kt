/*
 * Shows a centered dialog with a group QR code and two save buttons, and records which way the
 * user left it. A save click loads that button's QR bitmap into qrBitmap, sets saveToQq, and goes
 * through the storage permission check into saveImage. saveImage draws contentLayout plus the QR
 * bitmap into a new bitmap, writes it as a JPEG under DCIM, opens the matching app or shows a
 * toast, reports the click and dismisses. The saved flag is set just before that dismissal, so the
 * dismiss listener reports a close only when nothing was saved.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.KanasReporter
import app.bitmap.BitmapUtils
import app.fragments.PermissionRequester
import app.util8.AppContextHolder
import com.kwai.module.component.common.utils.ResourceUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.kwai.module.component.common.dialog.BaseDialog
import tracking.AppInstallChecker
import tracking.AppLauncher

/**
 * If storage permission is not yet granted, requestStoragePermission casts activity to
 * BaseActivity, so callers must pass one in that case.
 */
class GroupCodeDialog(
    private val activity: FragmentActivity,
    private val qqQrCodeUrl: String,
    private val wxQrCodeUrl: String
) : BaseDialog(activity) {

    /**
     * Each view is looked up lazily on first use, which works only after setContentView in init;
     * touching one earlier would cache a null.
     */
    private val closeImage by lazy { findViewById<ImageView>(R.id.image_close) }
    private val groupCodeImage by lazy { findViewById<KwaiImageView>(R.id.image_group_code) }
    private val contentLayout by lazy { findViewById<View>(R.id.layout_content) }
    private val saveQqButton by lazy { findViewById<View>(R.id.layout_save_button_qq) }
    private val saveWechatButton by lazy { findViewById<View>(R.id.layout_save_button_wechat) }
    private val condition1Text by lazy { findViewById<TextView>(R.id.text_condition1) }
    private val condition2Text by lazy { findViewById<TextView>(R.id.text_condition2) }
    /**
     * Set by the most recent successful bitmap load and read by saveImage; while it is null,
     * saveImage does nothing.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Chooses the app check and the click_area value in saveImage: "qq" when true, "wechat" when
     * false.
     */
    private var saveToQq: Boolean = true
    /**
     * Becomes true only after a composed image has been written, and is read by onDismissed.
     */
    private var saved: Boolean = false

    init {
        // Window features must be requested before content is set, otherwise requestFeature
        // throws, so setupWindow runs before setContentView.
        setupWindow()
        setContentView(R.layout.dialog_group_owner_apply)
        // bindViews needs the inflated layout, so it must follow setContentView.
        bindViews()
        setOnDismissListener { onDismissed(it) }
    }

    private fun bindViews() {
        // Highlights the single character at index 10 (end 11 is exclusive); the layout text must
        // be at least 11 characters or setSpan throws.
        val ssb1 =
            SpannableString(condition1Text.text).apply {
                setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF3D89)),
                    10,
                    11,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    10,
                    11,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        condition1Text.text = ssb1

        // Same styling for indices 14 and 15; this text needs at least 16 characters.
        val ssb2 =
            SpannableString(condition2Text.text).apply {
                setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF3D89)),
                    14,
                    16,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    14,
                    16,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        condition2Text.text = ssb2

        groupCodeImage.J(
            qqQrCodeUrl,
            R.drawable.icon_group_code_place_holder
        )
        // Permission is requested only after the bitmap has loaded, so a failed load changes
        // neither qrBitmap nor saveToQq.
        saveQqButton.setOnClickListener {
            BitmapUtils.loadBitmap(
                qqQrCodeUrl,
                {
                    qrBitmap = it
                    saveToQq = true
                    requestStoragePermission()
                },
                {
                    // error
                }
            )
        }
        // Same flow as the save button above, but with the wechat URL and saveToQq set to false.
        saveWechatButton.setOnClickListener {
            BitmapUtils.loadBitmap(
                wxQrCodeUrl,
                {
                    qrBitmap = it
                    saveToQq = false
                    requestStoragePermission()
                },
                {
                    // error
                }
            )
        }
        closeImage.setOnClickListener {
            dismiss()
        }
    }

    private fun setupWindow() {
        window?.apply {
            attributes =
                attributes.apply {
                    gravity = Gravity.CENTER
                }
            requestFeature(Window.FEATURE_NO_TITLE)
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        // When the permission is already granted, the image is saved at once; otherwise saving
        // waits for the permission dialog and is skipped if the user denies it.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            saveImage()
        } else {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                activity as BaseActivity
            ) { result ->
                if (result) {
                    saveImage()
                }
            }
        }
    }

    private fun saveImage() {
        qrBitmap?.also { bitmap ->
            // start a new coroutine to save bitmap
            launchTask {
                try {
                    // start composing to a new bitmap
                    val newSize =
                        Bitmap.createBitmap(
                            contentLayout.width,
                            contentLayout.height,
                            Bitmap.Config.ARGB_8888
                        )
                    // The QR bitmap is scaled into a rectangle given as fractions of the layout
                    // size; for a 640 by 1000 layout it spans x 138 to about 502 and y 358 to
                    // about 712.
                    val canvas = Canvas(newSize)
                    // draw base view
                    contentLayout.draw(canvas)

                    // draw qr code
                    canvas.drawBitmap(
                        bitmap,
                        Rect(0, 0, bitmap.width, bitmap.height),
                        RectF(
                            0.215625f * contentLayout.width,
                            0.358f * contentLayout.height,
                            0.7844f * contentLayout.width,
                            0.7121f * contentLayout.height
                        ),
                        Paint()
                    )
                    canvas.save()
                    // save composed bitmap to local file
                    val targetFile = buildFileName(getSaveDir())
                    // The JPEG is written before the media scanner is notified, so the scan sees a
                    // complete file.
                    BitmapUtils.saveJpeg(newSize, targetFile)
                    BitmapUtils.notifyMediaScanner(targetFile)
                    // When the target app's package is installed, the app is opened; otherwise
                    // only a toast is shown. Either way the click is reported.
                    if (saveToQq) {
                        if (AppInstallChecker.isPackageInstalled(AppContextHolder.getAppContext(), "com.tencent.mobileqq")) {
                            AppLauncher.openQq()
                        } else {
                            ToastUtil.showToast("保存成功")
                        }
                        trackClick("qq")
                    } else {
                        if (AppInstallChecker.isPackageInstalled(AppContextHolder.getAppContext(), "com.tencent.mm")) {
                            AppLauncher.openWechat()
                        } else {
                            ToastUtil.showToast("保存成功")
                        }
                        trackClick("wechat")
                    }
                    // Set before dismiss() so that the dismiss listener does not also report a
                    // close.
                    saved = true
                    dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Every report uses the same event name; only click_area changes between "qq", "wechat" and
     * "close".
     */
    private fun trackClick(clickArea: String) {
        val args =
            Bundle().apply {
                putString("click_area", clickArea)
            }
        KanasReporter.reportOperationTaskWithParams(
            "CREATE_GROUP_POPUP",
            args
        )
    }

    private fun getSaveDir(): File {
        val saveDir =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "hisense_dir"
            )
        if (!saveDir.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            saveDir.mkdir()
        }
        return saveDir
    }

    private fun buildFileName(
        saveFarDirectory: File
    ): String {
        // Locale.US keeps the digits ASCII on every device; two saves within the same second
        // produce the same path.
        val timeStr =
            SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        return File(saveFarDirectory, "group_code_${timeStr}.jpg").absolutePath
    }

    private fun onDismissed(dialog: DialogInterface) {
        // Runs on every dismissal, including the close button, so any exit without a saved image
        // counts as "close".
        if (!saved) {
            trackClick("close")
        }
    }
}
