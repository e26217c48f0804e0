/*
 * Shows a list of image URLs as a full-screen dialog, one PhotoViewFragment per URL in a
 * ViewPager2, with a page counter, optional dots, a save button and an optional delete mode.
 * showInActivity packs the URLs, start index and save flag into the arguments; onViewCreated reads
 * them back, builds the adapter and hooks a page callback that keeps position, currentUrl, the
 * dots and the counter in step. A save tap checks storage permission and starts a
 * PhotoDownloadDialog, whose error or success state is later driven by DownloadPhotoEvent posts
 * received through EventBus. Setting a page-change listener before onCreate picks a different
 * dialog style and turns on the delete title bar. The EventBus registration in onViewCreated is
 * paired with unregistration in onDestroyView.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.pager2.FragmentListAdapter
import app.analytics.KanasReporter
import app.fragments.PermissionRequester
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle

import com.gyf.immersionbar.OSUtils
import com.zalmevik.component.ui.imp.event.DownloadPhotoEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

import display.ScreenUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoPreviewFragment : BaseDialogFragment() {
    /**
     * Each lazy view lookup goes through requireView, so it must first be touched after
     * onCreateView has returned the layout, and it keeps the view found on first access.
     */
    private val pager by lazy { requireView().findViewById<ViewPager2>(R.id.pager_photo_preview) }
    private val indicatorLayout by lazy { requireView().findViewById<LinearLayout>(R.id.linear_photo_preview_indicator) }
    private val saveImageView by lazy { requireView().findViewById<ImageView>(R.id.image_save_pic) }
    private val countTextView by lazy { requireView().findViewById<TextView>(R.id.count_tv) }

    private var saveDialog: PhotoDownloadDialog? = null
    /**
     * Index of the selected page, set in onPageSelected; onDeleteClick removes the page at this
     * index.
     */
    private var position: Int = 0
    /**
     * Invoked at most once per instance, because onDismiss clears it right after calling it.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Must be set through setOnPageChangedListener before onCreate to affect the style and before
     * onViewCreated to show the delete bar; after a deletion it receives the removed index.
     */
    private var onPageChangedListener: ((Int) -> Unit)? = null
    /**
     * Stays empty until the first onPageSelected call.
     */
    var currentUrl: String = ""
    private var previewUrls: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is chosen only here, so a listener set after onCreate leaves the
        // DialogFullScreen style in place.
        if (onPageChangedListener !== null) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.NoStatusBarDialog)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.activity_photo_preview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Detaching the adapter lets the page fragments go with the view.
        pager.adapter = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        onDismissCallback = null
    }

    override fun getPageName(): String {
        return "PICTURE_DETAIL"
    }

    override fun onStart() {
        super.onStart()
        if (dialog !== null) {
            val win: Window? = dialog?.window
            if (win != null) {
                // The immersive and fullscreen flags are applied only on Flyme; every other system
                // gets just the bar colour, input mode and size below.
                if (OSUtils.isFlymeOS4Later()) {
                    win.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
                }
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                win.navigationBarColor = Color.BLACK
                win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                // Stretching the window to match parent in both directions makes the dialog cover
                // the whole screen.
                win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(event: DownloadPhotoEvent?) {
        // Events are ignored until a save has created saveDialog, and also when the event data is
        // null.
        if ((event?.data as String?) != null && saveDialog != null) {
            if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
                saveDialog?.showError()
            } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
                showDownloadSuccess()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        view.findViewById<View>(R.id.iv_back).setOnClickListener(this::onBackClick)
        view.findViewById<View>(R.id.iv_back_title).setOnClickListener(this::onBackTitleClick)

        view.findViewById<View>(R.id.iv_delete_title).apply {
            // The switch key defaults to true, so the delete button shows unless the config turns
            // it off.
            val enable = SwitchConfigManagerImpl.getInstance()
                .getBoolean("enableDeleteInPreview", true)
            this.visibility = if (enable) View.VISIBLE else View.GONE
        }.clickWithTrigger { onDeleteClick(it) }
        // The delete title bar appears only when a page-change listener was set before the view
        // was created.
        onPageChangedListener?.let {
            showDeleteTitle()
        }

        arguments?.let {
            // The argument list is copied, and previewUrls and the callbacks below share that one
            // copy, so removals in onDeleteClick also shrink the list onPageSelected reads from.
            it.getStringArrayList(URL_TAG_KEY)?.let { list -> ArrayList(list) }?.let { urls ->
                previewUrls = urls
                pager.adapter =
                    FragmentListAdapter(this, urls.map { url -> PhotoViewFragment.newInstance(url) }.toMutableList())
                pager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(index: Int) {
                        updateIndicator(index)
                        currentUrl = urls[index]
                        position = (index)
                    }
                })
                // Dots are added only for two or more URLs and only outside delete mode.
                if (urls.size >= 2 && onPageChangedListener == null) {
                    indicatorLayout.visibility = View.VISIBLE
                    addIndicatorDots(urls)
                }

                // The jump to the start index is made without animation.
                pager.setCurrentItem(
                    arguments?.getInt(URL_POSITION_KEY, 0) ?: 0,
                    false
                )
                saveImageView.setOnClickListener { onSaveClick(urls, it) }
            }
        }
        arguments?.let {
            // A missing key reads as false, so a bundle without URL_CAN_SAVE_KEY hides the save
            // button.
            val isCanSave = arguments?.getBoolean(URL_CAN_SAVE_KEY, false)
            if (isCanSave == false) {
                saveImageView.visibility = View.GONE
            }
        }

    }

    /** A tap on a photo closes the preview, as the back buttons do. */
    fun onPhotoClick() {
        dismiss()
    }

    fun setOnPageChangedListener(function: (Int) -> Unit) {
        onPageChangedListener = function
    }

    private fun onSaveClick(urls: ArrayList<String>, view: View) {
        // Taps closer together than ClickThrottle allows are dropped.
        if(ClickThrottle.isShortInterval()) {
            return
        }
        // The current item is checked against the URL list before it is used as an index.
        if (pager.currentItem in urls.indices) {
            permissionCheckAndSave(urls[pager.currentItem])
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onBackTitleClick(view: View) {
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        // The reflective lookup finds removeFragment(long) declared on the adapter's direct
        // superclass, makes it accessible and calls it for the current position before the page
        // list itself is changed.
        val adapter = pager.adapter as FragmentListAdapter
        // removeFragment is not accessible on the adapter's superclass, so it is invoked reflectively
        val removeFragment = adapter.javaClass.superclass
            .getDeclaredMethod("removeFragment", Long::class.javaPrimitiveType)
        removeFragment.isAccessible = true
        removeFragment.invoke(adapter, position)
        (adapter.fragments as MutableList<Fragment>).removeAt(position)
        if (position in previewUrls.indices) {
            previewUrls.removeAt(position)
        }
        // The adapter is notified only after both lists are updated, so the pager sees the new
        // item count.
        adapter.notifyItemRemoved(position)

        onPageChangedListener?.invoke(position)
        // When the first page is removed, the counter is written here directly; deleting page 0 of
        // 3 shows "1/2".
        if (position == 0) {
            countTextView.text = "1/${pager.adapter?.itemCount}"
        }
        // An empty list closes the preview; otherwise the pager moves back one page, so deleting
        // index 2 of 4 selects index 1.
        if ((adapter.fragments as MutableList<Fragment>).isEmpty()) {
            dismiss()
        } else {
            pager.setCurrentItem(position - 1)
        }

    }

    /**
     * Only ImageView children are restyled, and the counter is 1-based, so index 1 with three
     * pages reads "2/3".
     */
    private fun updateIndicator(index: Int) {
        for (i in 0 until indicatorLayout.childCount) {
            val indicator = indicatorLayout.getChildAt(i) as? ImageView ?: continue
            if (i == index) {
                indicator.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg)
            } else {
                indicator.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg)
            }
        }
        countTextView.text = "${index + 1}/${pager.adapter?.itemCount}"
    }

    @SuppressLint("CheckResult")
    private fun permissionCheckAndSave(url: String) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // A denied request does nothing; the save goes ahead only when the callback reports a
            // grant.
            PermissionRequester.showFragmentPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                this
            ) { isGranted: Boolean ->
                if (isGranted) {
                    savePicture(url)
                }
            }
        } else {
            savePicture(url)
        }
    }

    private fun savePicture(url: String) {
        // Each save makes a new dialog and replaces the stored reference, so later download events
        // reach only the newest one.
        saveDialog = PhotoDownloadDialog(requireContext()).apply {
            startDownload(url)
        }
        // The save is reported to analytics right after the download starts.
        KanasReporter.reportOperationTaskWithKeyValue(
            "SAVE_PICTURE_POPUP", "click_area",
            "save_picture"
        )
    }


    private fun showDownloadSuccess() {
        saveDialog?.dismissIfShowing()
        ToastUtil.showToast(R.string.detail_download_success)
    }

    private fun addIndicatorDots(urls: List<String>) {
        // Each dot is 8dp square, with an 8dp gap after every dot but the last; the first dot
        // starts selected and updateIndicator corrects this when another start page is selected.
        val itemWidthDp = 8f
        if (urls.size <= 1) return
        for (i in urls.indices) {
            val imageView = ImageView(requireContext())
            val params = LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(itemWidthDp),
                ScreenUtils.dpToPx(itemWidthDp)
            )
            if (i < urls.size - 1) {
                params.setMargins(0, 0, ScreenUtils.dpToPx(8f), 0)
            }
            imageView.layoutParams = params
            if (i == 0) {
                imageView.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg)
            } else {
                imageView.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg)
            }
            indicatorLayout.addView(imageView)
        }
    }

    private fun showDeleteTitle() {
        requireView().findViewById<View>(R.id.cl_delete_title).visibility =
            View.VISIBLE
        // The 44dp top margin moves the pager below the delete title bar.
        pager.setTopMargin(44.dpToPxRoundedInt())
    }

    companion object {
        /**
         * Argument keys shared by showInActivity, which writes them, and onViewCreated, which
         * reads them.
         */
        const val URL_TAG_KEY = "URL_TAG"
        const val URL_POSITION_KEY = "URL_POSITION"
        const val URL_CAN_SAVE_KEY = "URL_CAN_SAVE"
        private const val TAG = "PhotoPreviewFragment"

        /**
         * JvmOverloads gives Java callers versions of this method without the defaulted index and
         * save flag.
         */
        @JvmOverloads
        fun showInActivity(
            activity: Activity,
            images: ArrayList<String>,
            index: Int = 0,
            isCanSave: Boolean = true
        ): PhotoPreviewFragment? {
            // Returns null and shows nothing when the activity is not an AppCompatActivity, is
            // finishing, or its fragment manager has saved state or been destroyed, because
            // showing a dialog fragment after state is saved throws.
            if (activity is AppCompatActivity && !activity.isFinishing) {
                val fragmentManager = activity.supportFragmentManager
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    val dialog = PhotoPreviewFragment()
                    val args = Bundle().apply {
                        putStringArrayList(URL_TAG_KEY, images)
                        putInt(URL_POSITION_KEY, index)
                        putBoolean(URL_CAN_SAVE_KEY, isCanSave)
                    }
                    dialog.arguments = args
                    dialog.show(fragmentManager, TAG)
                    return dialog
                }
            }
            return null
        }
    }

}
