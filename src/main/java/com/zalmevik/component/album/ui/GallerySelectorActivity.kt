/*
 * Lets the user pick images and videos from gallery pages, keeps the picks in a horizontal strip
 * that can be reordered or trimmed, and returns them to the caller as an activity result.
 * GalleryViewModel2 holds the shared state (selection, folders, preview operations, task id), and
 * the activity reacts to its LiveData rather than tracking selection itself. Setup runs in order:
 * the layout is set, then tabs, observers and view model init, then the flags that decide which
 * pages exist. Confirming either goes through the cropper (single-image mode) or through
 * applyFilter. Either way the result carries the "gallery_selector_result" list and the produce
 * task id.
 */
package com.zalmevik.component.album.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.album.AlbumFolder
import app.album.preview.ItemMoveCallback
import app.album.preview.MoveListener
import app.analytics.KanasReporter
import album.GalleryViewModel2
import camera2.ImageCropper
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryImageMedia
import com.zalmevik.component.album.model.GallerySelectedInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Screen that hosts the gallery pager, the selected-media strip, the folder popup and the preview
 * overlay.
 */
class GallerySelectorActivity : AppCompatActivity() {
    /**
     * Scoped to this activity through ViewModelProvider(this), so the same instance survives
     * configuration changes.
     */
    private val mGallerySelectorViewModel by lazy {
        ViewModelProvider(this).get(GalleryViewModel2::class.java)
    }
    private val imageSupplier by lazy {
        ImageCropper(this)
    }
    /**
     * These lazy view lookups cache their first result, so none may be read before setContentView
     * runs in onCreate.
     */
    private val mImageClose by lazy {
        findViewById<ImageView>(R.id.image_close)
    }
    private val mPagerIndicator by lazy {
        findViewById<CommonPagerIndicator>(R.id.indicator_candidate_title)
    }
    private val mTextGenerateVideo by lazy {
        findViewById<TextView>(R.id.text_generate_video)
    }
    private val mViewPagerGallery by lazy {
        findViewById<ViewPager>(R.id.view_pager_gallery)
    }
    private val mRecyclerViewSelected by lazy {
        findViewById<RecyclerView>(R.id.recycler_selected_medias)
    }
    private val mTextSelectedCountHint by lazy {
        findViewById<TextView>(R.id.text_selected_count_hint)
    }
    private val mFlLoading by lazy {
        findViewById<View>(R.id.fl_loading)
    }
    private val mSelectedAdapter by lazy {
        SelectedMediaAdapter()
    }
    /**
     * Non-null while a preview fragment is treated as shown; onBackPressed uses this to close the
     * preview instead of leaving.
     */
    private var mPreviewFragment: GalleryPreviewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_gallery_selector)
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).titleBar(mImageClose).init()
        initView()
        initListener()
        // Automatic page tracking is turned off, and a page event is sent by hand only when the
        // view model, initialised inside initView, has a non-empty page name.
        KanasReporter.disableAutoPageTracking()
        if (mGallerySelectorViewModel.producePageName.isNotEmpty()) {
            KanasReporter.enterPageWithParams(mGallerySelectorViewModel.producePageName, Bundle().apply {
                putString("produce_task_id", mGallerySelectorViewModel.produceTaskId)
            })
        }
    }

    private fun initView() {
        initTabTitle()
        registerObserver()
        // Runs after registerObserver so the observers are attached before init can post values,
        // and before selectParams is read below.
        mGallerySelectorViewModel.init(intent, this)
        // bit 1: images are selectable, bit 16: videos are selectable
        var selectFlags = 0
        // Example: max image count 9 and max video count 0 gives flags 1; both positive gives 1 +
        // 16 = 17; both zero gives 0, which closes the screen.
        if ((mGallerySelectorViewModel.selectParams()?.maxSelectImageCount ?: 0) > 0) {
            selectFlags++
        }
        if ((mGallerySelectorViewModel.selectParams()?.maxSelectVideoCount ?: 0) > 0) {
            selectFlags += 16
        }
        if (selectFlags == 0) {
            ToastUtil.showToast("没有支持的媒体类型")
            finish()
            return
        }
        // The tab indicator is needed only when both media kinds get their own page.
        if (selectFlags and 1 != 0 && selectFlags and 16 != 0) {
            mPagerIndicator.visibility = View.VISIBLE
        }
        if (selectFlags and 1 != 0) {
            imageLocalAlbumArrow.visibility = View.VISIBLE
        }
        // The same flags are handed to the pager adapter, which builds the gallery pages from
        // them.
        val pagerAdapter = GalleryPagerAdapter(supportFragmentManager, selectFlags)
        mViewPagerGallery.adapter = pagerAdapter
        mRecyclerViewSelected.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mRecyclerViewSelected.adapter = mSelectedAdapter
        // Deleting from the strip updates the view model selection first, then drops the item from
        // the strip's own list.
        mSelectedAdapter.setOnItemDeleteListener { view, media, index ->
            mGallerySelectorViewModel.toggleSelect(media)
            mSelectedAdapter.removeMedia(media)
        }
        // The view model order is the source of truth: swap there, reload the adapter list from
        // it, then notify a move so the strip animates. Example: dragging item 0 to slot 1 swaps
        // the first two selected media.
        val moveListener = MoveListener { fromPosition, toPosition ->
            mGallerySelectorViewModel.swapMedia(fromPosition, toPosition)
            mSelectedAdapter.setItems(mGallerySelectorViewModel.selectedMediaList)
            mSelectedAdapter.notifyItemMoved(fromPosition, toPosition)
        }
        val itemMoveCallback = ItemMoveCallback(moveListener)
        val helper = ItemTouchHelper(itemMoveCallback)
        helper.attachToRecyclerView(mRecyclerViewSelected)
        // Dragging starts only on long press, and only when a view holder is supplied.
        mSelectedAdapter.setOnItemLongClickListener { viewHolder, media, index ->
            if (viewHolder != null) {
                helper.startDrag(viewHolder)
            }
        }
        // Acts as a toggle: a tap while the folder popup is open closes it, otherwise the popup
        // opens only when images are selectable.
        textLocalAlbum.setOnClickListener() {
            if (mDirSelectWindow != null && mDirSelectWindow?.isShowing == true) {
                mDirSelectWindow?.dismiss()
                return@setOnClickListener
            }
            if (selectFlags and 1 != 0) {
                showLocalImageDirs()
            }
        }
    }

    fun initTabTitle() {
        mPagerIndicator.navigator = getIndicator(mViewPagerGallery)
        // Forwards every pager scroll, state and selection event to the indicator so the tab
        // highlight follows swipes.
        mViewPagerGallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                mPagerIndicator.dispatchPageScrollState(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                mPagerIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                mPagerIndicator.dispatchPageSelected(position)
            }
        })
    }

    fun getIndicator(viewPager: ViewPager): CommonNavigator {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = GalleryTabAdapter(viewPager)
        return commonNavigator
    }

    /**
     * Observers are tied to this activity's lifecycle, so they stop when it is destroyed.
     */
    private fun registerObserver() {
        // Every non-null operation shows the preview fragment, reusing one that is already shown.
        mGallerySelectorViewModel.operationLiveData.observe(this) {
            it ?: return@observe
            showPreviewFragment()
        }
        mGallerySelectorViewModel.currentMediaLiveData.observe(this) {
        }
        mGallerySelectorViewModel.selectionInfoLiveData.observe(this) {
            it ?: return@observe
            changeSelectedInfoView(it)
        }
        // Only a non-empty list replaces the folders, and its first entry becomes the current
        // folder; an empty list keeps the earlier ones.
        mGallerySelectorViewModel.mediaListLiveData.observe(this) {folders ->
            folders ?: return@observe
            if (folders.isNotEmpty()) {
                mediaDirs = folders
                curDir = folders[0]
            }
        }
    }

    private fun initListener() {
        mImageClose.setOnClickListener() {
            finish()
        }
        mTextGenerateVideo.setOnClickListener {
            judgeIfNeedCrop()
        }
    }

    /**
     * In single-image mode the first selected image is sent to cropping; in every other case the
     * selection is returned as is.
     */
    private fun judgeIfNeedCrop() {
        val firstImageMedia: BaseGalleryMedia? =
            mGallerySelectorViewModel.selectedMediaList.firstOrNull { it is GalleryImageMedia }
        if (mGallerySelectorViewModel.isSingleImageMode() && firstImageMedia != null) {
            crop(firstImageMedia.path, mGallerySelectorViewModel.getAspectRatio())
        } else {
            selectFinish()
        }
    }

    private fun crop(path: String, aspectRatio: Pair<Int, Int>) {
        val cropInfo = ImageCropper.CropInfo()
        cropInfo.circleCrop = false
        // If either part of the ratio is 0, e.g. (0, 0), the CropInfo aspect fields keep their
        // defaults; (16, 9) sets both.
        if (aspectRatio.first != 0 && aspectRatio.second != 0) {
            cropInfo.aspectX = aspectRatio.first
            cropInfo.aspectY = aspectRatio.second
        }
        imageSupplier.setCropInfo(cropInfo)
        imageSupplier.startCropFromPath(path)
    }

    /**
     * Media found missing are removed before filtering; the loading overlay stays up until the
     * asynchronous applyFilter callback delivers the result. The isFinishing check stops a result
     * being set after the screen has started closing.
     */
    fun selectFinish() {
        mGallerySelectorViewModel.removeMissingMedia()
        mFlLoading.visibility = View.VISIBLE
        mGallerySelectorViewModel.applyFilter() {
            if (this@GallerySelectorActivity.isFinishing) {
                return@applyFilter
            }
            val selectedFiles = Intent().apply {
                putParcelableArrayListExtra("gallery_selector_result", mGallerySelectorViewModel.selectedMediaList)
                putExtra("gallery_selector_produce_task_id", mGallerySelectorViewModel.produceTaskId)
            }
            this.setResult(Activity.RESULT_OK, selectedFiles)
            mFlLoading.visibility = View.GONE
            this@GallerySelectorActivity.finish()
        }
    }

    /**
     * Builds "已选择 N/M 张" with the count N tinted. M is at least 1, so a max count of 0 with three
     * picks reads "3/1".
     */
    private fun changeSelectedInfoView(selectedInfo: GallerySelectedInfo) {
        // 创建SpannableStringBuilder
        val stringBuilder = SpannableStringBuilder("已选择 ")

        // 对 num 进行高亮处理
        val numSpannable = SpannableString(selectedInfo.selectCount.toString())
        numSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#8965FF")), 0, numSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 构建最终的字符串
        stringBuilder.append(numSpannable).append("/" + selectedInfo.maxCount.coerceAtLeast(1) + " 张")
        mTextSelectedCountHint.text = stringBuilder
    }

    /**
     * Reuses the cached fragment, or one already in the container that is not being removed, so
     * repeated operations or a recreated activity do not stack duplicate previews.
     */
    private fun showPreviewFragment() {
        val shownFragment = mPreviewFragment
            ?: (supportFragmentManager.findFragmentById(R.id.layout_preview) as? GalleryPreviewFragment)
                ?.takeUnless { it.isRemoving }
        if (shownFragment != null) {
            mPreviewFragment = shownFragment
            return
        }
        val galleryPreviewFragment = GalleryPreviewFragment()
        addComponentFragment(R.id.layout_preview, galleryPreviewFragment)
        mPreviewFragment = galleryPreviewFragment
    }

    /**
     * Back closes an open preview first; only with no preview does it leave the screen.
     */
    override fun onBackPressed() {
        if (mPreviewFragment != null) {
            removePreviewFragment()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * commitAllowingStateLoss lets the transaction run even after instance state is saved, at the
     * cost of losing it if state is later restored.
     */
    fun addComponentFragment(@IdRes viewId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.album_push_bottom_in_du_320, R.anim.album_push_bottom_out_du_320).add(viewId, fragment).commitAllowingStateLoss()
    }

    fun removeComponentFragment(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.album_push_bottom_in_du_320, R.anim.album_push_bottom_out_du_320).remove(fragment).commitAllowingStateLoss()
    }

    /**
     * Clearing the reference is what lets the next back press finish the activity.
     */
    fun removePreviewFragment() {
        mPreviewFragment?.let {
            removeComponentFragment(it)
            mPreviewFragment = null
        }
    }

    /**
     * On a crop result, the single cropped file replaces the whole selection: the result holds one
     * GalleryImageMedia whose two path fields both point at the cropped file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSupplier.handleResult(requestCode, resultCode, data) { file ->
            val selectedFiles = Intent().apply {
                putParcelableArrayListExtra("gallery_selector_result", arrayListOf(GalleryImageMedia("","",file.absolutePath,file.absolutePath,0,0,0,"image/jpg",0)))
                putExtra("gallery_selector_produce_task_id", mGallerySelectorViewModel.produceTaskId)
            }
            this.setResult(Activity.RESULT_OK, selectedFiles)
            finish()
        }

    }

    /**
     * Null until the first non-empty folder list arrives; until then the folder popup cannot open.
     */
    private var mediaDirs: List<AlbumFolder>? = null
    var curDir: AlbumFolder? = null
    private var mDirSelectWindow: GalleryImageDirPopWindow? = null
    private val textLocalAlbum by lazy {
        findViewById<TextView>(R.id.text_local_album)
    }
    private val imageLocalAlbumArrow by lazy {
        findViewById<ImageView>(R.id.image_local_album_arrow)
    }
    private val popAnchor by lazy {
        findViewById<View>(R.id.pop_anchor)
    }

    /**
     * The popup is built once, so it receives the folder list and current folder only at creation.
     * The arrow is flipped while the popup is open and reset by the dismiss listener.
     */
    private fun showLocalImageDirs() {
        val folders = mediaDirs ?: return
        if (mDirSelectWindow == null) {
            mDirSelectWindow = GalleryImageDirPopWindow(this, mViewPagerGallery.height)
            mDirSelectWindow?.setDirs(folders, curDir)
            mDirSelectWindow?.setDirSelectListener {
                onDirChanged(it)
            }
            mDirSelectWindow?.setOnDismissListener {
                imageLocalAlbumArrow.rotationX = 0f
            }
        }
        if (mDirSelectWindow?.isShowing == false) {
            mDirSelectWindow?.showAsDropDown(popAnchor)
        }
        imageLocalAlbumArrow.rotationX = 180f
    }

    /**
     * Switches the album on pager page 0 when that page is a GalleryImageFragment, then updates
     * the folder label and the popup's highlighted entry.
     */
    fun onDirChanged(albumFolder: AlbumFolder) {
        this.curDir = albumFolder
        val adapter = mViewPagerGallery.adapter
        if (adapter is GalleryPagerAdapter) {
            val fragment = adapter.getItem(0)
            if (fragment is GalleryImageFragment) {
                fragment.switchAlbum(albumFolder.albumId)
            }
        }
        textLocalAlbum.text = curDir?.albumName
        mDirSelectWindow?.selectDir(albumFolder)
    }
}
