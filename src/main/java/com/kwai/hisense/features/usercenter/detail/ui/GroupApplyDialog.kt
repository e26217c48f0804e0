/*
 * Shows a centered dialog with two highlighted condition texts and a QR code, and saves one of two
 * codes as an image of the whole content card. Each save button loads its code's bitmap and stores
 * it in codeBitmap and qqMode. checkPermissionAndSave then asks for storage write permission and
 * calls saveCodeImageAndOpen. On a background thread that method renders the card, draws the code
 * into a fixed slot, writes the file under DCIM, opens the matching app if it is installed, logs
 * the click and dismisses the dialog.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.Manifest
import android.annotation.SuppressLint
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
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.runInBackground
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.PermissionUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.util8.AppContextHolder
import app.gallery.StringResolver
import k6.ImageSaver
import com.zalmevik.base.tracker.page.Analytics
import com.kwai.module.component.common.dialog.BaseDialog
import xh0.PackageChecker
import app.share2.ShareLauncher
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 申请群主
 */
class GroupApplyDialog(
    private val activity: FragmentActivity,
    private val qqQrCodeUrl: String,
    private val wxQrCodeUrl: String
) : BaseDialog(activity) {

    /**
     * Lazy lookups defer findViewById until first use, which initView reaches only after init has
     * set the content view; an earlier access would find no view for these non-null types.
     */
    private val layoutContent: View by lazy { findViewById<View>(R.id.layout_content) }
    
    private val textCondition1: TextView by lazy {
        findViewById<TextView>(R.id.text_condition1)
    }
    private val textCondition2: TextView by lazy {
        findViewById<TextView>(R.id.text_condition2)
    }

    private val imageCode: KwaiImageView by lazy {
        findViewById<KwaiImageView>(R.id.image_group_code)
    }

    private val layoutSaveQq: View by lazy { findViewById<View>(R.id.layout_save_button_qq) }

    private val layoutSaveWechat: View by lazy { findViewById<View>(R.id.layout_save_button_wechat) }

    private val imageClose: ImageView by lazy {
        findViewById<ImageView>(R.id.image_close)
    }

    /**
     * Records which button started the pending save; it is set with codeBitmap in the load
     * callback and read later to pick the app to open and the tracked area. A later click
     * overwrites both.
     */
    private var qqMode = true
    private var codeBitmap: Bitmap? = null

    /**
     * Set only after a completed save, so the dismiss listener skips the close event.
     */
    private var saved = false

    init {
        // Window features must be requested before content is added, so configureWindow runs ahead
        // of setContentView.
        configureWindow()
        setContentView(R.layout.dialog_group_owner_apply)
        initView()
        setOnDismissListener {
            if (!saved) {
                trackClick("close")
            }
        }
    }

    private fun initView() {
        // The offsets index into the layout text: 10..11 colors and bolds one character and 14..16
        // two. The texts must be at least 11 and 16 characters long, or setSpan throws.
        val span1 = SpannableString(textCondition1.text)
        val color1 = ForegroundColorSpan(StringResolver.getColor(R.color.color_FF3D89))
        span1.setSpan(color1, 10, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span1.setSpan(StyleSpan(Typeface.BOLD), 10, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textCondition1.text = span1

        val span2 = SpannableString(textCondition2.text)
        span2.setSpan(color1, 14, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        span2.setSpan(StyleSpan(Typeface.BOLD), 14, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textCondition2.text = span2

        // Only the qqQrCodeUrl code is previewed; the wechat code is fetched only when its button
        // is pressed.
        imageCode.bindUrl(qqQrCodeUrl, R.drawable.icon_group_code_place_holder)

        layoutSaveQq.setOnClickListener {
            // The bitmap is loaded again from the URL instead of being read from imageCode. A load
            // failure only shows a failure toast and leaves codeBitmap and qqMode unchanged.
            ImageSaver.loadBitmap(
                qqQrCodeUrl,
                {
                    codeBitmap = it
                    qqMode = true
                    checkPermissionAndSave()
                },
                {
                    ToastUtil.showToast("保存失败")
                }
            )
        }

        layoutSaveWechat.setOnClickListener {
            ImageSaver.loadBitmap(
                wxQrCodeUrl,
                {
                    codeBitmap = it
                    qqMode = false
                    checkPermissionAndSave()
                },
                {
                    ToastUtil.showToast("保存失败")
                }
            )
        }

        imageClose.setOnClickListener { dismiss() }
    }

    /**
     * Every event uses one event name; only click_area varies among close, qq and wechat.
     */
    private fun trackClick(area: String){
        val bundle = Bundle()
        bundle.putString("click_area", area)
        Analytics.logEvent("CREATE_GROUP_POPUP", bundle)
    }

    private fun saveCodeImageAndOpen() {
        // Without a loaded bitmap, nothing is rendered or saved.
        val codeBitmap = codeBitmap ?: return
        runInBackground {
            try {
                // If the card has not been laid out, its width or height is 0 and createBitmap
                // throws. The catch below shows a failure toast and nothing is saved.
                val contentBitmap =
                    Bitmap.createBitmap(
                        layoutContent.width,
                        layoutContent.height,
                        Bitmap.Config.ARGB_8888
                    )
                val canvas = Canvas(contentBitmap)
                layoutContent.draw(canvas)

                // Draw the QR code into its slot on the rendered card
                val srcRect = Rect(0, 0, codeBitmap.width, codeBitmap.height)
                // The slot is a set of fixed fractions of the card size. For a 640x1000 card it
                // spans x 138 to about 502 and y 358 to about 712, and the code is scaled to fill
                // it.
                val dstRect =
                    RectF(
                        layoutContent.width * 0.215625f,
                        layoutContent.height * 0.358f,
                        layoutContent.width * 0.7844f,
                        layoutContent.height * 0.7121f
                    )
                canvas.drawBitmap(codeBitmap, srcRect, dstRect, Paint())
                canvas.save()
                // Saving, media scanning, opening the app and tracking all run inside the try, so
                // an exception from any of them ends with the failure toast and the dialog stays
                // open.
                val imagePath: String = getImagePath(getSaveDir())
                ImageSaver.saveBitmap(contentBitmap, imagePath)
                ImageSaver.scanFile(imagePath)
                // If the target app is not installed, the file is still saved and a success toast
                // replaces the launch; the click is tracked either way.
                if (qqMode){
                    if (PackageChecker.isInstalled(
                            AppContextHolder.getAppContext(),
                            "com.tencent.mobileqq"
                        )
                    ) {
                        ShareLauncher.openQq()
                    } else {
                        ToastUtil.showToast("保存成功")
                    }
                    trackClick("qq")
                }else{
                    if (PackageChecker.isInstalled(
                            AppContextHolder.getAppContext(),
                            "com.tencent.mm"
                        )
                    ) {
                        ShareLauncher.openWechat()
                    } else {
                        ToastUtil.showToast("保存成功")
                    }
                    trackClick("wechat")
                }
                // Set before dismiss so that the dismiss listener sees it and does not log close.
                saved = true
                dismiss()
            } catch (ignored: Exception) {
                ToastUtil.showToast("保存失败")
            }
        }
    }

    private fun configureWindow() {
        window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.CENTER
            it.attributes = attributes
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    @SuppressLint("CheckResult")
    private fun checkPermissionAndSave() {
        // If permission is already held, the save runs at once; if the request is denied, nothing
        // is saved and no message is shown.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request needs activity to be a BaseActivity; the cast throws otherwise.
            PermissionUtil.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                activity as BaseActivity
            ) { isGranted ->
                if (isGranted) {
                    saveCodeImageAndOpen()
                }
            }
        } else {
            saveCodeImageAndOpen()
        }
    }

    private fun getSaveDir(): File {
        val saveDir =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "hisense_dir"
            )
        // mkdir creates only the last folder level and its result is not checked.
        if (!saveDir.exists()) {
            saveDir.mkdir()
        }
        return saveDir
    }

    private fun getImagePath(saveDir: File): String {
        // The name carries a timestamp with one-second resolution, so two saves in the same second
        // produce the same path.
        val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
        return File(saveDir, "group_code_" + sdf.format(Date()) + ".jpg").absolutePath
    }
}
