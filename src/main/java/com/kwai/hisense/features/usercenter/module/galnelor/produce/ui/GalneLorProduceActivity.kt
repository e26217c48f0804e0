/*
 * Lets the user apply server-produced style effects to a chosen picture, frame it in a square crop
 * overlay, and then save the result to the album or upload the cropped image. The activity is a
 * thin view layer: clicks call into GalneLorProduceViewModel, and the LiveData observers set in
 * initObserver drive visibility, alpha and the effect list's data. Alpha also carries state:
 * layoutSaveImage at 1 means the selected effect has a result that can be saved. The first real
 * layout of the crop overlay binds the image and sets mHasInited, which gates item taps and
 * observer-driven image updates.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.produce.ui

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albinmathew.photocrop.cropoverlay.CropOverlayView
import com.albinmathew.photocrop.cropoverlay.edge.Edge
import com.selnovel.image.KwaiZoomImageView
import com.selnovel.image.photodraweeview.ZoomController
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.usercenter.module.galnelor.produce.model.GalneLorProduceEffect
import com.kwai.hisense.features.usercenter.module.galnelor.produce.ui.list.GalneLorProduceEffectListAdapter
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import app.logging2.Logger2
import app.usercenter.UserProfileCache
import ai.head.report.GalneLorReporter
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import app.galnelor.GalneLorProduceViewModel
import app.fragments.PermissionRequester
import display.ScreenUtils
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.ui.util.dpToPxRoundedInt
import service.ServiceLocator
import java.io.File
import java.util.ArrayList

class GalneLorProduceActivity : BaseActivity() {
    private val imageZoomContentView by lazy { findViewById<KwaiZoomImageView>(R.id.image_editor) }
    private val cropView by lazy { findViewById<CropOverlayView>(R.id.crop_overlay) }
    private val layoutErrorView by lazy { findViewById<View>(R.id.layout_error_view) }
    private val layoutLoadingView by lazy { findViewById<View>(R.id.layout_loading_view) }
    private val layoutSaveImage by lazy { findViewById<View>(R.id.layout_save_image) }
    private val textReload by lazy { findViewById<TextView>(R.id.text_reload) }
    private val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    private val textUseImage by lazy { findViewById<TextView>(R.id.text_use_image) }
    private val textCancel by lazy { findViewById<TextView>(R.id.text_cancel) }
    private val textTextTips by lazy { findViewById<TextView>(R.id.text_operator_tips) }
    private val textProgress by lazy { findViewById<TextView>(R.id.text_progress) }
    /**
     * Becomes true on any call to updateImageContent. While it is false, initImageView binds the
     * saved or source path itself.
     */
    private var mHasBindImage = false
    /**
     * Set on the first crop overlay layout that changes bounds. Until then, effect taps are
     * ignored and the path observers do not rebind the image.
     */
    private var mHasInited = false
    private val listEffect by lazy { findViewById<RecyclerView>(R.id.list_produce_type) }
    private val mEffectListAdapter = GalneLorProduceEffectListAdapter()
    private val lottieProduceLoading: KwaiLottieAnimationView by lazy {
        findViewById<KwaiLottieAnimationView>(R.id.lottie_produce_loading)
    }

    /**
     * Handles each effect tap in one of five ways. Before init it does nothing. An effect without
     * a result starts production. Re-tapping the selected effect that has a result regenerates it.
     * Tapping another produced effect shows its stored result. An item without an effect is
     * honoured only at position 0.
     */
    private class EffectItemClickListener(private val activity: GalneLorProduceActivity) :
        GalneLorProduceEffectListAdapter.OnItemClickListener {
        override fun onItemClick(type: GalneLorProduceEffect, position: Int) {
            if (!activity.mHasInited) {
                return
            }
            // The tapped position is recorded as the target before isTargetSelected is asked
            // below.
            activity.mEffectListAdapter.setTargetPosition(position)
            if (!type.effect.isNullOrEmpty()) {
                if (type.resultUrl.isNullOrEmpty()) {
                    // Save stays dimmed until the saved-path observer sets it back to 1 for the
                    // new result.
                    activity.layoutSaveImage.alpha = 0.5f
                    activity.aiProduceViewModel.produceEffect(type.effect)
                    return
                }
                if (activity.mEffectListAdapter.isTargetSelected()) {
                    if (activity.aiProduceViewModel.isAvatarSaved()) {
                        activity.layoutSaveImage.alpha = 0.5f
                        activity.aiProduceViewModel.produceEffect(type.effect)
                    } else {
                        // In this confirmation dialog, the neutral button starts regeneration and
                        // the positive button only closes the dialog.
                        AlertDialog.Builder(activity)
                            .setMessage("重新生成后当前效果的图片会被清除，不再保留")
                            .setNeutralButton("继续生成", DialogInterface.OnClickListener { _, _ ->
                                activity.layoutSaveImage.alpha = 0.5f
                                activity.aiProduceViewModel.produceEffect(type.effect)
                            })
                            .setPositiveButton("取消", DialogInterface.OnClickListener { _, _ -> })
                            .show()
                        // This runs as soon as the dialog is shown, whichever button is later
                        // pressed. The next re-tap therefore regenerates without asking.
                        activity.aiProduceViewModel.setAvatarSaved(true)
                    }
                } else {
                    activity.mEffectListAdapter.setSelectedPosition(position)
                    activity.updateImageContent(type.resultUrl)
                    activity.layoutSaveImage.alpha = 1f
                }
            } else {
                // Only the first item (the original image) can be selected without an effect
                if (position == 0) {
                    activity.mEffectListAdapter.setSelectedPosition(0)
                    activity.updateImageContent(type.resultUrl)
                    // The original image is shown but cannot be saved, so the save button stays
                    // dimmed.
                    activity.layoutSaveImage.alpha = 0.5f
                }
            }
        }
    }

    /**
     * The ViewModel is built on first access through ViewModelSupplier and is scoped to this
     * activity.
     */
    private val aiProduceViewModel: GalneLorProduceViewModel by lazy(ViewModelSupplier(this))
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fades the operation tips out over 280 ms. It is reposted after touches and after each
     * production ends.
     */
    private val dismissTipsRunnable: Runnable = Runnable {
        textTextTips.animate().alpha(0f).setDuration(280).start()
    }
    /**
     * One provider is shared by the zoom view and the use-image click, so both read the same crop
     * overlay edges.
     */
    private val mBoundsProvider = CropBoundsProvider()

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        aiProduceViewModel.parseIntent(intent)
    }

    private fun initImageView() {
        if (!mHasBindImage) {
            // The saved path wins over the source path. For example, with no saved value and a
            // source of a local file path, that file is bound.
            val path = aiProduceViewModel.getSavedPathLiveData().value ?: ""
            updateImageContent(
                if (path.isEmpty()) (aiProduceViewModel.getSourcePathLiveData().value
                    ?: "") else path
            )
        }
        // Ratio 1.0 keeps the crop window square.
        cropView.setRectRatio(1.0f)
        cropView.setCropMode(1)
        cropView.setCenterRectRatio(1.0f)
    }

    private fun initListener() {
        textReload.setOnClickListener {
            // ClickThrottle drops rapid repeated taps, here and in the other click handlers.
            if (ClickThrottle.isShortInterval())
                return@setOnClickListener
            aiProduceViewModel.reload()
        }

        layoutSaveImage.setOnClickListener {
            if (ClickThrottle.isShortInterval())
                return@setOnClickListener
            // The report is sent before the alpha check, so taps on the dimmed button are recorded
            // too, with "0".
            GalneLorReporter.reportSave(
                if (layoutSaveImage.alpha == 1f) "1" else "0",
                mEffectListAdapter.getSelectedEffect()?.name ?: ""
            )
            if (layoutSaveImage.alpha != 1.0f) {
                return@setOnClickListener
            }
            mEffectListAdapter.getSelectedEffect()?.let {
                // Storage permission is requested first. The result file is decoded and saved only
                // if permission is granted, the URL is non-empty and the file exists.
                PermissionRequester.showPermissionDialog(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    this@GalneLorProduceActivity
                ) { isGranted ->
                    if (isGranted && !it.resultUrl.isNullOrEmpty() && File(it.resultUrl).exists()) {
                        aiProduceViewModel.saveBitmapToAlbum(BitmapFactory.decodeFile(it.resultUrl))
                    }
                }
            }
        }

        textUseImage.setOnClickListener {
            if (ClickThrottle.isShortInterval())
                return@setOnClickListener

            val uploadState = aiProduceViewModel.getUploadStateLiveData().value

            // Cropping is allowed only when the upload state is 1; null or any other value makes
            // the tap do nothing.
            if (uploadState != null && uploadState == 1) {
                mEffectListAdapter.getSelectedEffect()?.let {
                    // A null displayRect means the image has no drawn bounds yet, so the click is
                    // dropped.
                    val currentInsideRect = imageZoomContentView.displayRect
                    if (currentInsideRect == null) return@setOnClickListener
                    val bounds = mBoundsProvider.getBounds()
                    // Passes the image's current on-screen rect together with the crop edges, so
                    // the ViewModel can work out which part of the picture lies inside the
                    // overlay.
                    aiProduceViewModel.cropAndSaveEffect(it, currentInsideRect, bounds, 1)
                    GalneLorReporter.reportDone("1", it.name)
                }
            }
        }

        layoutLoadingView.setOnClickListener {
            //禁止loading时点击返回
        }

        textCancel.setOnClickListener {
            if (ClickThrottle.isShortInterval())
                return@setOnClickListener
            // After cancelling, save is re-enabled only if the selected effect already holds a
            // produced result.
            aiProduceViewModel.cancelProduce()
            mEffectListAdapter.getSelectedEffect()?.let {
                if (!it.effect.isNullOrEmpty() && !it.resultUrl.isNullOrEmpty()) {
                    layoutSaveImage.alpha = 1f
                }
            }
        }

        mEffectListAdapter.setOnItemClickListener(EffectItemClickListener(this))

        // Layouts that keep the same bounds are ignored. The first real layout runs initImageView,
        // and later ones reset the zoom so the image refits the resized overlay.
        cropView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                return@addOnLayoutChangeListener
            }

            if (!mHasInited) {
                initImageView()
                mHasInited = true
            } else {
                imageZoomContentView.resetScale()
            }
        }

        // Touching shows the tips and restarts the 3000 ms hide timer. Returning false lets the
        // zoom view still handle the gesture.
        imageZoomContentView.setOnTouchListener { _, _ ->
            textTextTips.alpha = 1f
            mHandler.removeCallbacks(dismissTipsRunnable)
            mHandler.postDelayed(dismissTipsRunnable, DISMISS_TIPS_TIME)
            false
        }
        // Gives the zoom view the crop overlay edges as its bounds.
        imageZoomContentView.setBoundsProvider(mBoundsProvider)

        imageZoomContentView.setAutoSetMinScale(true)
    }

    private class ViewModelSupplier(private val mActivity: FragmentActivity) :
        Function0<GalneLorProduceViewModel> {
        private var mFactory: ViewModelProvider.Factory? = null

        /**
         * Uses the default ViewModelProvider while mFactory is null, and the given factory
         * otherwise.
         */
        override operator fun invoke(): GalneLorProduceViewModel {
            return if (mFactory == null) {
                ViewModelProvider(mActivity).get(GalneLorProduceViewModel::class.java)
            } else {
                ViewModelProvider(mActivity, mFactory!!).get(GalneLorProduceViewModel::class.java)
            }
        }
    }

    private fun initObserver() {
        // Before init, initImageView picks up the source path instead, so early values are not
        // bound twice.
        aiProduceViewModel.getSourcePathLiveData().observe(this, Observer<String> {
            if (mHasInited) {
                updateImageContent(it!!)
            }
        })

        // Upload state 0 shows progress and the image. State 1 hides progress and enables
        // use-image. Null or any other value shows the error view and hides the image and crop
        // overlay.
        aiProduceViewModel.getUploadStateLiveData().observe(this, Observer<Int> {
            if (it != null && it == 0) {
                showProgressDialog(false)
                layoutErrorView.visibility = View.GONE
                imageZoomContentView.visibility = View.VISIBLE
                cropView.visibility = View.VISIBLE
            } else {
                dismissProgressDialog()
                if (it != null && it == 1) {
                    layoutErrorView.visibility = View.GONE
                    imageZoomContentView.visibility = View.VISIBLE
                    cropView.visibility = View.VISIBLE
                    textUseImage.alpha = 1f
                } else {
                    layoutErrorView.visibility = View.VISIBLE
                    imageZoomContentView.visibility = View.GONE
                    cropView.visibility = View.GONE
                    textTextTips.alpha = 0f
                    textUseImage.alpha = 0.5f
                }
            }
        })

        // The value is a percentage; for example, 45 shows the progress text ending in "45%".
        aiProduceViewModel.getEffectsLiveData().observe(this, Observer<Int> {
            textProgress.text = "加速生成中 ${it}%"
        })

        // Each task status list replaces the adapter's data wholesale.
        aiProduceViewModel.getTaskStatusLiveData().observe(this, Observer<ArrayList<GalneLorProduceEffect>> {
            mEffectListAdapter.setData(it)
        })

        // A non-zero value hides the loading layer, fades the crop overlay and tips back in over
        // 280 ms, and restarts the tip timer.
        aiProduceViewModel.getSaveResultLiveData().observe(this, Observer<Int> {
            // 0 means the effect is still being produced
            if (it != null && it == 0) {
                layoutLoadingView.visibility = View.VISIBLE
                cropView.alpha = 0f
                textTextTips.animate().cancel()
                textTextTips.alpha = 0f
                lottieProduceLoading.playAnimation()
            } else {
                layoutLoadingView.visibility = View.GONE
                lottieProduceLoading.cancelAnimation()
                cropView.animate().alpha(1f).setDuration(280).start()
                textTextTips.animate().alpha(1f).setDuration(280).start()
                mHandler.removeCallbacks(dismissTipsRunnable)
                mHandler.postDelayed(dismissTipsRunnable, DISMISS_TIPS_TIME)
            }
            // Null and every value other than 0, 1 and 1000 count as failure and show the retry
            // toast.
            if (it != 0 && it != 1000 && it != 1) {
                ToastUtil.showToast("生成失败，请重试")
            }
            if (it != 0) {
                // Reports timing for every finished attempt. total_time is await plus download,
                // for example 1200 and 300 give "1500". The state field is "1" for 1, "2" for 1000
                // and "0" otherwise.
                KanasReporter.reportCustomStatWithMap(
                    "AI_SONG_PRODUCE_STATE",
                    hashMapOf<String, String>().apply {
                        put("await_time", aiProduceViewModel.getAwaitTime().toString())
                        put("download_time", aiProduceViewModel.getDownloadTime().toString())
                        put(
                            "total_time",
                            (aiProduceViewModel.getAwaitTime() + aiProduceViewModel.getDownloadTime()).toString()
                        )
                        put(
                            "state",
                            if (it == 1) "1" else if (it == 1000) "2" else "0"
                        )
                    },
                    false
                )
            }
        })

        // Result 1 sets RESULT_OK for the caller of start and closes the screen. Any value other
        // than 0 or 1 only dismisses the progress dialog.
        aiProduceViewModel.getUploadResultLiveData().observe(this, Observer<Int> {
            if (it != null && it == 0) {
                showProgressDialog("正在上传", false)
            } else if (it != null && it == 1) {
                setResult(Activity.RESULT_OK)
                dismissProgressDialog()
                finish()
            } else {
                dismissProgressDialog()
            }
        })

        aiProduceViewModel.getSavedPathLiveData().observe(this, Observer<String> {
            // Stores the new result on the adapter and enables save. A null value would throw
            // here.
            mEffectListAdapter.setResultUrl(it!!)
            layoutSaveImage.alpha = 1f
            if (mHasInited) {
                updateImageContent(it)
            }
        })
    }


    /**
     * Resources are preloaded only on a fresh start, not when state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            ServiceLocator.getService(AppFeatureApi::class.java).preloadResources()
        }
        setContentView(R.layout.uc_activity_ai_head_produce)
        // Without a source path the activity closes before any views, listeners or observers are
        // set up.
        if (TextUtils.isEmpty(aiProduceViewModel.getSourcePath())) {
            finish()
            return
        }
        initView()
        initListener()
        initObserver()
    }

    private fun initView() {
        listEffect.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        listEffect.adapter = mEffectListAdapter
        // Starts the first hide timer for the tips shown on entry.
        mHandler.postDelayed(dismissTipsRunnable, DISMISS_TIPS_TIME)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitle("风格选择")
        toolBar.applyDefaultStyle()
        toolBar.setMidTitleColor(Color.WHITE)

        layoutSaveImage.alpha = 0.5f


        // A profile gender of 1 picks one loading animation. Any other value, including a missing
        // profile, picks the other.
        lottieProduceLoading.setAnimationFromUrl(
            if (UserProfileCache.getInstance()
                    .getProfile()?.authorInfo?.gender == 1
            ) "https://cdn.example/ai/ai_head_resource_boy_v2.zip"
            else "https://cdn.example/ai/ai_head_girl_v5.zip"
        )
        lottieProduceLoading.setFailureListener {
            Logger2.ImLogger.log("GalneLorProduceActivity", "anim_error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The upload queue is cleared only when the activity is really finishing, not on a
        // configuration-change recreate.
        if (isFinishing) {
            ServiceLocator.getService(AppFeatureApi::class.java).clearUploadQueue()
        }
        (imageZoomContentView.drawable as? BitmapDrawable)?.bitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
    }

    override fun getPageName() = "AI_HEAD_SHOW_PAGE"

    private fun updateImageContent(path: String) {
        mHasBindImage = true
        // The "http" prefix also covers https. Anything else is treated as a local file path.
        if (path.startsWith("http")) {
            imageZoomContentView.bindUrl(path)
        } else {
            // Decodes for the full screen width and for the screen height minus the status bar and
            // 220 dp, leaving room for the rest of the layout; the zoom is then reset.
            imageZoomContentView.bindFile(
                File(path),
                DisplayUtils.getScreenWidth(),
                DisplayUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - 220.dpToPxRoundedInt()
            )
            imageZoomContentView.resetScale()
        }
    }

    companion object {
        /**
         * Milliseconds the tips stay visible before fading out.
         */
        const val DISMISS_TIPS_TIME = 3000L

        /**
         * An empty path shows a toast and launches nothing. Otherwise the path, key and bot id are
         * passed as extras and the result comes back under requestCode.
         */
        fun start(
            context: Activity,
            path: String,
            blobKey: String,
            botId: String,
            requestCode: Int
        ) {
            if (TextUtils.isEmpty(path)) {
                ToastUtil.showToast("请选择一张图片")
                return
            }
            val intent = Intent(context, GalneLorProduceActivity::class.java)
            intent.putExtra("source_path", path)
            intent.putExtra("source_key", blobKey)
            intent.putExtra("bot_id", botId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The empty override makes the back key do nothing; the toolbar's left button is the exit.
     */
    override fun onBackPressed() {

    }

    /**
     * Builds the crop bounds from the overlay's Edge coordinates. The same RectF is refilled on
     * each call, so a caller that keeps it will see it change on later calls.
     */
    private class CropBoundsProvider : ZoomController.BoundsProvider {
        private val bounds = RectF()

        override fun getBounds(): RectF {
            bounds.left = Edge.LEFT.getCoordinate()
            bounds.right = Edge.RIGHT.getCoordinate()
            bounds.top = Edge.TOP.getCoordinate()
            bounds.bottom = Edge.BOTTOM.getCoordinate()

            return bounds
        }
    }
}
