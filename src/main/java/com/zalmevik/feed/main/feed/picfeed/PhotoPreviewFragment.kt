/*
 * Full-screen dialog that pages through a list of image URLs, one PhotoViewFragment per URL, with
 * dot indicators and an optional save button. newInstance packs the URLs, start position and save
 * flag into arguments, and onViewCreated reads them back, builds the pager and registers with
 * EventBus. Saving checks the storage permission, then opens a DownloadDialog whose progress and
 * completion arrive as DownloadPhotoEvent on the main thread. onDestroyView unregisters from
 * EventBus and drops the adapter, and onDismiss fires the one-shot dismiss listener.
 */
package com.zalmevik.feed.main.feed.picfeed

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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.OSUtils
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.imp.event.DownloadPhotoEvent
import app.util6.ClickThrottle
import compat.SelfPermission
import feedkit.DownloadDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pageradapter.PhotoPagerAdapter
import permission.PermissionHelper
import com.kwai.sun.hisense.util.util.DisplayUtils
import stats.StatsReporter

class PhotoPreviewFragment : BaseDialogFragment() {

    companion object {

        /**
         * Returns null when the activity is not an AppCompatActivity, is finishing, or when either
         * v0 or q0 on its fragment manager is true. Otherwise it returns the fragment after
         * calling h0 with the tag PhotoPreviewFragment.
         */
        @JvmOverloads
        fun newInstance(
            activity: Activity,
            imgUrl: ArrayList<String>,
            initPosition: Int = 0,
            canSave: Boolean = true
        ): PhotoPreviewFragment? {
            if (activity !is AppCompatActivity || activity.isFinishing) {
                return null
            }
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager.v0() || fragmentManager.q0()) {
                return null
            }
            val fragment = PhotoPreviewFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("URL_TAG", imgUrl)
            bundle.putInt("URL_POSITION", initPosition)
            bundle.putBoolean("URL_CAN_SAVE", canSave)
            fragment.arguments = bundle
            fragment.h0(fragmentManager, "PhotoPreviewFragment")
            return fragment
        }
    }

    override val pageName: String
        get() = "PICTURE_DETAIL"

    private val pagerPhotoPreview: ViewPager2 by lazy { requireView().findViewById(R.id.pager_photo_preview) }

    private val dotsViewGroup: LinearLayout by lazy { requireView().findViewById(R.id.linear_photo_preview_indicator) }

    private val imageSavePic: ImageView by lazy { requireView().findViewById(R.id.image_save_pic) }

    /**
     * Set to the URL of each page as it is selected, and stays empty until the pager reports a
     * selection.
     */
    var currentUrl = ""

    /**
     * Invoked at most once, because onDismiss clears it after calling it.
     */
    var onDismissListener: (() -> Unit)? = null

    private var downloadDialog: DownloadDialog? = null

    /**
     * Marks the dot at position as selected and every other dot as normal, skipping children that
     * are not ImageViews.
     */
    private fun updateIndicator(position: Int) {
        for (index in 0 until dotsViewGroup.childCount) {
            (dotsViewGroup.getChildAt(index) as? ImageView)?.let { imageView ->
                if (index == position) {
                    imageView.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg)
                } else {
                    imageView.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg)
                }
            }
        }
    }

    /**
     * Despite its name, count is the URL list itself. With three URLs this adds three 8dp dots,
     * the first one selected, and gives only the first two an 8dp right margin; one or zero URLs
     * add no dots.
     */
    private fun createIndicators(count: List<String>) {
        if (count.size <= 1) {
            return
        }
        for (i in count.indices) {
            val imageView = ImageView(requireContext())
            val params = LinearLayout.LayoutParams(DisplayUtils.dpToPx(8f), DisplayUtils.dpToPx(8f))
            if (i < count.size - 1) {
                params.setMargins(0, 0, DisplayUtils.dpToPx(8f), 0)
            }
            imageView.layoutParams = params
            if (i == 0) {
                imageView.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg)
            } else {
                imageView.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg)
            }
            dotsViewGroup.addView(imageView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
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
        // Pairs with the register call in onViewCreated, so events stop once the view is
        // destroyed.
        EventBus.getDefault().unregister(this)
        pagerPhotoPreview.adapter = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
        onDismissListener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = Z()
        val window = dialog?.window
        if (Z() != null && window != null) {
            // On Flyme 4 and later, the system bars are also hidden using sticky immersive flags.
            if (OSUtils.isFlymeOS4Later()) {
                val flags =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                window.decorView.systemUiVisibility = flags
            }
            // The window draws its own black navigation bar, ignores the soft keyboard and fills
            // the screen.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.BLACK
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(downloadPhotoEvent: DownloadPhotoEvent?) {
        // Events are ignored when they carry no URL or until savePicture has created a download
        // dialog. Statuses other than downloading and success do nothing.
        downloadPhotoEvent ?: return
        val imageUrl = downloadPhotoEvent.data as String?
        if (imageUrl == null || downloadDialog == null) {
            return
        }
        if (DownloadStatusEnum.isDownloading(downloadPhotoEvent.downloadStatus)) {
            downloadDialog?.refresh()
        } else if (DownloadStatusEnum.isSuccess(downloadPhotoEvent.downloadStatus)) {
            onDownloadSuccess()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val backView = view.findViewById<View>(R.id.iv_back)
        backView .setOnClickListener {
            X()
        }
        arguments?.getStringArrayList("URL_TAG")?.run {
            // One PhotoViewFragment is made per URL in list order, so the page index equals the
            // URL index.
            pagerPhotoPreview.adapter = PhotoPagerAdapter(this@PhotoPreviewFragment, map {
                PhotoViewFragment.newInstance(it)
            })
            pagerPhotoPreview.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // On each page change, the indicator dots and currentUrl follow the new position.
                override fun onPageSelected(position: Int) {
                    updateIndicator(position)
                    currentUrl = this@run[position]
                }
            })
            // The dots and the start position only apply with two or more URLs, so a single image
            // always opens at page 0 and shows no dots.
            if (this.size >= 2) {
                dotsViewGroup.visibility = View.VISIBLE
                createIndicators(this)
                // Jumps without animation, and a missing position argument falls back to 0.
                pagerPhotoPreview.setCurrentItem(arguments?.getInt("URL_POSITION", 0) ?: 0, false)
            }

            imageSavePic.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                val currentItem = pagerPhotoPreview.currentItem
                if (currentItem >= 0 && currentItem < this.size) {

                    val imgUrl = this[currentItem]
                    checkPermissionAndSave(imgUrl)
                }
            }
        }

        // The save button is hidden when URL_CAN_SAVE is false or missing. It stays visible only
        // when the flag is true or when there are no arguments at all.
        if (arguments?.getBoolean("URL_CAN_SAVE", false) == false) {
            imageSavePic.visibility = View.GONE
        }
    }

    private fun savePicture(url: String?) {
        // Each save replaces the stored dialog with a new one; onStatusChanged refreshes it and
        // onDownloadSuccess closes it.
        downloadDialog = DownloadDialog(requireContext())
        downloadDialog?.startDownload(url)
        StatsReporter.reportClick(
            "SAVE_PICTURE_POPUP",
            "click_area", "save_picture",
        )
    }

    @SuppressLint("CheckResult")
    private fun checkPermissionAndSave(url: String?) {
        // Without write-storage permission, the permission is requested and the picture is saved
        // only if the callback reports it granted, so a denial saves nothing.
        if (SelfPermission.check(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionHelper.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                this
            ) {
                if (it) {
                    savePicture(url)
                }
            }
        } else {
            savePicture(url)
        }
    }

    private fun onDownloadSuccess() {
        downloadDialog?.close()
        ToastUtil.showToast(R.string.detail_download_success)
    }
}
