/*
 * Runs a media picker screen that lets the user choose images and/or videos, reorder the chosen
 * ones, and return them to the caller. Selection limits come from the launching Intent through the
 * view model, which owns the selection; the activity mirrors that list into the horizontal strip
 * adapter and the count hint by hand. Image and video pages sit in a ViewPager whose tab indicator
 * is fed from the pager's scroll callbacks. A directory popup, a preview fragment and the chosen
 * directory are held as activity fields. Both the normal finish path and the single-image
 * processing path return results under the same two extra keys.
 */
package com.kwai.hisense.album.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.album.model.GalleryImageMedia
import com.kwai.hisense.album.viewmodel.GallerySelectorViewModel
import com.kwai.sun.hisense.R
import directory.MediaDir
import logger.EventLogger
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import selector.GalleryNavigatorAdapter
import selector.ItemMoveListener
import selector.SelectedItemTouchCallback
import com.zalmevik.component.album.ui.SelectedMediaAdapter
import state.SelectionState
import supplier.ImageSupplier

class GallerySelectorActivity : AppCompatActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(GallerySelectorViewModel::class.java) }
    /**
     * Results from this supplier arrive through onActivityResult, which forwards them back to it.
     */
    private val imageSupplier by lazy { ImageSupplier(this) }

    /**
     * Every view lookup is lazy and runs on first access, so none of these may be touched before
     * setContentView in onCreate.
     */
    private val imageClose by lazy { findViewById<ImageView>(R.id.image_close) }
    private val pagerIndicator by lazy { findViewById<CommonPagerIndicator>(R.id.indicator_candidate_title) }
    private val textGenerateVideo by lazy { findViewById<TextView>(R.id.text_generate_video) }
    private val viewPagerGallery by lazy { findViewById<ViewPager>(R.id.view_pager_gallery) }
    private val recyclerViewSelected by lazy { findViewById<RecyclerView>(R.id.recycler_selected_medias) }
    private val textSelectedCountHint by lazy { findViewById<TextView>(R.id.text_selected_count_hint) }
    private val flLoading by lazy { findViewById<View>(R.id.fl_loading) }

    /**
     * Holds its own copy of the selection; each place that changes the view model's list must also
     * update this adapter.
     */
    private val selectedAdapter by lazy { SelectedMediaAdapter() }

    private val textLocalAlbum by lazy { findViewById<TextView>(R.id.text_local_album) }
    private val imageLocalAlbumArrow by lazy { findViewById<ImageView>(R.id.image_local_album_arrow) }
    /**
     * Non-null only while a preview fragment is shown; onBackPressed relies on this to close the
     * preview before leaving.
     */
    private var previewFragment: GalleryPreviewFragment? = null

    /**
     * Filled from filterLive, with currentDir defaulting to the first entry; stays null until a
     * non-empty result arrives.
     */
    private var dirList: List<MediaDir>? = null
    private var currentDir: MediaDir? = null
    /**
     * Created on the first popup request and then reused; it receives the directory list only at
     * creation.
     */
    private var dirPopWindow: GalleryImageDirPopWindow? = null
    private val popAnchor by lazy { findViewById<View>(R.id.pop_anchor) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.album_activity_gallery_selector)

        ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true).titleBar(imageClose).init()

        // initView runs before the click listeners are set and before the page-show log, so the
        // view model has already read the intent when producePageName is checked.
        initView()
        initListener()

        EventLogger.onEnterPage()
        with(viewModel) {
            // The page-show event is sent only when a page name was supplied, and it carries the
            // task id.
            if (producePageName.isNotEmpty()) {
                val pageArguments = Bundle()
                pageArguments.putString("produce_task_id", produceTaskId)
                EventLogger.logPageShow(producePageName, pageArguments)
            }
        }
    }

    fun initListener() {
        imageClose.setOnClickListener { finish() }
        textGenerateVideo.setOnClickListener { startGeneration() }
    }

    fun initView() {
        // Pager events and observers are wired before the intent is loaded into the view model.
        setupPager()
        observeViewModel()

        viewModel.initFromIntent(intent)

        // Bit 1: image page, bit 16: video page
        var pageTypeCount = 0
        // A missing params object counts as 0. Example: 9 images and 0 videos give mask 1, a
        // single image page with the arrow shown; 9 and 3 give mask 17, which also shows the tab
        // indicator; 0 and 0 give mask 0, so a toast appears and the screen closes.
        if ((viewModel.getSelectParams()?.maxSelectImageCount ?: 0) > 0) {
            pageTypeCount = pageTypeCount or 1
        }
        if ((viewModel.getSelectParams()?.maxSelectVideoCount ?: 0) > 0) {
            pageTypeCount = pageTypeCount or 16
        }
        if (pageTypeCount == 0) {
            ToastUtil.showToast("没有支持的媒体类型")
            finish()
            return
        }
        if ((pageTypeCount and 1) != 0 && (pageTypeCount and 16) != 0) {
            pagerIndicator.visibility = View.VISIBLE
        }
        if ((pageTypeCount and 1) != 0) {
            imageLocalAlbumArrow.visibility = View.VISIBLE
        }

        // The adapter uses the mask to decide which pages exist.
        viewPagerGallery.adapter = GalleryPagerAdapter(supportFragmentManager, pageTypeCount)

        recyclerViewSelected.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewSelected.adapter = selectedAdapter
        // Tapping a chip deselects it in the view model and removes it from the strip; both calls
        // are needed because the strip is not reloaded from the view model here.
        selectedAdapter.setOnItemClickListener { _, item, _ ->
            viewModel.toggleSelect(item)
            selectedAdapter.removeItem(item)
        }

        val callback = object : ItemMoveListener {
            // The view model is swapped first, the adapter then reloads that list so both orders
            // match, and notifyItemMoved animates only the moved row.
            override fun onMove(dragIndex: Int, swipeIndex: Int) {
                viewModel.swapItems(dragIndex, swipeIndex)
                selectedAdapter.setData(viewModel.getSelectedList())
                selectedAdapter.notifyItemMoved(dragIndex, swipeIndex)
            }
        }
        val itemTouchHelperCallback = SelectedItemTouchCallback(callback)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(recyclerViewSelected)
        // A drag start passes the touched view holder on to the touch helper; a null holder is
        // ignored.
        selectedAdapter.setOnItemDragListener { itemViewHolder, _, _ ->
            itemViewHolder?.let { itemTouchHelper.C(it) }
        }

        // The label toggles the popup: it dismisses an open popup, and it opens one only when the
        // image page exists.
        textLocalAlbum.setOnClickListener {
            if (dirPopWindow?.isShowing == true) {
                dirPopWindow?.dismiss()
            } else if ((pageTypeCount and 1) != 0) {
                showDirPopup()
            }
        }
    }

    /**
     * The supplier runs the callback with a file; its absolute path fills both path fields of a
     * single JPEG image entry, with the other fields empty or zero, so callers read the same
     * format as finishWithResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSupplier.handleActivityResult(requestCode, resultCode, data) {
            val intent = Intent()
            intent.putParcelableArrayListExtra(
                "gallery_selector_result",
                arrayListOf(
                    GalleryImageMedia(
                        "", "", it.absolutePath, it.absolutePath, 0, 0, 0, "image/jpg", 0
                    )
                )
            )
            intent.putExtra(
                "gallery_selector_produce_task_id",
                viewModel.produceTaskId
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Back closes an open preview first and leaves the screen only when no preview is shown.
     */
    override fun onBackPressed() {
        if (previewFragment != null) {
            closePreview()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The indicator and the pager are bound both ways: the navigator gets the pager, and every
     * pager callback is forwarded to the indicator so the tabs follow swipes.
     */
    private fun setupPager() {
        pagerIndicator.navigator = createNavigator(viewPagerGallery)
        viewPagerGallery.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                pagerIndicator.dispatchPageScrollState(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                pagerIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                pagerIndicator.dispatchPageSelected(position)
            }
        })
    }

    private fun observeViewModel() {
        // Any non-null action opens the preview; repeated actions reuse the one already shown.
        viewModel.actionLive.observe(this) { action ->
            action?.let { showPreviewFragment() }
        }
        viewModel.mediaChangeLive.observe(this) { }
        viewModel.uiStateLive.observe(this) { state ->
            state?.let { updateSelectedCount(it) }
        }
        // Null or empty results are ignored, so a previously loaded directory list is kept.
        viewModel.filterLive.observe(this) { filterResults ->
            filterResults ?: return@observe
            if (filterResults.isNotEmpty()) {
                dirList = filterResults
                currentDir = filterResults[0]
            }
        }
    }

    /**
     * Only the count is colored, since the span runs from 0 to the count's length; for 12 selected
     * items it covers two characters between the fixed prefix and suffix.
     */
    private fun updateSelectedCount(state: SelectionState) {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("已选择 ")
        val countString = SpannableString(state.selectedCount().toString())
        countString.setSpan(
            ForegroundColorSpan(Color.parseColor("#8965FF")), 0, countString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(countString).append(" 张")
        textSelectedCountHint.text = stringBuilder
    }

    /**
     * Prefers the tracked field, then any preview fragment already in the container that is not
     * being removed, such as one restored by the fragment manager. A new fragment is added only
     * when neither exists.
     */
    private fun showPreviewFragment() {
        val shownFragment = previewFragment
            ?: (supportFragmentManager.findFragmentById(R.id.layout_preview) as? GalleryPreviewFragment)
                ?.takeUnless { it.isRemoving }
        if (shownFragment != null) {
            previewFragment = shownFragment
            return
        }
        previewFragment = GalleryPreviewFragment()
        addFragment(R.id.layout_preview, previewFragment!!)
    }

    private fun startGeneration() {
        // Picks the first selected image. In single-image mode with no image selected, the normal
        // result path is used instead.
        val singleMedia = viewModel.getSelectedList().firstOrNull { it is GalleryImageMedia }
        if (viewModel.isSingleImageMode() && singleMedia != null) {
            startImageProcessing(singleMedia.path)
        } else {
            finishWithResult()
        }
    }

    private fun startImageProcessing(imagePath: String) {
        val config = ImageSupplier.Options()
        // Options must be set before start so this run uses the disabled setting.
        config.enabled = false
        imageSupplier.setOptions(config)
        imageSupplier.start(imagePath)
    }

    /**
     * Missing files are pruned before the loading view is shown. The isFinishing check keeps the
     * callback from setting a result or finishing again if the screen is already closing. The
     * returned list is the view model's list after pruning and filtering.
     */
    private fun finishWithResult() {
        viewModel.removeMissingFiles()
        flLoading.isVisible = true
        viewModel.filterSingleImage {
            if (!isFinishing) {
                val intent = Intent()
                intent.putParcelableArrayListExtra(
                    "gallery_selector_result", viewModel.getSelectedList()
                )
                intent.putExtra(
                    "gallery_selector_produce_task_id",
                    viewModel.produceTaskId
                )
                setResult(Activity.RESULT_OK, intent)
                flLoading.isVisible = false
                finish()
            }
        }
    }

    /**
     * Records the directory, asks the first page to show it by id when that page is an image
     * fragment, and updates the label and the popup's highlighted entry.
     */
    private fun showDirectory(dir: MediaDir) {
        currentDir = dir
        val fragment = (viewPagerGallery.adapter as? GalleryPagerAdapter)?.getItem(0)
        (fragment as? GalleryImageFragment)?.setSelectedMediaId(dir.id)
        textLocalAlbum.text = currentDir?.name
        dirPopWindow?.setCurrentDir(dir)
    }

    /**
     * Does nothing until directories have loaded. The popup is sized to the pager's current
     * height, and the arrow is flipped while the popup is open and reset by the dismiss listener.
     */
    private fun showDirPopup() {
        val list = dirList ?: return
        if (dirPopWindow == null) {
            dirPopWindow = GalleryImageDirPopWindow(this, viewPagerGallery.height)
            dirPopWindow?.setDirs(list, currentDir)
            dirPopWindow?.setDirSelectListener(this::showDirectory)
            dirPopWindow?.setOnDismissListener {
                imageLocalAlbumArrow.rotationX = 0f
            }
        }

        if (dirPopWindow?.isShowing == false) {
            dirPopWindow?.showAsDropDown(popAnchor)
        }
        imageLocalAlbumArrow.rotationX = 180f
    }

    /**
     * Clearing the field makes the next back press leave the screen.
     */
    private fun closePreview() {
        previewFragment?.let {
            removeFragment(it)
            previewFragment = null
        }
    }

    private fun createNavigator(viewPage: ViewPager): CommonNavigator {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = GalleryNavigatorAdapter(viewPage)
        return commonNavigator
    }

    /**
     * Adding and removing use the same bottom push-in and push-out animations.
     */
    private fun addFragment(@IdRes containerViewId: Int, fragment: Fragment) {
        supportFragmentManager.i().setCustomAnimations(
            R.anim.album_push_bottom_in_du_320, R.anim.album_push_bottom_out_du_320
        ).b(containerViewId, fragment).j()
    }

    private fun removeFragment(fragment: Fragment?) {
        // A null fragment is ignored.
        fragment ?: return
        supportFragmentManager.i().setCustomAnimations(
            R.anim.album_push_bottom_in_du_320, R.anim.album_push_bottom_out_du_320
        ).r(fragment).j()
    }
}
