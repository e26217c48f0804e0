/*
 * Shows the AI avatar entry page: a guide image, an optional "use current avatar" button, an
 * "upload new picture" button and a protocol checkbox with a clickable protocol link. Both buttons
 * require the checkbox to be ticked, either directly or by agreeing in a dialog. They then send a
 * local image path to GalneLorProduceActivity. The avatar path downloads the image through
 * ImageLoader into the cache dir, and the upload path goes through the gallery and
 * onActivityResult. When GalneLorProduceActivity reports RESULT_OK under requestCodeForAIAvatar,
 * this page forwards RESULT_OK and closes.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import app.fragments.PermissionRequester
import app.analytics.KanasReporter
import app.gallery.GalleryHelper
import app.network3.ErrorManager
import app.task3.CacheDirs
import app.ui.util.dpToPxRoundedInt
import app.user.UserAssistStore
import app.util6.AppContextHolder
import galnelor.viewmodel.GalneLorViewModel
import service.ServiceLocator

import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.facebook.imagepipeline.request.ImageRequest
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.usercenter.module.galnelor.model.GalneLorPageInfo
import com.kwai.hisense.features.usercenter.module.galnelor.produce.ui.GalneLorProduceActivity
import com.kwai.sun.hisense.R

import java.io.File

@Router(scheme = "hisense", host = "user", path = "/ai_avatar")
class GalneLorProtocolActivity : BaseActivity() {
    val ivBack: ImageView by lazy { findViewById(R.id.iv_back) }
    val ivTopTips: ImageView by lazy { findViewById(R.id.iv_top_tips) }
    val frameAlbumCast: KwaiImageView by lazy { findViewById(R.id.frame_album_cast) }

    val constraintUseAvatar: ConstraintLayout by lazy { findViewById(R.id.constraint_use_avatar) }
    val imageUseAvatar: KwaiImageView by lazy { findViewById(R.id.image_use_avatar) }
    val textUseAvatar: TextView by lazy { findViewById(R.id.text_use_avatar) }
    val textUseNewPicture: TextView by lazy { findViewById(R.id.text_use_new_picture) }
    val relativeProtocol: RelativeLayout by lazy { findViewById(R.id.relative_protocol) }
    val textGiftShopChargeProtocol: TextView by lazy { findViewById(R.id.text_gift_shop_charge_protocol) }
    val imageGiftShopChargeProtocol: ImageView by lazy { findViewById(R.id.image_gift_shop_charge_protocol) }

    /**
     * Built by GalneLorViewModelInitializer on first access, which happens in onCreate. With a
     * null factory the default ViewModelProvider factory is used.
     */
    val galneLorProtocolViewModel: GalneLorViewModel by lazy(GalneLorViewModelInitializer(null, this))
    /**
     * Request code shared by both launches of GalneLorProduceActivity. onActivityResult matches
     * it, together with RESULT_OK, to tell a finished generation apart from gallery results.
     */
    @JvmField
    val requestCodeForAIAvatar = 12768

    override fun getPageName(): String {
        return "AI_HEAD_PAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_ai_head_protocol)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(ivBack)
            .init()
        // Runs before initViews and initObservers, so targetUserId and page-info loading see the
        // intent's values.
        galneLorProtocolViewModel.initFromIntent(intent)
        initViews()
        initObservers()
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. Only when it is granted, either already or through the dialog
     * callback, is the protocol flag persisted and the gallery opened. A denied request leaves
     * both untouched.
     */
    fun chooseFromAlbum() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The persisted flag is what initViews later reads into the checkbox.
            UserAssistStore.INSTANCE.setHasCheckedGalneLorProtocol(true)
            GalleryHelper.launchGallery(this, SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, ""))

        } else {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                this
            ) { isSuccess ->
                if (isSuccess) {
                    UserAssistStore.INSTANCE.setHasCheckedGalneLorProtocol(true)
                    GalleryHelper.launchGallery(this, SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, ""))
                }
            }
        }
    }


    /**
     * Builds a fresh builder on each call, so the page text and the dialog message get separate
     * span instances. baseColor is passed to Color.parseColor, so it must be a parseable color
     * string.
     */
    fun constructProtocolSpan(baseColor: String = "#385080"): SpannableStringBuilder {
        val protocolString = SpannableStringBuilder("我已阅读并同意《AI头像生成功能使用须知》")
        val baseForegroundColorSpan = ForegroundColorSpan(Color.parseColor(baseColor))
        val baseClickableSpan = ProtocolClickableSpan()

        // Both spans cover the protocol title between the book-title marks
        protocolString.setSpan(
            baseForegroundColorSpan,
            7,
            21,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // End index 21 is exclusive. The clickable range only responds to taps when the TextView
        // uses LinkMovementMethod, which initViews sets for the page copy.
        protocolString.setSpan(
            baseClickableSpan,
            7,
            21,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return protocolString
    }

    /**
     * Registers the page-info and error observers before starting the load, so the load's result
     * and any error reach them.
     */
    fun initObservers() {
        galneLorProtocolViewModel.getPageInfo().observe(this, Observer { info ->
            val guideImages = info.guideImages
            // Only the first guide image is shown. A null or empty list leaves frameAlbumCast
            // unbound.
            guideImages?.firstOrNull()?.run {
                frameAlbumCast.bindUrl(this)
            }

            // The "use avatar" row is revealed only when userHeadKey is non-empty. Its visibility
            // is never reset here, so a later emission with an empty key leaves it visible.
            if (!info.userHeadKey.isNullOrEmpty()) {
                KanasReporter.reportElementShow("AI_HEAD_BUTTON_USERHEAD")
                constraintUseAvatar.visibility = View.VISIBLE
                val userAvatarUrl = ServiceLocator.getService(AppFeatureApi::class.java)
                    .formatImageUrl(AccountHolder.getToken(), 24.dpToPxRoundedInt(), 24.dpToPxRoundedInt())
                imageUseAvatar.bindUrl(userAvatarUrl)
            }
        })


        galneLorProtocolViewModel.getError().observe(this, Observer { error ->
            ErrorManager.handleError(error)
        })
        galneLorProtocolViewModel.loadGalneLorPageInfo()
    }

    /**
     * The two buttons share one dialog message, baseProtocol, built once in the darker color.
     * Agreeing in the dialog ticks the checkbox and then continues the same action the user
     * tapped.
     */
    fun initViews() {
        ivBack.setOnClickListener {
            finish()
        }
        textGiftShopChargeProtocol.setText(constructProtocolSpan())
        textGiftShopChargeProtocol.setMovementMethod(LinkMovementMethod.getInstance())

        val baseProtocol = constructProtocolSpan("#8965FF")

        // Without a ticked protocol checkbox the user has to accept the protocol in a dialog first
        constraintUseAvatar.clickWithTrigger {
            KanasReporter.reportOperationTask("AI_HEAD_BUTTON_USERHEAD")
            // The checkbox's selected state is the only gate. Tapping the checkbox toggles it
            // without persisting anything, and the stored flag is written only in chooseFromAlbum
            // and AvatarSaveCallback.onResult.
            if (imageGiftShopChargeProtocol.isSelected) {
                saveAvatar()
            } else {
                AlertDialog.Builder(this)
                    .setTitle("使用AI头像")
                    .setMessage(baseProtocol)
                    .setPositiveButton("同意") { _, _ ->
                        imageGiftShopChargeProtocol.isSelected = true
                        saveAvatar()
                    }
                    .setNegativeButton("取消") { _, _ -> }
                    .show()
            }
        }
        // The upload button is reported as shown unconditionally. The avatar button is reported
        // only once page info reveals it.
        KanasReporter.reportElementShow("AI_HEAD_BUTTON_UPLOAD")
        textUseNewPicture.clickWithTrigger {
            KanasReporter.reportOperationTask("AI_HEAD_BUTTON_UPLOAD")
            if (imageGiftShopChargeProtocol.isSelected) {
                chooseFromAlbum()
            } else {
                AlertDialog.Builder(this)
                    .setTitle("使用AI头像")
                    .setMessage(baseProtocol)
                    .setPositiveButton("同意") { _, _ ->
                        imageGiftShopChargeProtocol.isSelected = true
                        chooseFromAlbum()
                    }
                    .setNegativeButton("取消") { _, _ -> }
                    .show()
            }
        }

        // Restores the checkbox from the persisted flag, so users who already accepted skip the
        // dialog.
        imageGiftShopChargeProtocol.isSelected = UserAssistStore.INSTANCE.isGalneLorProtocolChecked
        imageGiftShopChargeProtocol.setOnClickListener {
            imageGiftShopChargeProtocol.isSelected = !imageGiftShopChargeProtocol.isSelected
        }
    }

    /**
     * Both request paths come back here. The produce screen's RESULT_OK ends this page. Any other
     * result, including cancellation of the produce screen, is handed to GalleryHelper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful return from GalneLorProduceActivity closes this page with RESULT_OK. The
        // early return keeps that result away from the gallery handler below.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeForAIAvatar) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        GalleryHelper.handleActivityResult(
            requestCode, resultCode, data,
            object : GallerySelectorListener {
                override fun onGallerySelect(
                    selectList: java.util.ArrayList<BaseGalleryMedia>,
                    from: String?
                ) {
                    // An empty selection is ignored. Otherwise only the first item is used, and it
                    // is passed with an empty userHeadKey, unlike the avatar path.
                    if (selectList.isEmpty()) {
                        return
                    }
                    if (AppContextHolder.isDebuggable()) {
                        ToastUtil.showToast("使用相册:${selectList[0].path}")
                    }
                    GalneLorProduceActivity.start(
                        this@GalneLorProtocolActivity,
                        selectList[0].path,
                        "",
                        galneLorProtocolViewModel.targetUserId,
                        requestCodeForAIAvatar
                    )
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens the protocol page through the common web view route with an empty title. It is built
     * fresh in each constructProtocolSpan call.
     */
    class ProtocolClickableSpan : ClickableSpan() {
        override fun onClick(view: View) {
            ServiceLocator.build("hisense://common/webview")
                .putExtra("web_view_url", "https://h5.app.example/html/app/content/index.html?cid=ai_profile_photo&app=demo&layoutType=1")
                .putExtra("web_view_title", "")
                .start(view.context)
        }

        /**
         * Overriding without calling super drops ClickableSpan's default link color and underline.
         * The text therefore keeps the ForegroundColorSpan color and shows no underline.
         */
        override fun updateDrawState(paint: TextPaint) {
            paint.isUnderlineText = false
        }
    }

    /**
     * Used as the lazy initializer. It runs once on the first read of galneLorProtocolViewModel
     * and is scoped to the activity, so the ViewModel survives configuration changes.
     */
    class GalneLorViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val activity: FragmentActivity
    ) :
        () -> GalneLorViewModel {
        override operator fun invoke(): GalneLorViewModel {
            if (factory == null) {
                return ViewModelProvider(activity).get(GalneLorViewModel::class.java)
            }

            return ViewModelProvider(activity, factory).get(GalneLorViewModel::class.java)
        }
    }

    /**
     * Holds the target file and the activity so that, after the image is saved, it can launch
     * GalneLorProduceActivity with the saved path. Each branch ends by dismissing the progress
     * dialog that saveAvatar opened.
     */
    class AvatarSaveCallback(
        private val file: File,
        private val activity: GalneLorProtocolActivity
    ) : ImageLoader.LoadCallback {
        /**
         * The path, the current page info's userHeadKey (empty when none has loaded) and
         * targetUserId go to GalneLorProduceActivity under requestCodeForAIAvatar. The progress
         * dialog is dismissed only after the launch.
         */
        override fun onResult(result: Boolean) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("使用头像:${file.absolutePath}")
            }
            UserAssistStore.INSTANCE.setHasCheckedGalneLorProtocol(true)
            GalneLorProduceActivity.start(
                activity,
                file.absolutePath,
                activity.galneLorProtocolViewModel.getPageInfo().value?.userHeadKey.orEmpty(),
                activity.galneLorProtocolViewModel.targetUserId,
                activity.requestCodeForAIAvatar
            )
            activity.dismissProgressDialog()
        }

        /**
         * Failure only closes the progress dialog. No message is shown and the protocol flag is
         * not persisted.
         */
        override fun onError(throwable: Throwable?) {
            activity.dismissProgressDialog()
        }

    }

    /**
     * The file name includes the current time in milliseconds, for example
     * ai_avatar_base_1700000000000.jpg, so repeated taps write new files. Any existing file with
     * that name is deleted first. The progress dialog stays up until AvatarSaveCallback reports
     * back.
     */
    fun saveAvatar() {
        val toFile = File(CacheDirs.getCacheDir().absolutePath + "/ai_avatar_base_" + System.currentTimeMillis() + ".jpg")
        if (toFile.exists()) {
            toFile.delete()
        }
        showProgressDialog(false)
        ImageLoader.saveImage(this, ImageRequest.fromUri(AccountHolder.getToken()), toFile.absolutePath, AvatarSaveCallback(toFile, this@GalneLorProtocolActivity))
    }

}
