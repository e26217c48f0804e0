/*
 * Drives the image step of a produce flow: the user picks one picture, writes text and publishes
 * it through CynoZoPublishViewModel, which holds the draft text, image URL or local path, moment
 * type and upload state. newInstance puts the type, back flag and target id into arguments;
 * onCreate copies them into the view model; onViewCreated then builds the views, wires listeners,
 * observes upload status and prefills from feedInfo. A picture comes either from the prefilled
 * feed or from the gallery via onActivityResult. The parent PalInfoProduceFragment is told about
 * the result and dismisses the flow when uploadStatus reports 1.
 */
package com.kwai.hisense.features.cynozo.produce.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.fragments.PermissionRequester
import app.gallery.GalleryHelper
import com.kwai.sun.hisense.util.util.ListUtils
import app.cynozo.track.CynoZoTracker
import app.player.CynoZoPublishViewModel
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.io.File

/**
 * Sub-fragment for producing content with an image.
 * Handles image selection and text editing.
 */
class PalInfoProduceImageFragment : BaseFragment() {

    /**
     * imageSize is computed once from 54dp and shared by every instance as the width and height
     * for all images bound on this screen.
     */
    companion object {
        fun getImageSize(): Int = imageSize

        private var imageSize = ScreenUtils.dpToPx(54f)

        /**
         * feedInfo is kept only when its bottleType equals contentType, so a feed of another type
         * opens an empty editor; for example contentType 3 with bottleType 2 leaves feedInfo null.
         */
        fun newInstance(contentType: Int, feedInfo: BaseFeedInfo?, canBack: Boolean, sendTargetId: String): PalInfoProduceImageFragment {
            val args = Bundle()
            args.putInt("PAL_INFO_CONTENT_TYPE", contentType)
            args.putBoolean("PAL_INFO_CONTENT_WITH_BACK", canBack)
            args.putString("PAL_SEND_CARD_TARGET_ID", sendTargetId)
            val fragment = PalInfoProduceImageFragment()
            fragment.arguments = args
            if (feedInfo?.bottleType == contentType) {
                fragment.feedInfo = feedInfo
            }
            return fragment
        }
    }

    /**
     * Set by newInstance; when non-null it prefills text and picture and makes the tracked
     * produce_type "re_produce".
     */
    var feedInfo: BaseFeedInfo? = null
    /**
     * Makes the send-button show event fire at most once per fragment, whether the picture came
     * from the feed or from the gallery.
     */
    private var publishEventSent = false
    /**
     * When false, the next text change skips the 100-character toast; the watcher sets it back to
     * true right after.
     */
    private var canInput = true

    private lateinit var mIvDetail: KwaiImageView
    private lateinit var mEditContent: EditText
    private lateinit var mTvFinish: TextView
    private lateinit var numberText: TextView
    private lateinit var mIvUserHead: KwaiImageView
    private lateinit var mTvTip: TextView
    private lateinit var mIvDeleteImage: ImageView
    private lateinit var mVBackMask: View
    private lateinit var mIvBack: ImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mIvTitle: ImageView

    /**
     * Resolves to null if first read while the fragment is detached or its activity is finishing
     * or destroyed, and lazy keeps that result, so every later ?. call on it does nothing.
     */
    private val viewModel: CynoZoPublishViewModel? by lazy {
        if (!isDetached && context != null && activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            ViewModelProvider(this).get(CynoZoPublishViewModel::class.java)
        } else null
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel?.text = s.toString()
            if (viewModel?.text?.length == 100 && canInput) ToastUtil.showToast("\u6700\u591a\u8f93\u5165100\u5b57")
            canInput = true
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Missing arguments fall back to -1, "" and false; a momentType of -1 later makes initViews
     * ask the parent to show its type picker.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.momentType = arguments?.getInt("PAL_INFO_CONTENT_TYPE") ?: -1
        viewModel?.chatTargetUid = arguments?.getString("PAL_SEND_CARD_TARGET_ID") ?: ""
        viewModel?.publishToFeed = arguments?.getBoolean("PAL_INFO_CONTENT_WITH_BACK") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pal_fragment_produce_image, container, false)
    }

    /**
     * bindClickListeners adds the text watcher before updateViewsFromFeed calls setText, so a
     * prefilled summary also reaches viewModel.text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        bindClickListeners()
        observeData()
        updateViewsFromFeed()
    }

    private fun observeData() {
        // A value of 1 means the upload finished: the parent is notified, with the sent content
        // unless publishing to the feed, and then dismissed. If the parent is not a
        // PalInfoProduceFragment the lambda returns before dismissProgressDialog; every other
        // emission, null included, only closes the dialog.
        viewModel?.uploadStatus?.observe(viewLifecycleOwner) { result: Int? ->
            if (result != null) {
                if (result == 1) {
                    val parent = parentFragment as? PalInfoProduceFragment ?: return@observe
                    if (viewModel?.publishToFeed == true) {
                        parent.notifyPublish(null)
                    } else {
                        parent.notifyProduce(viewModel?.sentContent)
                    }
                    parent.dismiss()
                }
            }
            dismissProgressDialog()
        }
    }

    private fun initViews(view: View) {
        mIvBack = view.findViewById(R.id.iv_back)
        mTvTitle = view.findViewById(R.id.tv_title)
        mIvTitle = view.findViewById(R.id.iv_title)
        mEditContent = view.findViewById(R.id.et_content)
        mIvDetail = view.findViewById(R.id.iv_image)
        mIvDeleteImage = view.findViewById(R.id.iv_clean_image)
        mIvUserHead = view.findViewById(R.id.iv_user_head)
        mTvFinish = view.findViewById(R.id.tv_finish)
        numberText = view.findViewById(R.id.tv_number)
        mTvTip = view.findViewById(R.id.tv_relation_type)
        mVBackMask = view.findViewById(R.id.view_back_mask)

        // A momentType of -1 means no type arrived in the arguments, so the parent switches to its
        // type selection.
        if (viewModel?.momentType == -1) {
            val parent = parentFragment as? PalInfoProduceFragment
            parent?.showTypeFragment()
        }

        // The back arrow appears only for feed publishing; without it the title icon is given a
        // 12dp start margin.
        if (viewModel?.publishToFeed == true) {
            mIvBack.visibility = View.VISIBLE
        } else {
            mIvBack.visibility = View.GONE
            val lp = mIvTitle.layoutParams as? ConstraintLayout.LayoutParams
            lp?.let { it.marginStart = ScreenUtils.dpToPx(12f) }
        }

        // Only type 3 gets the image-post title, icon and hint with the tip hidden; every other
        // value, -1 included, gets the relation layout with the tip shown.
        if (viewModel?.momentType == 3) {
            mIvTitle.setImageResource(R.drawable.pal_ic_type_image)
            mTvTitle.text = "\u7206\u4e2a\u7167"
            mTvTip.visibility = View.GONE
            mEditContent.setHint("\u8bf4\u70b9\u4ec0\u4e48\uff0c\u4f1a\u5f97\u5230\u66f4\u591a\u56de\u5e94\u54e6")
        } else {
            mIvTitle.setImageResource(R.drawable.pal_ic_type_relation)
            mTvTitle.text = "\u4e00\u8d77\u73a9"
            mTvTip.visibility = View.VISIBLE
            mEditContent.setHint("\u8bf4\u8bf4\u4f60\u60f3\u8981\u548c\u68ee\u53cb\u4e00\u8d77\u73a9\u4ec0\u4e48\u5427")
        }

        mIvDetail.bindResId(R.drawable.pal_ic_produce_add_image, imageSize, imageSize)
        // Tapping anywhere on the root view hides the keyboard.
        view.clickWithTrigger { UiStringUtils.hideKeyboard(mEditContent) }
    }

    private fun updateViewsFromFeed() {
        val feed = feedInfo
        if (feed != null) {
            val summary = feed.summary
            // Loading a full-length summary must not trigger the length toast
            if (summary != null && summary.length == 100) canInput = false
            mEditContent.setText(summary ?: "")
            // The pal card's pictures: the chat square passes its CynoZoFeedInfo, the feed's top card a FeedInfo.
            val imageList = (feed as? CynoZoFeedInfo)?.imageList ?: (feed as? FeedInfo)?.imageList
            // Only the first image is used; setting imageUrl makes a tap on the picture skip the
            // gallery, and imageTaskId is reset to 0.
            if (!ListUtils.isEmpty(imageList)) {
                val imageUrl = imageList!![0].imageUrl
                mIvDetail.K(imageUrl, imageSize, imageSize)
                viewModel?.imageUrl = imageUrl ?: ""
                viewModel?.imageTaskId = 0
                mIvDeleteImage.visibility = View.VISIBLE
                // Full alpha marks the finish button as ready; 0.6 elsewhere marks it as lacking a
                // picture, though taps still reach the isMediaValid check.
                mTvFinish.alpha = 1.0f
                if (!publishEventSent) {
                    publishEventSent = true
                    val bundle = Bundle()
                    bundle.putString("paper_type", CynoZoTracker.getModeName(viewModel?.momentType!!))
                    // Inside this branch feedInfo is always non-null, so this reports
                    // "re_produce".
                    bundle.putString("produce_type", if (feedInfo != null) "re_produce" else "first")
                    KanasReporter.reportElementShowWithBundle("KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON", bundle)
                }
            }
        } else {
            mIvDeleteImage.visibility = View.INVISIBLE
            mTvFinish.alpha = 0.6f
        }
        mIvUserHead.I(AccountHolder.getToken())
    }

    private fun bindClickListeners() {
        // ClickThrottle drops taps that come too close together before the parent's exit dialog is
        // shown.
        mVBackMask.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            (parentFragment as? PalInfoProduceFragment)?.showExitDialog()
        }
        mEditContent.addTextChangedListener(textWatcher)
        // The gallery opens only when neither imageUrl nor imagePath is set, so a chosen picture
        // must be cleared with the delete button before another can be picked.
        mIvDetail.clickWithTrigger {
            if (TextUtils.isEmpty(viewModel?.imageUrl)) {
                if (TextUtils.isEmpty(viewModel?.imagePath)) {
                    // Storage permission is requested first; the gallery launches only when it is
                    // granted, and the choice comes back through onActivityResult.
                    PermissionRequester.showFragmentPermissionDialog(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        this, "权限申请", "",
                        {},
                        { granted ->
                            if (granted) {
                                GalleryHelper.launchGalleryFromFragment(this,
                                    SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, ""))
                            }
                        }
                    )
                }
            }
        }
        // With no valid media only a toast appears; otherwise a non-cancelable progress dialog is
        // shown and publish starts, and the uploadStatus observer closes the dialog. The operation
        // event is reported on each successful tap.
        mTvFinish.clickWithTrigger {
            if (viewModel?.isMediaValid() != true) {
                ToastUtil.showToast("\u8bf7\u4e0a\u4f20\u56fe\u7247")
            } else {
                showProgressDialog("\u6b63\u5728\u53d1\u9001", false)
                viewModel?.publish()
                val bundle = Bundle()
                bundle.putString("paper_type", CynoZoTracker.getModeName(viewModel?.momentType!!))
                bundle.putString("produce_type", if (feedInfo != null) "re_produce" else "first")
                KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON", bundle)
            }
        }
        mIvDeleteImage.clickWithTrigger {
            // Clearing the view model's image lets the next tap on the picture open the gallery
            // again.
            viewModel?.resetImage()
            mIvDeleteImage.visibility = View.GONE
            mTvFinish.alpha = 0.6f
            mIvDetail.bindResId(R.drawable.pal_ic_produce_add_image, imageSize, imageSize)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GalleryHelper matches the request and calls back with the selection; only the first item
        // is used.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia>, source: String?) {
                if (selectList.isEmpty()) return
                // imageUrl is cleared so the newly picked local path replaces any picture taken
                // from the feed.
                viewModel?.imageUrl = ""
                viewModel?.imagePath = selectList[0].path
                // A selection without a path puts back the placeholder and the not-ready state.
                if (TextUtils.isEmpty(viewModel?.imagePath)) {
                    mIvDetail.bindResId(R.drawable.pal_ic_produce_add_image, imageSize, imageSize)
                    mIvDeleteImage.visibility = View.INVISIBLE
                    mTvFinish.alpha = 0.6f
                } else {
                    val file = File(viewModel!!.imagePath)
                    mIvDetail.r(file, imageSize, imageSize)
                    mTvFinish.alpha = 1.0f
                    mIvDeleteImage.visibility = View.VISIBLE
                    if (!publishEventSent) {
                        publishEventSent = true
                        val bundle = Bundle()
                        bundle.putString("paper_type", CynoZoTracker.getModeName(viewModel?.momentType!!))
                        bundle.putString("produce_type", if (feedInfo != null) "re_produce" else "first")
                        KanasReporter.reportElementShowWithBundle("KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON", bundle)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the watcher and cancelling the upload stops edits and pending uploads from
        // acting on the view model after the views are gone.
        mEditContent.removeTextChangedListener(textWatcher)
        viewModel?.cancelUpload()
    }
}
