/*
 * Shows a horizontal list of themes with a large preview and lets the user apply one of them,
 * returning the chosen theme to the caller. The caller passes the list, the current and default
 * theme ids and background options through the extras written by createIntent. parseIntent reads
 * those extras, and the list must not be empty before any view is built. Tapping an item updates
 * selectedTheme, starts a resource download through ensureThemeResourceReady when needed,
 * refreshes the preview and recomputes the button. The use button posts the theme id to the server
 * and finishes with the theme as the result. selectedTheme, usingThemeId, isSelecting and
 * loadingThemeIds together decide what the button shows.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.ktv.resource.resolveThemeId
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.hisense.features.record.service.RecordDataService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ktv.theme.ThemeAdapter
import java.io.Serializable
import kotlin.math.roundToInt

class RecordThemeSelectActivity : BaseActivity() {

    companion object {
        const val EXTRA_THEME_LIST = "extra_theme_list"
        const val EXTRA_SELECTED_THEME_ID = "extra_selected_theme_id"
        const val EXTRA_DEFAULT_THEME_ID = "extra_default_theme_id"
        const val EXTRA_BACKGROUND_CONFIG = "extra_background_config"
        const val EXTRA_FALLBACK_BACKGROUND_URL = "extra_fallback_background_url"
        const val EXTRA_FALLBACK_BACKGROUND_RES = "extra_fallback_background_res"
        const val EXTRA_SELECTED_THEME = "extra_selected_theme"
        const val DEFAULT_RECORD_THEME_ID = "default"

        /**
         * The list is copied into an ArrayList so it travels as a Serializable extra.
         * selectedThemeId later serves both as the initial highlight and as the theme reported as
         * already in use.
         */
        fun createIntent(
            context: Context,
            themeList: List<KtvResourceConfig>,
            selectedThemeId: String?,
            defaultThemeId: String?,
            backgroundConfig: KtvResourceConfig?,
            fallbackBackgroundUrl: String?,
            fallbackBackgroundRes: Int,
        ): Intent {
            return Intent(context, RecordThemeSelectActivity::class.java).apply {
                putExtra(EXTRA_THEME_LIST, ArrayList(themeList))
                putExtra(EXTRA_SELECTED_THEME_ID, selectedThemeId)
                putExtra(EXTRA_DEFAULT_THEME_ID, defaultThemeId)
                putExtra(EXTRA_BACKGROUND_CONFIG, backgroundConfig)
                putExtra(EXTRA_FALLBACK_BACKGROUND_URL, fallbackBackgroundUrl)
                putExtra(EXTRA_FALLBACK_BACKGROUND_RES, fallbackBackgroundRes)
            }
        }
    }

    private val rootView by lazy { findViewById<ViewGroup>(R.id.container) }
    private val imagePreview by lazy { findViewById<KwaiImageView>(R.id.image_preview) }
    private val recyclerTheme by lazy { findViewById<RecyclerView>(R.id.recycler_theme) }
    private val textUseTheme by lazy { findViewById<TextView>(R.id.text_use_theme) }
    private val imageBack by lazy { findViewById<View>(R.id.image_back) }
    private val disposables = CompositeDisposable()

    /**
     * The adapter is created on first access and attaches itself to recyclerTheme at that moment.
     * selectedTheme is set before ensureThemeResourceReady so that download callbacks compare
     * against the new selection. The button is updated afterwards so it can show the downloading
     * label straight away.
     */
    private val recordThemeAdapter: ThemeAdapter by lazy {
        ThemeAdapter().apply {
            setOnItemClickListener { _, _, data, _ ->
                selectedTheme = data
                setSelectedThemeId(data.themeId)
                ensureThemeResourceReady(data)
                bindPreview(data)
                updateUseButtonState()
                val extParams = Bundle()
                extParams.putString(
                    "theme_name", data.themeName
                )
                // Only an item with exactly this theme name adds its realThemeId as an extra
                // report parameter.
                if (data.themeName == "智能") {
                    extParams.putString(
                        "smart_theme_name", data.realThemeId
                    )
                }
                KanasReporter.reportOperationTaskWithParams("RECORD_THEME_PRESET", extParams)

            }
        }.also {
            recyclerTheme.adapter = it
        }
    }
    private var themeList: List<KtvResourceConfig> = emptyList()
    private var selectedTheme: KtvResourceConfig? = null
    /**
     * Id of the theme already applied for the user. It can differ from selectedTheme, which is
     * only the highlighted item.
     */
    private var usingThemeId: String? = null
    private var defaultThemeId: String? = null
    private var backgroundConfig: KtvResourceConfig? = null
    private var fallbackBackgroundUrl: String? = null
    private var fallbackBackgroundRes: Int = 0
    /**
     * Stays true while the select request is in flight, which blocks repeat taps and disables the
     * button.
     */
    private var isSelecting = false
    /**
     * Holds keys of themes whose resources are still loading and drives the button state. Entries
     * are keyed by themeId and are added and removed together with downloadingThemeIds.
     */
    private val loadingThemeIds = mutableSetOf<String>()
    /**
     * Guards against starting a second download for the same themeId.
     */
    private val downloadingThemeIds = mutableSetOf<String>()

    override fun getPageName(): String {
        return "RECORD_THEME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.record_activity_theme_select)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(R.id.layout_title_bar)
            .statusBarDarkFont(false)
            .init()
        // When the list is empty the activity finishes before initView, so the lazy views and the
        // adapter are never touched.
        parseIntent()
        if (themeList.isEmpty()) {
            finish()
            return
        }
        initView()
        initListener()
    }

    override fun onDestroy() {
        // Disposes a pending select request so its callbacks cannot finish the activity or touch
        // views after destroy.
        disposables.clear()
        super.onDestroy()
    }

    private fun initView() {
        applyBackgroundConfig(backgroundConfig, fallbackBackgroundUrl)
        recyclerTheme.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Without an item animator, selection and loading changes redraw items immediately instead
        // of with change animations.
        recyclerTheme.itemAnimator = null
        recordThemeAdapter.setSelectedThemeId(selectedTheme?.themeId)
        recordThemeAdapter.setData(themeList)
        scrollToSelectedTheme()
        bindPreview(selectedTheme)
        selectedTheme?.let { ensureThemeResourceReady(it) }
        updateUseButtonState()
    }

    private fun initListener() {
        imageBack.setOnClickListener { finish() }
        textUseTheme.setOnClickListener { selectTheme() }
    }

    private fun parseIntent() {
        // The cast is unchecked. A missing extra or one of the wrong type gives an empty list, and
        // onCreate then finishes.
        val extraThemeList = intent.getSerializableExtra(EXTRA_THEME_LIST) as? ArrayList<KtvResourceConfig>
        themeList = extraThemeList.orEmpty()
        val selectedThemeId = intent.getStringExtra(EXTRA_SELECTED_THEME_ID)
        usingThemeId = selectedThemeId
        defaultThemeId = intent.getStringExtra(EXTRA_DEFAULT_THEME_ID)
        backgroundConfig = intent.getSerializableExtra(EXTRA_BACKGROUND_CONFIG) as? KtvResourceConfig
        fallbackBackgroundUrl = intent.getStringExtra(EXTRA_FALLBACK_BACKGROUND_URL)
        fallbackBackgroundRes = intent.getIntExtra(EXTRA_FALLBACK_BACKGROUND_RES, 0)
        // Matching order is themeId, then posTheme, then the first item. For example, an id that
        // matches only the posTheme of the third item selects the third item, while an unknown or
        // null id selects the first. The result is non-null whenever the list is non-empty.
        selectedTheme = themeList.firstOrNull { it.themeId == selectedThemeId }
            ?: themeList.firstOrNull { it.posTheme == selectedThemeId }
            ?: themeList.firstOrNull()
    }

    private fun applyBackgroundConfig(config: KtvResourceConfig?, fallbackUrl: String?) {
        // 直接使用本地背景资源
        rootView.setBackgroundResource(R.drawable.ic_theme_select_bg)
    }

    /**
     * Center-crops the bitmap to the root view's size. For a 1080x1920 view and a 720x1080 bitmap,
     * scale = max(1.5, 1.778) = 1.778, giving 1280x1920. Then x = 100 and y = 0, and the crop is
     * 1080x1920. The input is returned unchanged if the view has not been laid out yet or if any
     * step throws.
     */
    private fun cropBackgroundBitmap(bitmap: Bitmap): Bitmap {
        val targetWidth = rootView.width
        val targetHeight = rootView.height
        if (targetWidth <= 0 || targetHeight <= 0) {
            return bitmap
        }
        return runCatching {
            val scale = maxOf(
                targetWidth.toFloat() / bitmap.width,
                targetHeight.toFloat() / bitmap.height
            )
            val scaledWidth = (bitmap.width * scale).roundToInt()
            val scaledHeight = (bitmap.height * scale).roundToInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
            // coerceAtLeast and the minOf bounds keep the crop rectangle inside the scaled bitmap
            // even when rounding pushes a size below the target.
            val x = ((scaledWidth - targetWidth) / 2f).roundToInt().coerceAtLeast(0)
            val y = ((scaledHeight - targetHeight) / 2f).roundToInt().coerceAtLeast(0)
            Bitmap.createBitmap(
                scaledBitmap,
                x,
                y,
                minOf(targetWidth, scaledBitmap.width - x),
                minOf(targetHeight, scaledBitmap.height - y)
            )
        }.getOrDefault(bitmap)
    }

    private fun applyFallbackBackground() {
        // 0 is the getIntExtra default, meaning no resource was passed. In that case the current
        // background stays as it is.
        if (fallbackBackgroundRes != 0) {
            rootView.setBackgroundResource(fallbackBackgroundRes)
        }
    }

    private fun bindPreview(data: KtvResourceConfig?) {
        val previewUrl = getPreviewUrl(data)
        // With no usable URL, the previous preview remains on screen.
        if (previewUrl.isNullOrEmpty()) {
            return
        }
        if (isAnimatedImageUrl(previewUrl)) {
            imagePreview.v(previewUrl)
        } else {
            imagePreview.I(previewUrl)
        }
    }

    /**
     * Priority order: a downloaded local animation, then the remote GIF, the theme image and
     * finally the background image.
     */
    private fun getPreviewUrl(data: KtvResourceConfig?): String? {
        return getLocalPreviewAnimationUrl(data)
            ?: data?.previewGifUrl
            ?: data?.themeImageUrl
            ?: data?.backgroundImageUrl
    }

    private fun getLocalPreviewAnimationUrl(data: KtvResourceConfig?): String? {
        val config = data ?: return null
        val themeId = config.resolveThemeId() ?: return null
        if (!KtvStyleConfigManager.isResourceReady(themeId)) {
            return null
        }
        return KtvStyleConfigManager.getLocalResources(themeId)?.previewAnimationPath?.let {
            "file://$it"
        }
    }

    private fun selectTheme() {
        val data = selectedTheme ?: return
        val themeId = data.themeId ?: return
        // isSelecting is checked after the null guards, so a tap with no selection or no themeId
        // does nothing at all.
        if (isSelecting) {
            return
        }
        if (isUsingSelectedTheme()) {
            ToastUtil.showToast(R.string.record_theme_already_using)
            return
        }
        // This starts the download for a theme that is not ready yet, but the request below does
        // not wait for it to finish.
        ensureThemeResourceReady(data)
        isSelecting = true
        updateUseButtonState()
        val params = hashMapOf("themeId" to themeId)
        disposables.add(
            RecordDataService.apiService
                .selectRecordTheme(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    usingThemeId = themeId
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(EXTRA_SELECTED_THEME, data as Serializable)
                    )
                    finish()
                }, {
                    isSelecting = false
                    updateUseButtonState()
                    ToastUtil.showToast("主题选择失败，请重试")
                })
        )
    }

    /**
     * Two keys are used: resolveThemeId addresses the manager's resources and cache, while themeId
     * keys the local sets and the adapter's loading marker. If the resource is already ready, only
     * the config is cached. If there is no zip URL, or a download for the same themeId is running,
     * nothing happens.
     */
    private fun ensureThemeResourceReady(data: KtvResourceConfig) {
        val themeId = data.resolveThemeId() ?: return
        val configThemeKey = data.themeId ?: return
        if (KtvStyleConfigManager.isResourceReady(themeId)) {
            KtvStyleConfigManager.cacheConfig(themeId, data)
            return
        }
        val resourceUrl = data.resourceZipUrl
        if (resourceUrl.isNullOrEmpty() || downloadingThemeIds.contains(configThemeKey)) {
            return
        }
        downloadingThemeIds.add(configThemeKey)
        loadingThemeIds.add(configThemeKey)
        recordThemeAdapter.setLoading(configThemeKey, true)
        updateUseButtonState()
        KtvStyleConfigManager.cacheConfig(themeId, data)
        KtvStyleConfigManager.downloadResourceZip(
            themeId,
            resourceUrl,
            data.styleVersion,
            object : KtvStyleConfigManager.DownloadCallback {
                override fun onSuccess(resourcePath: String) {
                    // Work is posted to the main thread because it touches views and the plain
                    // mutable sets. The preview and button are refreshed only if this theme is
                    // still the selected one.
                    runOnUiThread {
                        downloadingThemeIds.remove(configThemeKey)
                        loadingThemeIds.remove(configThemeKey)
                        recordThemeAdapter.setLoading(configThemeKey, false)
                        if (selectedTheme?.themeId == configThemeKey) {
                            bindPreview(selectedTheme)
                            updateUseButtonState()
                        }
                    }
                }

                override fun onError(error: String) {
                    runOnUiThread {
                        downloadingThemeIds.remove(configThemeKey)
                        loadingThemeIds.remove(configThemeKey)
                        recordThemeAdapter.setLoading(configThemeKey, false)
                        // The button is recomputed whichever theme is selected now, because the
                        // loading set has just changed.
                        updateUseButtonState()
                        ToastUtil.showToast("主题资源下载失败，请重试")
                        // Falls back to the default theme only if this theme is still selected.
                        if (selectedTheme?.themeId == configThemeKey) {
                            switchToDefaultTheme()
                        }
                    }
                }
            }
        )
    }

    /**
     * Highlights the default theme and binds its preview without starting a resource download for
     * it. usingThemeId is not changed.
     */
    private fun switchToDefaultTheme() {
        val defaultTheme = findDefaultTheme() ?: return
        selectedTheme = defaultTheme
        recordThemeAdapter.setSelectedThemeId(defaultTheme.themeId)
        bindPreview(defaultTheme)
        updateUseButtonState()
    }

    /**
     * Uses the same fallback chain as parseIntent: themeId, then posTheme, then the first item. A
     * null or empty default id goes straight to the first item.
     */
    private fun findDefaultTheme(): KtvResourceConfig? {
        return if (defaultThemeId.isNullOrEmpty()) {
            themeList.firstOrNull()
        } else {
            themeList.firstOrNull { it.themeId == defaultThemeId }
                ?: themeList.firstOrNull { it.posTheme == defaultThemeId }
                ?: themeList.firstOrNull()
        }
    }

    private fun isUsingSelectedTheme(): Boolean {
        val usingId = usingThemeId ?: return false
        val selected = selectedTheme ?: return false
        // Either id field may match, so a usingThemeId that came from posTheme still counts as in
        // use.
        return selected.themeId == usingId || selected.posTheme == usingId
    }

    private fun updateUseButtonState() {
        val using = isUsingSelectedTheme()
        val selectedThemeId = selectedTheme?.themeId
        val downloading = selectedThemeId != null && loadingThemeIds.contains(selectedThemeId)
        // The label priority is downloading, then using, then use now. The background depends only
        // on whether the selected theme is in use.
        textUseTheme.text = getString(
            when {
                downloading -> R.string.record_theme_downloading
                using -> R.string.record_theme_using
                else -> R.string.record_theme_use_now
            }
        )
        textUseTheme.setBackgroundResource(
            if (using) {
                R.drawable.record_bg_theme_use_button_using
            } else {
                R.drawable.record_bg_theme_use_button
            }
        )
        // A button that shows the in-use label stays enabled, and tapping it only shows a toast in
        // selectTheme.
        textUseTheme.isEnabled = !isSelecting && !downloading
        textUseTheme.alpha = if (isSelecting || downloading) 0.6f else 1f
    }

    private fun scrollToSelectedTheme() {
        // Posting waits until the list has been laid out with its data. If no item is selected, no
        // scroll happens, and an offset of 0 aligns the item to the start.
        recyclerTheme.post {
            val position = recordThemeAdapter.getSelectedPosition() ?: return@post
            (recyclerTheme.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun isAnimatedImageUrl(url: String): Boolean {
        // The query and fragment are stripped before the extension check, so "a.webp?x=1" counts
        // as animated while "a.png#gif" does not.
        val path = url.substringBefore("?").substringBefore("#")
        return path.endsWith(".gif", ignoreCase = true) || path.endsWith(".webp", ignoreCase = true)
    }
}
