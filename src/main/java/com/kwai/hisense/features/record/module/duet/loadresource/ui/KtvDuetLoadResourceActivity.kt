/*
 * Prepares a duet recording screen: it parses and checks the intent ids, clears and re-initialises
 * the Stannis config, installs a title fragment and a loading fragment, sets a background, and
 * asks the view model to load a duet template. LiveData observers on the view model then drive the
 * flow. Missing data or a negative state shows a toast and finishes, while valid music info passes
 * the first pure-audio URL back to the view model. When the record screen returns success, a
 * FinishDuetPrepareEvent is posted and the page closes. The companion's launch checks record-audio
 * permission before starting this activity from the application context.
 */
package com.kwai.hisense.features.record.module.duet.loadresource.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.audio.dump.VocalAlignCalculatorRouter
import app.fragments.PermissionRequester
import app.image.ImageListenerNotifier
import app.image.ImageLoadListener
import app.music2.StannisUtil
import app.task3.Task2
import app.util8.AppContextHolder
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.model.editor.video_edit.model.SimpleEditUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter
import com.kwai.hisense.features.record.module.duet.event.FinishDuetPrepareEvent
import com.kwai.sun.hisense.R
import feature.flags.DuetRecordLauncher
import ktv.duet.loadresource.KtvDuetLoadResourceViewModel
import org.greenrobot.eventbus.EventBus
import app.dialog2.ValueCallback2
import kotlin.math.roundToInt

/**
 * 歌词合唱资源缓存页面
 */
class KtvDuetLoadResourceActivity  : BaseActivity() {
  /**
   * Holds the Task2 returned by initStannis, so onDestroy can check through isInstanceChanged
   * whether this activity's config is still the current one.
   */
  var mStannisConfig: Task2? = null
  /**
   * Stays 0 unless the intent carries a non-zero value, and any non-zero value keeps Stannis alive
   * in onDestroy.
   */
  var isFromPrepare : Int = 0

  /**
   * The view model is fetched lazily from this activity's ViewModelProvider, and that one instance
   * is then shared by onCreate, the observers and the background code.
   */
  val mKtvDuetLoadResourceViewModel: KtvDuetLoadResourceViewModel by lazy {
    ViewModelProvider(this).get(KtvDuetLoadResourceViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.record_activity_duet_load_resource)
    // Extras must be parsed before areIdsValid, which checks the ids stored by this parse.
    mKtvDuetLoadResourceViewModel.parseIntentExtras(intent)
    isFromPrepare = intent?.getIntExtra(EXTRA_FROM_PREPARE, 0) ?: 0
    ImmersionBar.with(this).transparentStatusBar().titleBar(R.id.title_layout)
        .statusBarDarkFont(false).init()

    if (!mKtvDuetLoadResourceViewModel.areIdsValid()) {
      finish()
      return
    }

    // The previous config is cleared first, so initStannis below starts from nothing.
    StannisUtil.clearStannis()

    VocalAlignCalculatorRouter.instance.recordScene = "record ktv"
    mStannisConfig = StannisUtil.initStannis(0, 2)
    replaceComponentFragment(
        R.id.title_layout,
        KtvMusicResourceTitleInfoFragment.newInstance(),
        KtvMusicResourceTitleInfoFragment::class.java.name
    )

    replaceComponentFragment(R.id.content_layout, KtvDuetLoadingFragment.newInstance(),
        KtvDuetLoadingFragment::class.java.name)

    // The random style must be stored before applyBackgroundConfig, whose no-URL fallback reads
    // getSelectedStyleId.
    mKtvDuetLoadResourceViewModel.setSelectedStyleId(getRandomBackground())
    applyBackgroundConfig(intent?.getStringExtra(EXTRA_BACKGROUND_URL))
    mKtvDuetLoadResourceViewModel.loadDuetTemplate()
    initObserver()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Both RESULT_OK and the custom code 100001 count as a finished recording.
    if (requestCode == REQUEST_CODE_RECORD && (resultCode == Activity.RESULT_OK || resultCode == 100001)) {
      EventBus.getDefault().post(FinishDuetPrepareEvent())
      finish()
    }
  }

  fun initObserver() {
    // A style state of 0 shows the progress dialog, -1 hides it and closes the page, and any other
    // value only hides it.
    mKtvDuetLoadResourceViewModel.getStyleState().observe(this) {
      when (it) {
        0 -> {
          showProgressDialog(false)
        }
        -1 -> {
          dismissProgressDialog()
          finish()
        }
        else -> {
          dismissProgressDialog()
        }
      }
    }
    // Continuing needs both music info and template info, a ready template, and a non-empty first
    // pure-audio URL. If either info is missing, the network toast is shown; any other failure
    // shows the resource toast.
    mKtvDuetLoadResourceViewModel.getMusicInfoLiveData().observe(this) {
      val templateInfo = mKtvDuetLoadResourceViewModel.getTemplateInfo()
      if (it != null && templateInfo != null) {
        if (templateInfo.templateReady && templateInfo.pureAudios?.isNotEmpty() == true) {
          val m4aUrl = templateInfo.pureAudios?.get(0)?.url
          if (!m4aUrl.isNullOrEmpty()) {
            mKtvDuetLoadResourceViewModel.onFeedM4aDownloaded(m4aUrl)
          } else {
            ToastUtil.showToast("资源加载失败，请重试")
            finish()
          }
        } else {
          ToastUtil.showToast("资源加载失败，请重试")
          finish()
        }
      } else {
        ToastUtil.showToast("页面加载失败，请检查网络连接")
        finish()
      }
    }
    // Any negative template state ends the page.
    mKtvDuetLoadResourceViewModel.getTemplateState().observe(this) {
      if (it < 0) {
        ToastUtil.showToast("资源加载失败，请重试")
        finish()
      }
    }
    // Any negative download state ends the page.
    mKtvDuetLoadResourceViewModel.getDownloadState().observe(this) {
      if (it < 0) {
        ToastUtil.showToast("资源加载失败，请重试")
        finish()
      }
    }
  }

  /**
   * The background is chosen in order: a cached bitmap for the URL, then a remote load that is
   * scaled and cropped, and if the URL is null or empty, the selected style resource.
   */
  fun applyBackgroundConfig(backgroundUrl: String?) {
    val container = findViewById<ViewGroup>(R.id.container)
    val cachedBitmap = DuetRecordLauncher.getCachedBitmap(backgroundUrl)
    if (cachedBitmap != null) {
      container.background = BitmapDrawable(resources, cachedBitmap)
      return
    }
    if (!backgroundUrl.isNullOrEmpty()) {
      val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(backgroundUrl)).build()
      ImageLoader.load(request, object : ImageLoadListener {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
          // The load finishes asynchronously, so the activity may already be destroyed by the time
          // the callback runs.
          if (bitmap != null && !this@KtvDuetLoadResourceActivity.isDestroyed) {
            runOnUiThread {
              // Scale the bitmap to cover the container, then crop it to the center
              val containerW = container.width
              val containerH = container.height
              // Example: a 1080x1920 container and a 1000x1000 bitmap give ratios of 1.08 and
              // 1.92. The scale is 1.92, so the scaled image is 1920x1920, xOffset is 420, yOffset
              // is 0, and the crop is 1080x1920.
              if (containerW > 0 && containerH > 0) {
                val widthRatio = containerW / bitmap.width.toFloat()
                val heightRatio = containerH / bitmap.height.toFloat()
                val scale = Math.max(widthRatio, heightRatio)
                val scaledW: Int = (bitmap.width * scale).roundToInt()
                val scaledH: Int = (bitmap.height * scale).roundToInt()
                val scaledBitmap =
                    Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true)
                // Rounding can leave the scaled size a pixel off, so the offsets are clamped at 0
                // and the crop size is capped at what remains of the scaled bitmap.
                val xOffset: Int = ((scaledW - containerW) / 2.0f).roundToInt().coerceAtLeast(0)
                val yOffset: Int = ((scaledH - containerH) / 2.0f).roundToInt().coerceAtLeast(0)
                val cropW: Int = Math.min(containerW, scaledBitmap.width - xOffset)
                val cropH: Int = Math.min(containerH, scaledBitmap.height - yOffset)
                val finalBitmap = Bitmap.createBitmap(
                    scaledBitmap, xOffset, yOffset, cropW, cropH
                )
                // The cropped result is stored under the URL, so the next call takes the cache
                // branch above and skips scaling.
                DuetRecordLauncher.cacheBitmap(backgroundUrl, finalBitmap)
                container.background = BitmapDrawable(this@KtvDuetLoadResourceActivity.resources, finalBitmap)
              } else {
                // Container not laid out yet, retry after layout
                container.post {
                  // The retry runs the whole method again, which loads the image again unless a
                  // bitmap has been cached for the URL by then.
                  applyBackgroundConfig(backgroundUrl)
                }
              }
            }
          }
        }

        // The remaining callbacks only forward to ImageListenerNotifier; only a completed bitmap
        // changes the background.
        override fun onCompletedDrawable(drawable: Drawable?) {
          ImageListenerNotifier.notifyCompletedDrawable(this, drawable)
        }

        override fun onCompletedUrl(url: String?) {
          ImageListenerNotifier.notifyCompletedUrl(this, url)
        }

        override fun onError(ex: Exception?) {
          ImageListenerNotifier.notifyError(this, ex)
        }

        override fun onProgress(progress: Float) {
          ImageListenerNotifier.notifyProgress(this, progress)
        }
      })
    } else {
      container.setBackgroundResource(mKtvDuetLoadResourceViewModel.getSelectedStyleId())
    }
  }

  fun getRandomBackground(): Int {
    // Low-end devices get a plain colour instead of a drawable.
    if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      return R.color.bg_record_page_low_device
    }
    intArrayOf(
        R.drawable.record_bg_1,
        R.drawable.record_bg_2,
        R.drawable.record_bg_3,
        R.drawable.record_bg_4,
        R.drawable.record_bg_5
    ).let {
      // The current time in milliseconds, modulo 5, picks the index; for example, a time ending in
      // 1003 gives 3, which is record_bg_4.
      return it[(System.currentTimeMillis() % it.size).toInt()]
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Teardown runs only when the Stannis instance is still the one this activity created.
    if (!StannisUtil.isInstanceChanged(mStannisConfig)) {
      AsrRouter.destroy()
      if (isFromPrepare == 0) {
        StannisUtil.clearStannis()
      }
    }
  }

  companion object {
    /**
     * 歌曲id
     */
    const val EXTRA_MUSIC_ID = "extra_music_id"

    /**
     * ktv id
     */
    const val EXTRA_ITEM_ID = "extra_item_id"

    const val EXTRA_FROM_PREPARE = "extra_from_prepare"

    /**
     * 用户信息
     */
    const val EXTRA_USER_INFO = "extra_user_info"

    const val EXTRA_BACKGROUND_URL = "extra_background_url"

    /**
     * 录制页的 request code
     */
    const val REQUEST_CODE_RECORD: Int = 100

    fun hasRecordAudioPermission(context: Context): Boolean {
      return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
          PackageManager.PERMISSION_GRANTED
    }

    private fun notifyCancelled(callback: ValueCallback2<Boolean>?) {
      callback?.accept(false)
    }

    private fun notifyGrantedAndStart(
        callback: ValueCallback2<Boolean>?,
        context: Application,
        activityIntent: Intent,
        granted: Boolean
    ) {
      // The callback receives the grant result before the activity starts, and a denial starts
      // nothing.
      callback?.accept(granted)
      if (granted) {
        context.startActivity(activityIntent)
      }
    }

    fun launch(
      userInfo: SimpleEditUser?,
      musicId: String,
      itemId: String,
      taskId: String,
        publishDesc: String?,
        fromPrepare: Int?,
        backgroundUrl: String?,
        callback: ValueCallback2<Boolean>?
    ) {
      // The activity starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
      // added.
      val context = AppContextHolder.getApplication()
      val intent = Intent(context, KtvDuetLoadResourceActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(EXTRA_USER_INFO, userInfo)
        putExtra(EXTRA_MUSIC_ID, musicId)
        putExtra(EXTRA_ITEM_ID, itemId)
        putExtra(EXTRA_FROM_PREPARE, fromPrepare)
        putExtra(EXTRA_BACKGROUND_URL, backgroundUrl)
        putExtra("produceTaskId", taskId)
        if (!publishDesc.isNullOrEmpty()) {
          putExtra("extra_publish_desc", publishDesc)
        }
      }
      val currentActivity = HisenseActivityManager.getCurrentActivity()
      // With the permission already held, the callback gets true and the activity starts at once.
      // Without it, a dialog appears only if the current activity is a BaseActivity; otherwise
      // neither the callback nor the start happens.
      if (hasRecordAudioPermission(context!!)) {
        callback?.accept(true)
        context.startActivity(intent)
      } else if (currentActivity is BaseActivity) {
        PermissionRequester.showPermissionDialogChecked(
          arrayOf(Manifest.permission.RECORD_AUDIO),
          currentActivity,
          "权限申请",
          "",
          false,
          {
            // This lambda reports false to the callback and starts nothing.
            notifyCancelled(callback)
          },
          { granted ->
            notifyGrantedAndStart(callback, context, intent, granted)
          }
        )
      }
    }
  }
}
