/*
 * Shows the user's favourited custom emotions in a four-column grid. Tapping an item sends it, and
 * a long press opens a preview that follows the finger. In management mode the user can add,
 * delete or move checked items instead. Data comes from the fragment-scoped EmotionManageViewModel
 * through LiveData observers into EmotionListAdapter, while sends go to the activity-scoped
 * EmotionViewModel. The manage panel's alpha serves as state: 1f means at least one item is
 * checked, and the delete and move handlers return early below that. Adding runs through the
 * permission dialog, the gallery, onActivityResult and then the preview activity.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import app.task3.CacheDirs
import app.util6.ClickThrottle
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.constants.GalleryImageType
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryImageMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.features.social.im.emotion.ui.adapter.EmotionListAdapter
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionManageViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import emoji.viewmodel.EmotionViewModel
import image.ImageCompressor

class CustomEmotionListFragment : BaseLazyInitFragment() {
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.recycler_emotion_list) }
    private val emptyLayout by lazy { requireView().findViewById<FrameLayout>(R.id.frame_empty_content) }
    private val retryText by lazy { requireView().findViewById<TextView>(R.id.text_empty_retry) }
    private val emptyProgress by lazy { requireView().findViewById<ProgressBar>(R.id.progress_empty_loading) }
    private val managePanel by lazy { requireView().findViewById<FrameLayout>(R.id.frame_manage_panel) }
    private val moveForwardText by lazy { requireView().findViewById<TextView>(R.id.text_move_forward) }
    private val deleteText by lazy { requireView().findViewById<TextView>(R.id.text_delete) }

    /**
     * Scoped to the activity, so this instance is shared with every other fragment of the same
     * activity. It receives selected emotions and publishes the selected tab.
     */
    private val manageViewModel by lazy { ViewModelProvider(requireActivity()).get(EmotionViewModel::class.java) }
    /**
     * Scoped to this fragment. It owns the emotion list, the loading and error state, and the
     * edit-mode flag.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(EmotionManageViewModel::class.java) }

    private var adapter: EmotionListAdapter? = null
    /**
     * At most one preview popup exists at a time. It is replaced on each long press and cleared by
     * dismissPopup.
     */
    private var popup: ImagePreviewPopup? = null
    /**
     * The view whose alpha was raised to 1 for the current preview; dismissPopup sets it back to
     * 0.
     */
    private var anchorView: View? = null

    override fun shouldLazyInit(): Boolean = true

    /**
     * Reports the show event every time the lazily initialised page resumes, not only once.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        KanasReporter.reportElementShowWithBundle("EMOJ_POPUP", Bundle().apply {
            putString("emoj_package_id", "local")
            putString("emoj_name", "收藏表情")
        })
    }

    override fun onLazyPause() {
        super.onLazyPause()
        // Pausing closes any open preview so it cannot outlive the visible page.
        dismissPopup()
    }

    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        // Detaches the adapter from the destroyed view. The adapter field keeps its reference
        // until setupRecyclerView builds a new one.
        recyclerView.adapter = null
    }

    override fun createLazyView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The arguments carry the emotion_management flag written by newInstance. They reach the
        // view model before setupRecyclerView starts the first load.
        viewModel.restoreState(arguments)
        return inflater.inflate(R.layout.im_fragment_emotion_list, parent, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // The adapter must exist before the observers attach, because onEmotionsLoaded writes into
        // it. A result posted before observation is still delivered once they attach.
        setupRecyclerView()
        observeViewModels()
    }

    private fun observeViewModels() {
        viewModel.emotionList.observe(viewLifecycleOwner) { data -> onEmotionsLoaded(data) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { onLoadError(it) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.newEmotionLiveData.observe(viewLifecycleOwner) { onItemInfoChanged(it) }
        manageViewModel.selectedTab.observe(viewLifecycleOwner) { onCountChanged(it) }
    }

    private fun onEmotionsLoaded(data: List<EmotionPackage.EmotionInfo>?) {
        adapter?.setData(data)
        emptyLayout.visibility = View.GONE
        emptyProgress.visibility = View.GONE
        (activity as? CustomEmotionManagementActivity)?.changeTitle(data!!.count { it.itemType == 0 })
        removeLoadingView()
    }

    private fun onLoadError(error: Throwable) {
        emptyLayout.visibility = View.VISIBLE
        retryText.visibility = View.VISIBLE
        // The listener is set again on every error, replacing the previous one. The throttle drops
        // repeated taps.
        retryText.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            emptyLayout.visibility = View.GONE
            viewModel.loadEmotions()
        }
        emptyProgress.visibility = View.GONE
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            // The spinner shows only when a list has been loaded and is empty. A null list, before
            // any load, falls into the else branch and hides everything.
            if (viewModel.emotionList.value?.isEmpty() == true) {
                emptyLayout.visibility = View.VISIBLE
                retryText.visibility = View.GONE
                emptyProgress.visibility = View.VISIBLE
            } else {
                emptyLayout.visibility = View.GONE
                emptyProgress.visibility = View.GONE
            }
        } else {
            emptyLayout.visibility = View.GONE
            emptyProgress.visibility = View.GONE
        }
    }

    private fun onItemInfoChanged(info: EmotionPackage.EmotionInfo?) {}

    /**
     * Updates the adapter, the view model and the panel visibility together, so all three agree on
     * the mode.
     */
    fun onManageModeChanged(manageMode: Boolean) {
        adapter?.setManageMode(manageMode)
        viewModel.setEditMode(manageMode)
        managePanel.visibility = if (manageMode) View.VISIBLE else View.GONE
    }

    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // Worked example: a 1080px short side at density 3 gives (1080 - 96) / 4 = 246, and
        // leftSpace = 246 - 198 = 48.
        private val itemWidth = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(32f)) / 4
        private val leftSpace = itemWidth - ScreenUtils.dpToPx(66f)
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildLayoutPosition(view)
            // Skips positions the adapter list does not cover, leaving the offsets untouched.
            if ((adapter?.getItems()?.size ?: 0) <= pos) {
                return
            }
            val item = adapter?.getItems()?.get(pos)
            if (item?.itemType == 1) {
                outRect.left = 0
                outRect.right = 0
            } else {
                // Assumes one full-width row comes first. With leftSpace 48, columns 0 to 3 get
                // left offsets 0, 16, 32 and 48 (integer division, 48 / 3 * 2 = 32). Position 0
                // gives -1 in Kotlin and takes the else branch unless it is type 1.
                when (((pos - 1) % 4)) { // -1 for title
                    0 -> {
                        outRect.left = 0
                        outRect.right = 0
                    }
                    2 -> {
                        outRect.left = leftSpace / 3 * 2
                        outRect.right = 0
                    }
                    3 -> {
                        outRect.left = leftSpace
                        outRect.right = 0
                    }
                    else -> {
                        outRect.left = leftSpace / 3 * 1
                        outRect.right = 0
                    }
                }
            }
            outRect.top = 0
            outRect.bottom = 0
        }
    }

    private fun setupRecyclerView() {
        adapter = EmotionListAdapter(object : EmotionListAdapter.ItemListener {
            @SuppressLint("SetTextI18n")
            override fun onItemCheck(item: EmotionPackage.EmotionInfo?) {
                // Counts checks across the whole list on every toggle. The resulting alpha is what
                // the delete and move handlers test.
                val checkCount = adapter?.getItems()?.count { it.isChecked } ?: 0
                managePanel.alpha = if (checkCount > 0) 1f else 0.5f
                deleteText.text = if (checkCount > 0) "删除($checkCount)" else "删除"
            }

            override fun onItemClick(item: EmotionPackage.EmotionInfo?) {
                // In management mode a tap never sends an emotion.
                if (viewModel.isEmotionManagement) {
                    return
                }
                item?.let {
                    KanasReporter.reportOperationTaskWithParams("EMOJ_BUTTON",
                        Bundle().apply {
                            putString("emoj_package_id", it.emotionPackageId)
                            putString("emoj_id", it.emotionId)
                            putString("emoj_name", "收藏表情")
                        })
                    // Sending goes through the shared activity view model, not a callback.
                    manageViewModel.selectCustomEmotion(CustomEmotionInfo.fromEmotionInfo(it))
                }
            }

            override fun onItemLongClick(item: EmotionPackage.EmotionInfo, realAnchor: View, clickView: View) {
                if (viewModel.isEmotionManagement) return

                // Hides the previous highlight before the new one is stored, so only one item
                // looks raised.
                if (realAnchor != anchorView) {
                    anchorView?.alpha = 0f
                }
                clickView.alpha = 1f
                anchorView = clickView

                // Closes any open preview before creating a new one, keeping a single popup.
                popup?.dismiss()
                popup = ImagePreviewPopup().apply {
                    setImageUrl(item.getEmotionGifPath())
                    showAtAnchor(realAnchor)
                }
            }

            override fun clickAdd() {
                if (viewModel.isEmotionManagement) {
                    // One adapter row is left out of the count. For example, with a limit of 300,
                    // an itemCount of 301 gives 300 >= 300 and blocks adding.
                    if ((adapter?.itemCount ?: 0) - 1 >= viewModel.maxStickerCount) {
                        ToastUtil.showToast("表情包太多啦，删除一些再收藏吧")
                        return
                    }
                    KanasReporter.reportOperationTask("EMOJ_MANAGE_ADD_BUTTON")
                    // The gallery opens only if the permission is granted; a denial does nothing
                    // further.
                    PermissionRequester.showFragmentPermissionDialog(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        this@CustomEmotionListFragment,
                    ) {
                        if (it) {
                            GalleryHelper.launchGalleryFromFragment(
                                this@CustomEmotionListFragment, SelectGalleryParams(selectDuration = 0, maxSelectImageCount = 1)
                            )
                        }
                    }
                } else {
                    // Outside management mode, the add entry opens the management screen instead.
                    CustomEmotionManagementActivity.start(requireActivity())
                }
            }
        })
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Type-1 rows span all four columns, and every other row takes one.
            override fun getSpanSize(position: Int): Int = if (adapter?.getItems()?.get(position)
                    ?.itemType == 1
            ) 4 else 1
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // While a preview is showing, every gesture is intercepted, so the grid does not scroll
        // and a drag can move the preview between items.
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Lifting the finger anywhere over the list ends the preview.
                if (e.action == MotionEvent.ACTION_UP) {
                    dismissPopup()
                }
                return (popup?.isShowing == true).apply {
                    if (this) {
                        // Stops parent views from taking over the gesture while the preview is
                        // showing.
                        recyclerView.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // The preview closes if the list is hidden or the fragment is no longer resumed in
                // the middle of a gesture.
                if (!rv.isShown || !isResumed) {
                    dismissPopup()
                    return
                }
                if (e.action == MotionEvent.ACTION_MOVE) {
                    // Dragging above the list's top edge closes the preview.
                    if (e.y < 0) {
                        dismissPopup()
                        return
                    }
                    // Dragging onto another cell fires that holder's long click, which swaps the
                    // preview. The cell that already holds the anchor is skipped, so the same
                    // preview is not reopened.
                    recyclerView.findChildViewUnder(e.x, e.y)?.let { child ->
                        if (child != popup?.anchor?.parent) {
                            (recyclerView.findContainingViewHolder(child) as? EmotionListAdapter.EmotionViewHolder)
                                ?.notifyItemLongClick()
                        }
                    }
                }
                if (e.action == MotionEvent.ACTION_UP) {
                    dismissPopup()
                }
            }

            // Left empty so that the disallow request made above does not reach this listener.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        moveForwardText.setOnClickListener { onMoveForwardClick(it) }
        deleteText.setOnClickListener { onDeleteClick(it) }
        // The first load starts here, once the adapter is attached.
        viewModel.loadEmotions()
    }

    private fun dismissPopup() {
        // Resets the highlight before dropping the popup, so no item stays raised.
        anchorView?.alpha = 0f
        popup?.dismiss()
        popup = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request code, a cancelled result reopens the gallery. Any other result code
        // does nothing, and GalleryHelper is never consulted.
        if (requestCode == 12766) {
            if (resultCode == Activity.RESULT_CANCELED) {
                GalleryHelper.launchGalleryFromFragment(
                    this@CustomEmotionListFragment, SelectGalleryParams(selectDuration = 0, maxSelectImageCount = 1)
                )
            }
            return
        }
        // Every other request code goes to GalleryHelper, which calls the listener when media is
        // selected.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(mediaList: ArrayList<BaseGalleryMedia>, openFrom: String?) {
                if (mediaList.isEmpty()) return
                val image = mediaList[0] as? GalleryImageMedia
                // A GIF is passed on untouched, keeping its frames. Other images are first
                // re-encoded to JPEG in the cache directory.
                if (image?.getImageType() == GalleryImageType.GIF) {
                    CustomEmotionPreviewActivity.start(this@CustomEmotionListFragment, mediaList[0].path)
                } else {
                    try {
                        val target =
                            "${CacheDirs.getCacheDir().absolutePath}/im_emotion_compressed_${System.currentTimeMillis()}.jpg"
                        ImageCompressor.compress(mediaList[0].path, target, 500)
                        CustomEmotionPreviewActivity.start(this@CustomEmotionListFragment, target)
                    } catch (e: Exception) {
                        // If compression throws, only the toast appears and the preview activity
                        // is not opened.
                        ToastUtil.showToast("压缩失败请重试")
                    }
                }
            }
        })
    }

    private fun onDeleteClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        // Alpha below 1 means nothing is checked, so the tap is ignored.
        if (managePanel.alpha < 1f) {
            return
        }
        // Deletion happens only through the sheet's item; closing the sheet does nothing.
        BottomSheetBuilder(requireContext()).setTitle("是否删除选中的表情?")
            .addItem(
                BottomSheetBuilder.ItemBuilder("删除").setTitleColor(Color.RED)
                    .setListener { confirmDelete(it) }
                    .build()
            )
            .setCloseListener { }
            .create(requireContext()).show()
    }

    /**
     * Returns the adapter's manage mode, and false while no adapter exists. It does not count
     * checked items.
     */
    fun hasCheckedItems(): Boolean = adapter?.isManageMode() == true

    private fun confirmDelete(msg: String?) {
        // The dialog cannot be cancelled and stays until the view model calls back. The callback
        // then returns the panel to its disabled look.
        showProgressDialog("", false)
        viewModel.deleteSelectedEmotions {
            dismissProgressDialog()
            managePanel.alpha = 0.5f
            deleteText.text = "删除"
        }
    }

    private fun onMoveForwardClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        if (managePanel.alpha < 1f) {
            return
        }
        showProgressDialog("", false)
        // After the move completes, manage mode is set on the adapter again, and the panel is
        // reset to disabled with the plain delete label.
        viewModel.removeSelectedEmotions {
            dismissProgressDialog()
            adapter?.setManageMode(true)
            managePanel.alpha = 0.5f
            deleteText.text = "删除"
        }
    }

    /**
     * Any tab change closes the preview; the tab value itself is not used.
     */
    private fun onCountChanged(selectedTab: Int?) {
        dismissPopup()
    }

    companion object {
        /**
         * Stores the management flag under the key that createLazyView passes to the view model
         * through restoreState.
         */
        fun newInstance(management: Boolean): CustomEmotionListFragment {
            val f = CustomEmotionListFragment()
            val args = Bundle()
            args.putBoolean("emotion_management", management)
            f.arguments = args
            return f
        }
    }
}
