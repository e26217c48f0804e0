/*
 * Hosts the picker's child fragments and is the callback target for all of them, sharing the
 * activity-scoped PhotoPickViewModel with GalleryActivity. onViewCreated installs head and tabs
 * synchronously, then LiveData observers push selection and album changes into the head and turn a
 * single pick into delivery. The folder list is added lazily and afterwards only toggled, the
 * preview replaces its container, and previewSelectList holds the selection while the preview is
 * open. Delivery goes through the config, which decides whether the activity finishes;
 * GalleryActivity.finish then reports the selection again through onPhotoPageFinish.
 */
package com.kwai.module.component.media.gallery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.module.component.media.gallery.config.PhotoPickConfig
import com.kwai.module.component.media.gallery.config.PreviewPageActionCallback
import com.kwai.module.component.media.gallery.config.SelectType
import com.kwai.module.component.media.model.QAlbum
import com.kwai.module.component.media.model.QMedia
import java.io.File
import java.io.FileOutputStream

/**
 * Tags for finding the folder-list and preview child fragments again.
 */
private const val FRAGMENT_FOLDER_TAG = "Dir"
private const val FRAGMENT_PREVIEW_TAG = "Preview"
/**
 * Request code that tells the camera result apart in onActivityResult.
 */
private const val REQUEST_CAPTURE = 10024

/**
 * The picker page inside GalleryActivity: the head bar, the picture/video tabs, the album folder
 * list (tag "Dir") over the tabs, and the preview over everything. A pick is handed to the config.
 */
class GalleryFragment : Fragment(), HeadActionFragment.Callback, AlbumDirsFragment.Callback,
    PhotoPickFragment.Callback, PreviewPageActionCallback {

    companion object {
        /**
         * The config is set as a field, not in the arguments, so a recreated fragment lacks it and
         * onViewCreated falls back to the view model.
         */
        fun instance(config: PhotoPickConfig, produceTaskId: String?): GalleryFragment {
            val fragment = GalleryFragment()
            fragment.config = config
            fragment.arguments = Bundle().apply { putString(GalleryActivity.EXTRA_PRODUCE_TASK_ID, produceTaskId) }
            return fragment
        }
    }

    private lateinit var config: PhotoPickConfig
    /**
     * Resolved against the activity, so it is the same PhotoPickViewModel that GalleryActivity
     * filled with the config.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[PhotoPickViewModel::class.java] }
    private var headFragment: HeadActionFragment? = null
    private var tabsFragment: TabsGalleryFragment? = null
    /**
     * Selection shown while the preview is open: a copy taken in onStartPreview, then replaced by
     * updateSelectList; submit falls back to it when no tabs fragment exists.
     */
    private var previewSelectList = ArrayList<QMedia>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this::config.isInitialized) {
            // With no config anywhere, the view stays empty: no children and no observers.
            config = viewModel.config.value ?: return
        }
        val head = HeadActionFragment.instance(config, this)
        val tabs = TabsGalleryFragment.instance(config)
        headFragment = head
        tabsFragment = tabs
        // commitNow makes head and tabs exist before the observers below can call into them.
        childFragmentManager.beginTransaction()
            .replace(R.id.gallery_head_container, head)
            .replace(R.id.gallery_tabs_container, tabs)
            .commitNow()
        view.findViewById<View>(R.id.gallery_tabs_container).setPadding(0, 0, 0, config.getPaddingBottom())

        // Every selection change recounts the tabs' whole selection against the config's limit.
        viewModel.selectStateChanged.observe(viewLifecycleOwner) {
            headFragment?.onSelectChanged(tabs.getAllSelectList(), config.getMaxSelectCount())
        }
        viewModel.getCurrentAlbum().observe(viewLifecycleOwner) { album ->
            album?.let { headFragment?.onAlbumDirChanged(it) }
        }
        // A single pick ends the page at once.
        viewModel.getSingleSelectPhoto().observe(viewLifecycleOwner) { media ->
            media?.let { deliver(arrayListOf(it)) }
        }
    }

    private fun isSingleSelect(): Boolean {
        val type = config.getSelectType()
        return type == SelectType.SELECT_SINGLE_IMAGE || type == SelectType.SELECT_SINGLE_VIDEO
    }

    /** Hands the pick to the config; the page closes when the config did not and asks for it. */
    private fun deliver(medias: ArrayList<QMedia>) {
        val activity = activity ?: return
        if (!isSingleSelect()) {
            // Multi-select picks are committed to the view model first; single picks already sit
            // in it as the single-select value.
            viewModel.commitMultiSelectPhotos(medias)
        }
        // The page closes only when onMediaSelected returns false and doFinishOnSelected returns
        // true; false then true finishes, while true from onMediaSelected keeps the page open.
        if (!config.onMediaSelected(activity, medias) && config.doFinishOnSelected(activity, medias)) {
            activity.finish()
        }
    }

    /**
     * The folder list is added once, synchronously; afterwards only its container's visibility
     * changes.
     */
    override fun showDirFragment(): Boolean {
        view?.findViewById<View>(R.id.gallery_dir_container)?.visibility = View.VISIBLE
        if (childFragmentManager.findFragmentByTag(FRAGMENT_FOLDER_TAG) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.gallery_dir_container, AlbumDirsFragment.instance(), FRAGMENT_FOLDER_TAG)
                .commitNow()
        }
        return true
    }

    override fun hideDirFragment(): Boolean {
        // The fragment stays added, keeping its state for the next show.
        view?.findViewById<View>(R.id.gallery_dir_container)?.visibility = View.GONE
        return true
    }

    /** The camera hands back a picture, saved at the config's capture path (or the cache). */
    override fun openCamera() {
        // Without an activity that handles the capture intent, nothing happens.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera's small bitmap arrives in the "data" extra, since no output location is
        // given.
        val bitmap = data?.extras?.get("data") as? Bitmap
        // All three must hold: this request code, RESULT_OK and a bitmap.
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || bitmap == null) {
            return
        }
        val path = config.getCaptureImagePath()
            ?: File(requireContext().cacheDir, "capture_${System.currentTimeMillis()}.jpg").absolutePath
        // Written as JPEG at quality 90; use closes the stream before the config is told the path.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        config.onCaptureSuccess(requireActivity(), path)
    }

    override fun getMaxSelectCount(): Int = config.getMaxSelectCount()

    override fun close(): Boolean {
        // Goes through GalleryActivity.finish, which reports the current selection.
        activity?.finish()
        return true
    }

    override fun onRequestCloseAlbumDirFragment(): Boolean {
        headFragment?.hideDirFragment()
        return true
    }

    override fun onAlbumDirUpdate(item: QAlbum) {
        // The current-album observer then refreshes the head with this album.
        viewModel.updateCurrentAlbum(item)
        headFragment?.hideDirFragment()
    }

    override fun getSelectType(): SelectType = config.getSelectType()

    override fun onStartPreview(
        currentList: List<QMedia>?, selectList: List<QMedia>?, currentItem: QMedia?,
        shareElements: List<Pair<View, String>>?
    ) {
        val activity = activity ?: return
        // Needs a current album, a current list and a current item; if any is missing, no preview
        // is shown.
        val album = viewModel.getCurrentAlbum().value ?: return
        if (currentList == null || currentItem == null) {
            return
        }
        // Copied so the preview edits its own list, not the caller's.
        previewSelectList = ArrayList(selectList ?: emptyList())
        // Only a DefaultPhotoPreviewFragment receives this fragment as its action callback, and
        // only a PreviewBtnOwner gets the button text; other preview fragments get neither.
        val fragment = config.getPreviewFragment(currentList, previewSelectList, currentItem, album, activity)
        (fragment as? DefaultPhotoPreviewFragment)?.setPreviewAction(this)
        (fragment as? PreviewBtnOwner)?.setPreviewConfirmBtnText(config.getPreviewBtnText(activity))
        // Replace keeps at most one preview in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.gallery_preview_container, fragment, FRAGMENT_PREVIEW_TAG)
            .commit()
    }

    override fun refreshOnResume(): Boolean = config.isRefreshWhenResume()

    /**
     * 0 while the tabs fragment is not yet installed.
     */
    override fun getAllCurrentSelectCount(): Int = tabsFragment?.getAllSelectList()?.size ?: 0

    override fun requestBackPressed() {
        // Removes the preview if one is shown; otherwise does nothing.
        childFragmentManager.findFragmentByTag(FRAGMENT_PREVIEW_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    override fun updateSelectList(selected: ArrayList<QMedia>, media: QMedia) {
        // Keeps the preview list and the tabs selection in step.
        previewSelectList = selected
        tabsFragment?.updateSelectList(selected, media)
    }

    override fun getSelectList(): ArrayList<QMedia> = previewSelectList

    override fun submit() {
        // The tabs' full selection wins; the preview list is used only when there is no tabs
        // fragment.
        deliver(tabsFragment?.getAllSelectList() ?: previewSelectList)
    }
}
