/*
 * Hosts the media picker as a screen started for a result: a caller parks a PhotoPickConfig in
 * PhotoPickConfigHolder and passes only its store key in the intent, and onCreate looks the config
 * up again by that key. The config goes into an activity-scoped PhotoPickViewModel that
 * GalleryFragment shares, and that fragment is added to the content frame. The store key survives
 * recreation through the saved state. Top padding for notch and status bar is applied on create
 * and again on every notch change, and finish reports the current selection to the config before
 * closing.
 */
package com.kwai.module.component.media.gallery

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.Explode
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.base.tracker.page.Analytics
import com.kwai.common.util.CollectionUtils
import com.kwai.common.android.ScreenUtils
import camera3.Preconditions
import com.kwai.module.component.ContextProvider
import com.kwai.module.component.common.base.BaseActivity
import com.kwai.module.component.media.gallery.config.ForceFitNotch
import com.kwai.module.component.media.gallery.config.PhotoPickConfig
import com.kwai.module.component.media.gallery.config.PhotoPickConfigFactory
import com.kwai.module.component.media.gallery.config.PhotoPickConfigHolder
import com.kwai.module.component.media.gallery.config.SelectType
import com.kwai.module.component.media.model.QMedia
import com.kwai.modules.base.log.AppLog
import com.wcl.notchfit.core.d

class GalleryActivity : BaseActivity() {
    companion object {
        /**
         * Request code used for every launch and handed to PhotoPickConfigFactory.createConfig;
         * callers match their onActivityResult against it.
         */
        const val REQUEST_CODE = 10023

        /**
         * Intent and saved-state key under which the PhotoPickConfigHolder store key travels.
         */
        const val EXTRA_KEY_STORE_KEY = "store_key"

        const val EXTRA_PRODUCE_TASK_ID = "produceTaskId"

        const val EXTRA_IMAGE_LIST = "image_list"

        /** loadSavedInstance时 有此key, 需移除.*/
        private const val FRAGMENTS_TAG = "android:support:fragments"

        private const val TAG = "GalleryActivity"

        private const val FRAGMENT_TAG = "GalleryFragment"

        /**
         * 开启 [GalleryActivity]
         * @param activity 调用的context对象
         * @param config 图片选择配置
         * @param produceTaskId 生产任务ID
         */
        fun start(activity: Activity, config: PhotoPickConfig, produceTaskId: String?) {
            // The config itself stays in the holder; only its store key goes into the intent, so
            // onCreate must find it there under that same key.
            PhotoPickConfigHolder.get().putConfig(config)
            val intent = Intent(activity, GalleryActivity::class.java)
            intent.putExtra(EXTRA_KEY_STORE_KEY, config.getStoreKey())
            intent.putExtra(EXTRA_PRODUCE_TASK_ID, produceTaskId)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * 开启 [GalleryActivity]
         * @param activity 调用的context对象
         * @param configFactory PhotoPickConfig的工厂类
         * @param produceTaskId 生产任务ID
         */
        fun start(activity: Activity, configFactory: PhotoPickConfigFactory, produceTaskId: String?) {
            // A null config from the factory means nothing is launched.
            val config = configFactory.createConfig(activity, REQUEST_CODE) ?: return
            start(activity, config, produceTaskId)
        }

        /**
         * 开启 [GalleryActivity]
         * @param fragment 调用的Fragment对象
         * @param config 图片选择配置
         * @param produceTaskId 生产任务ID
         */
        fun start(fragment: Fragment, config: PhotoPickConfig, produceTaskId: String?) {
            PhotoPickConfigHolder.get().putConfig(config)
            val intent = Intent(fragment.context, GalleryActivity::class.java)
            intent.putExtra(EXTRA_KEY_STORE_KEY, config.getStoreKey())
            intent.putExtra(EXTRA_PRODUCE_TASK_ID, produceTaskId)
            // Started from the fragment, so the result comes back to that fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * 开启 [GalleryActivity]
         * @param fragment 调用的Fragment对象
         * @param configFactory PhotoPickConfig的工厂类
         * @param produceTaskId 生产任务ID
         */
        fun start(fragment: Fragment, configFactory: PhotoPickConfigFactory, produceTaskId: String?) {
            // Requires the fragment to be attached, because of the `!!` on its activity.
            val config = configFactory.createConfig(fragment.activity!!, REQUEST_CODE) ?: return
            start(fragment, config, produceTaskId)
        }
    }

    /**
     * Set only once a config was found in onCreate; finish touches it only after getConfig returns
     * non-null.
     */
    private var mViewModel: PhotoPickViewModel? = null
    /**
     * Cache of the holder lookup, filled by getConfig.
     */
    private var mPhotoPickConfig: PhotoPickConfig? = null

    /** holder中config的key  */
    var mStoreKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView adds content, hence this runs
        // ahead of everything else.
        if (Build.VERSION.SDK_INT >= 21) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.exitTransition = Explode()
        }

        // Must run before super.onCreate, where the base class reads the saved bundle.
        savedInstanceState?.remove(FRAGMENTS_TAG)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        ContextProvider.setAppContext(applicationContext)
        // A restored key wins over the intent extra, because getConfigKey reads the intent only
        // while mStoreKey is null.
        if (savedInstanceState != null) {
            mStoreKey = savedInstanceState.getString(EXTRA_KEY_STORE_KEY)
        }

        val config = getConfig()
        // Without a config the page closes at once; finish then gets null from getConfig again and
        // skips reporting.
        if (config == null) {
            finish()
            return
        }
        mViewModel = obtainViewModel()
        // The fragment reads this value back when its own config field is not set, as after
        // recreation.
        mViewModel!!.config.value = config
        val itemSpace = config.getItemSpace()
        mViewModel!!.itemSpace = itemSpace
        // Plain commit, so the fragment is attached asynchronously after onCreate returns.
        supportFragmentManager.beginTransaction().add(
            R.id.content_frame,
            GalleryFragment.instance(
                config,
                intent.getStringExtra(EXTRA_PRODUCE_TASK_ID)
            ),
            FRAGMENT_TAG
        ).commit()
        findViewById<View>(R.id.content_frame).let {
            // mPhotoPickConfig is non-null here, filled by the getConfig call above.
            adjustTopMargin(it, mPhotoPickConfig?.getForceFitNotch())
        }

        config.onPhotoPickLaunched(this, findViewById(R.id.content_frame))
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on first show.
        Analytics.reportPageShow("PUBLISH_ALBUM_IMPORT", getPageParams())
    }

    /**
     * Returns null when the produce task id is missing or empty; for an id "t1" it returns a
     * bundle with produce_task_id = "t1".
     */
    private fun getPageParams(): Bundle? {
        val background = intent.getStringExtra(EXTRA_PRODUCE_TASK_ID)
        return if (TextUtils.isEmpty(background)) null else Bundle().also {
            it.putString("produce_task_id", background)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the store key so a recreated activity finds the same holder entry.
        outState.putString(EXTRA_KEY_STORE_KEY, mStoreKey)
    }

    /**
     * Re-applies the same padding rule when the notch state changes; the view lookup is null-safe
     * here.
     */
    override fun onNotchStateChanged(hasNotch: Boolean) {
        findViewById<View>(R.id.content_frame)?.let {
            adjustTopMargin(it, mPhotoPickConfig?.getForceFitNotch())
        }
    }

    /**
     * Sets top padding, not a margin, and zeroes the other three sides. A non-null forceFit from
     * the config overrides the computed choice: with notch null, immersive true and d.c true, the
     * top padding comes from d.height; with forceFit false and an immersive layout it falls back
     * to the status-bar height; otherwise the padding is left as it was.
     */
    private fun adjustTopMargin(view: View, notch: ForceFitNotch?) {
        val immersive = ScreenUtils.isImmersiveStatusBar(this)
        val immersiveLayout = ScreenUtils.isImmersiveStatusBar(this)
        val needFitCutout = (immersive || immersiveLayout) && d.c(this)
        if (notch?.forceFit ?: needFitCutout) {
            view.setPadding(0, d.height(this), 0, 0)
        } else if (immersiveLayout) {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
        }
    }

    private fun obtainViewModel(): PhotoPickViewModel {
        // Scoped to this activity, so GalleryFragment's ViewModelProvider(requireActivity())
        // lookup gets this same instance.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(PhotoPickViewModel::class.java)
    }

    /**
     * Looks the config up once and caches it, so later calls return the cache. The key must be
     * non-null while the cache is empty, because of the `!!`. Each call logs the key and whether
     * the config is null.
     */
    private fun getConfig(): PhotoPickConfig? {
        val key = getConfigKey()
        if (mPhotoPickConfig == null) {
            mPhotoPickConfig = PhotoPickConfigHolder.get().getConfig(key!!)
        }
        AppLog.forTag(
            TAG
        ).error("getConfig => key=%s, config is null? %s", key, mPhotoPickConfig == null)
        return mPhotoPickConfig
    }

    /**
     * Prefers the key restored from saved state, else the intent extra, and caches the result in
     * mStoreKey.
     */
    private fun getConfigKey(): String? {
        if (mStoreKey == null) {
            mStoreKey = intent.getStringExtra(EXTRA_KEY_STORE_KEY)
        }
        return mStoreKey
    }

    /**
     * For callers that need a config; the `!!` makes the return value non-null.
     */
    private fun getConfigWithThrowable(): PhotoPickConfig {
        val config = getConfig()
        Preconditions.checkNotNullWithMessage(config, "PhotoPickConfig can not be null")
        return config!!
    }

    private fun getSelectType(): SelectType {
        return getConfigWithThrowable().getSelectType()
    }

    /**
     * Only the two single-select types count; every other SelectType is treated as multi-select.
     */
    private fun isSingleSelect(): Boolean {
        val selectType = getSelectType()
        return SelectType.SELECT_SINGLE_IMAGE == selectType || SelectType.SELECT_SINGLE_VIDEO == selectType
    }

    /**
     * Runs on every way out, including the fragment's close and deliver, so with a config present
     * onPhotoPageFinish hears the current pick. Single select contributes the one selected item if
     * there is one, multi select all items in the multi-select value; with nothing chosen the list
     * is empty. A null config skips reporting, as when onCreate finished early.
     */
    override fun finish() {
        getConfig()?.let { config ->
            val medias = arrayListOf<QMedia>()
            if (isSingleSelect()) {
                mViewModel!!.getSingleSelectPhoto().value?.let {
                    medias.add(it)
                }
            } else {
                val selected = mViewModel!!.getMultiSelectPhoto().value
                if (CollectionUtils.isNotEmpty(selected)) {
                    medias.addAll(selected!!)
                }
            }
            config.onPhotoPageFinish(medias)
        }
        super.finish()
    }

    override val isLightStatusBar: Boolean = false
}
