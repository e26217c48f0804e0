/*
 * Renders one of the signed-in user's own bottle cards from a BottleDetailModel that is handed in
 * through newInstance before the view exists. Once the view is inflated, onLazyViewCreated
 * attaches click handlers and then calls bindBottleDetail once, which fills the card from both the
 * model and the profile returned by UserProfileProvider. Audio taps go through a fragment-scoped
 * view model, and the inner PlayStateListener drives the countdown label and ripple animation. The
 * listener only acts on callbacks whose media id matches the bound publishVersion. Deletion is
 * confirmed in a dialog and sent to the activity-scoped view model, and most taps also report an
 * analytics event.
 */
package com.zalmevik.features.feed.module.minebottle.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.facebook.drawee.generic.RoundingParams
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.features.feed.main.common.model.BottleDetailModel
import com.zalmevik.features.feed.main.feed.picfeed.OnItemPlayStateListener
import com.kwai.hisense.framework.model.feed.AudioUrl
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import image.loadImage
import feed.ktvview.ImageSizeHelper
import feed.bottle.BottleViewModel
import feed.topcard.AudioPlayViewModel
import app.util.zodiac.ZodiacUtil
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import app.account.AccountHolder
import app.solmelix.ImageSpanCacheHelper
import app.live.VerticalImageSpan
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.ui.util.setSolidBackground
import service.ServiceLocator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MineBottleCardFragment : BaseLazyInitFragment() {

    /**
     * Scoped to this fragment, so each card instance gets its own player view model. It is created
     * on first access, which is the first audio tap.
     */
    private val bottleViewModel by lazy { ViewModelProvider(this).get(AudioPlayViewModel::class.java) }
    private val pageViewModel by lazy {
        // Scoped to the activity, so every fragment that asks the activity's provider for this
        // class shares it. Delete requests are sent here.
        ViewModelProvider(requireActivity()).get(BottleViewModel::class.java)
    }
    /**
     * Created on the first audio tap and reused for later taps, so the player always receives the
     * same listener instance from this card.
     */
    private var playStateListener: OnItemPlayStateListener? = null
    /**
     * Written only through setBottleDetail. Views are filled from it only in onLazyViewCreated, so
     * changing it after the view exists does not refresh what is shown.
     */
    var bottleDetailModel: BottleDetailModel? = null
        private set
    
    /**
     * Each lookup runs on every access and needs the fragment view: requireView() throws if
     * it is read before the view exists.
     */
    private val backgroundView get() = findBackgroundView()
    private val topStyleImage get() = findTopStyleImage()
    private val bottomStyleImage get() = findBottomStyleImage()
    private val userHeadImage get() = findUserHeadImage()
    private val userNameText get() = findUserNameText()
    private val contentText get() = findContentText()
    private val deleteText get() = findDeleteText()
    private val deleteMask get() = findDeleteMaskView()
    private val deleteIcon get() = findDeleteIcon()
    private val userTagView get() = findUserTagView()
    private val onlineText get() = findOnlineText()
    private val tagFlowLayout get() = findTagFlowLayout()
    private val palLabelLayout get() = findPalLabelLayout()
    private val onlineView get() = findOnlineView()  // 联机状态图标
    private val audioLayout get() = findAudioLayout()
    private val audioRippleLottie get() = findAudioRippleAnimation()
    private val audioDurationText get() = findAudioDurationText()
    private val coverImage get() = findCoverImage()
    private val editText get() = findEditText()
    private val editIcon get() = findEditIcon()
    private val pendantImage get() = findUserPendantImage()

    override fun shouldLazyInit(): Boolean {
        return false
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.feed_fragment_mine_bottle_card, container, false)
    }

    /**
     * Handlers are attached before binding. bindBottleDetail reads the model stored earlier by
     * setBottleDetail, and a null model leaves the inflated layout untouched.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        bindClickListeners()
        initViews()
        bindBottleDetail(bottleDetailModel)
    }

    private fun bindClickListeners() {
        // Navigates with the account id from AccountHolder rather than an id from the model.
        // Nothing happens, and nothing is reported, while no model is bound.
        userHeadImage.clickWithTrigger {
            bottleDetailModel?.let {
                ServiceLocator.build("hisense://user/user_center")
                    .withString("userId", AccountHolder.getUserId())
                    .navigate(requireContext())

                val bundle = Bundle()
                // The key is used exactly as spelled here and in the other reports; inUse maps to
                // "1", anything else to "0".
                bundle.putString("is_actuve", if (it.inUse) "1" else "0")
                bundle.putString("click_area", "tag")
                KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_MY_CARD", bundle)
            }
        }
        // Same navigation and the same analytics event as the avatar tap, including click_area
        // "tag".
        tagFlowLayout.clickWithTrigger {
            bottleDetailModel?.let {
                ServiceLocator.build("hisense://user/user_center")
                    .withString("userId", AccountHolder.getUserId())
                    .navigate(requireContext())

                val bundle = Bundle()
                bundle.putString("is_actuve", if (it.inUse) "1" else "0")
                bundle.putString("click_area", "tag")
                KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_MY_CARD", bundle)
            }
        }
        // Returns silently when there is no model or no audioInfo; otherwise it wraps the bottle's
        // audio in a FeedInfo for the player.
        audioLayout.clickWithTrigger {
            val bottle = bottleDetailModel ?: return@clickWithTrigger
            val audioInfo = bottle.audioInfo ?: return@clickWithTrigger

            val audioInfo2 = FeedInfo()
            // publishVersion becomes the item id, and the player reports it back in its callbacks.
            // PlayStateListener compares against it to decide whether a callback belongs to this
            // card.
            audioInfo2.setItemId(bottle.publishVersion)
            audioInfo2.setAudioInfo(
                com.kwai.hisense.framework.model.feed.AudioInfo(
                    AudioUrl("", audioInfo.audioUrl.getUrl()),
                    audioInfo.duration.toInt(),
                    audioInfo.md5
                )
            )
            audioInfo2.cid = ""

            // Lazily creates the listener once so repeated plays reuse it.
            if (playStateListener == null) {
                playStateListener = PlayStateListener()
            }

            playStateListener?.let { listener ->
                bottleViewModel.play(audioInfo2, listener)
            }
        }

        // The mask and the icon open the same confirmation dialog.
        deleteMask.clickWithTrigger {
            showDeleteConfirmDialog()
        }

        deleteIcon.clickWithTrigger {
            showDeleteConfirmDialog()
        }

        // Opens editKrnLink in a new task. A null or empty link returns from the let block before
        // navigating, so no event is reported either.
        backgroundView.clickWithTrigger {
            bottleDetailModel?.editKrnLink?.let { editKrnLink ->
                if (TextUtils.isEmpty(editKrnLink)) {
                    return@let
                }
                ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri", editKrnLink)
                    .navigate(requireActivity())

                // Re-reads the model after navigating; the event reports click_area "all".
                val bottle = bottleDetailModel ?: return@let
                val bundle = Bundle()
                bundle.putString("is_actuve", if (bottle.inUse) "1" else "0")
                bundle.putString("click_area", "all")
                KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_MY_CARD", bundle)
            }
        }

        // Previews a one-image list starting at index 0. There is no preview when imageInfo is
        // null or its URL is empty.
        coverImage.clickWithTrigger {
            val bottle = bottleDetailModel ?: return@clickWithTrigger
            if (bottle.imageInfo != null &&
                !TextUtils.isEmpty(bottle.imageInfo.getImageUrl())) {

                ServiceLocator.getService(AppFeatureApi::class.java)
                    .previewImages(
                        requireActivity(),
                        arrayListOf(bottle.imageInfo.getImageUrl()),
                        0,
                        true
                    )
            }
        }
    }

    /**
     * resetAudioState acts only while the view exists and versionId equals the bound
     * publishVersion. Stop callbacks for any other item, or arriving after the view is gone, are
     * ignored.
     */
    @SuppressLint("SetTextI18n")
    private fun resetAudioState(versionId: String?) {
        if (view != null && bottleDetailModel != null && versionId == bottleDetailModel?.publishVersion) {
            val audioInfo = bottleDetailModel?.audioInfo
            // Rounds milliseconds to the nearest second and appends a closing quote mark. For
            // example, 12,499 ms gives (12,499+500)/1000 = 12 and 12,500 gives 13; missing audio
            // gives (0+500)/1000 = 0.
            audioDurationText.text = "${((audioInfo?.duration ?: 0L) + 500) / 1000}”"
            audioRippleLottie.cancelAnimation()
            // Rewinds the ripple to its first frame so the next playback starts from rest.
            audioRippleLottie.setProgress(0F)
        }
    }

    /**
     * Only stores the model. It must be called before the view is created for the card to show it.
     */
    fun setBottleDetail(detail: BottleDetailModel?) {
        this.bottleDetailModel = detail
    }


    fun initViews() {

    }

    /**
     * Fills the sections in this order: pendant, online text, cover, audio, profile tags, name,
     * summary, medal list and skin. The profile comes from UserProfileProvider, while the cover,
     * audio, summary, icon and skin come from the model.
     */
    private fun bindBottleDetail(bottleDetail: BottleDetailModel?) {
        if (bottleDetail == null) {
            return
        }
        userHeadImage.bindUrl(AccountHolder.getToken())

        val userProfileProvider = ServiceLocator.getService(UserProfileProvider::class.java)
        val info = userProfileProvider.getAuthorInfo()
        // 头像挂件图标设置
        val pendantInfo = info?.medalInfo?.wearing?.widget
        // The pendant is shown only when the wearing widget string is non-empty; a null profile,
        // medal info or widget hides it.
        if (pendantInfo.isNullOrEmpty()) {
            pendantImage.setVisibility(View.GONE)
        } else {
            pendantImage.setVisibility(View.VISIBLE)
            pendantImage.loadImage(pendantInfo)
        }

        // 联机状态隐藏
        onlineText.setVisibility(View.GONE)

        // The cover is sized from the image's width and height before its URL is bound. It is
        // hidden when imageInfo is null or has an empty URL.
        if (bottleDetail.imageInfo != null &&
            !TextUtils.isEmpty(bottleDetail.imageInfo.getImageUrl())
        ) {
            coverImage.setVisibility(View.VISIBLE)

            // 自适应图片尺寸
            val imageInfo = bottleDetail.imageInfo
            ImageSizeHelper.applyFeedCoverSize(
                coverImage,
                imageInfo.width,
                imageInfo.height
            )
            coverImage.bindUrl(bottleDetail.imageInfo.getImageUrl())
        } else {
            coverImage.setVisibility(View.GONE)
        }

        // The audio row is visible whenever audioInfo is non-null. Its label uses the same
        // rounding as resetAudioState.
        if (!bottleDetail.audioInfo.isNull()) {
            audioLayout.setVisibility(View.VISIBLE)
            val audioInfo = bottleDetail.audioInfo
            audioDurationText.text = "${((audioInfo?.duration ?: 0L) + 500) / 1000}”"
        } else {
            audioLayout.setVisibility(View.GONE)
        }

        // Tags are rebuilt from scratch on each bind, so binding again does not duplicate them.
        // They are added in this order: gender, birthday, location, then user tags.
        clearTagViews()
        val genderTagView = ImageView(requireContext())
        val authorInfo = ServiceLocator.getService(UserProfileProvider::class.java).getAuthorInfo()
        // Gender 1 adds the female icon and 2 adds the male icon, each 20 dp square. Any other
        // value, or a null profile, adds no gender view.
        when (authorInfo?.getGender()) {
            1 -> {
                genderTagView.setImageResource(R.drawable.feed_ic_female)
                genderTagView.setVisibility(View.VISIBLE)
                genderTagView.layoutParams = ViewGroup.LayoutParams(
                    20.dpToPxRoundedInt(),
                    20.dpToPxRoundedInt()
                )

                addTagView(genderTagView)
            }
            2 -> {
                genderTagView.setImageResource(R.drawable.feed_ic_male)
                genderTagView.setVisibility(View.VISIBLE)
                genderTagView.layoutParams = ViewGroup.LayoutParams(
                    20.dpToPxRoundedInt(),
                    20.dpToPxRoundedInt()
                )
                addTagView(genderTagView)
            }
            else -> {
                genderTagView.setVisibility(View.GONE)
            }
        }

        createBirthdayView(authorInfo)?.let {
            addTagView(it)
        }
        createLocationView(authorInfo)?.let {
            addTagView(it)
        }
        createUserTagViews(authorInfo).forEach { view ->
            addTagView(view)
        }

        // The label block hides when nothing was added. That happens with an unknown gender, no
        // parseable birthday, empty province and city, and no user tags.
        if (tagFlowLayout.getChildCount() == 0) {
            palLabelLayout.setVisibility(View.GONE)
        } else {
            palLabelLayout.setVisibility(View.VISIBLE)
        }

        userNameText.setText(authorInfo?.getNickname())

        // 防止错位，设置tag
        if (!bottleDetail.summary.isNullOrEmpty()) {
            // Stores the summary as the view's tag. The asynchronous icon callback compares
            // against it before writing, so a late load for different content is dropped.
            contentText.tag = bottleDetail.summary
            contentText.setVisibility(View.VISIBLE)
            val builder = SpannableStringBuilder("")
            // With a type icon, the text becomes a three-character placeholder carrying an image
            // span, then two spaces, then the summary. Without one, the text is the summary alone.
            if (!TextUtils.isEmpty(bottleDetail.bottleTypeIcon)) {
                // A cached span is used directly. Otherwise a blank 48×18 dp bitmap span reserves
                // the same space until the real icon arrives.
                var imageSpan = ImageSpanCacheHelper.getCachedImageSpan(requireContext(), bottleDetail.bottleTypeIcon)

                val cachedSpan = imageSpan ?: run {
                    val mPlaceHolderBitmap = Bitmap.createBitmap(
                        48.dpToPxRoundedInt(),
                        18.dpToPxRoundedInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    val mailVerticalImageSpan = VerticalImageSpan(requireContext(), mPlaceHolderBitmap, 0)
                    mailVerticalImageSpan
                }

                // 添加图片占位符
                val text = SpannableString("___")
                // The span covers all three placeholder characters, indices 0 to 3.
                text.setSpan(cachedSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(text)

                // 添加空格
                builder.append("  ")

                // 如果没有缓存，异步加载并回调
                if (imageSpan == null) {
                    // The callback edits the same builder captured here: it removes the
                    // placeholder span and applies the loaded span over the placeholder
                    // characters. When the load yields null, no image span replaces it.
                    ImageSpanCacheHelper.loadImageSpan(
                        requireContext(),
                        bottleDetail.bottleTypeIcon,
                        48.dpToPxRoundedInt(),
                        18.dpToPxRoundedInt()
                    ) { span ->
                        // 检查 TextView 是否仍然绑定到同一个帖子
                        if (view != null && contentText.tag == bottleDetail.summary) {
                            builder.removeSpan(cachedSpan)  // 移除占位符
                            if (span != null) {
                                builder.setSpan(span, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            contentText.setText(builder)
                            contentText.invalidate()
                        }
                    }
                }
            }

            // Appended after the icon prefix built above, if there was one.
            builder.append(bottleDetail.summary)
            contentText.setText(builder)
        } else {
            contentText.tag = ""  // 清除 tag，避免异步回调错位
            contentText.setVisibility(View.GONE)
        }

        userTagView.setVisibility(View.VISIBLE)
        // The medal list is capped at 100 dp wide with relationship tag level 0. It is bound with
        // fixed flags only when a profile exists; with no profile it is made visible but not
        // rebound.
        userTagView.setLimitedWidth(100.dpToPxRoundedInt())
        userTagView.setRelationshipTagShowLevel(0)
        if (authorInfo != null) {
            userTagView.bindAuthorInfo(
                authorInfo,
                2,
                "",
                false,
                false,
                false,
                false,
                false,
                false
            )
        }

        // 小纸条皮肤设置
        val bottleSkin = bottleDetail.bottleSkin
        // With no skin, both style images are hidden and the fixed rounded background resource is
        // used.
        if (bottleSkin == null) {
            // 默认皮肤：隐藏上下图标，使用默认背景
            topStyleImage.setVisibility(View.GONE)
            bottomStyleImage.setVisibility(View.GONE)
            backgroundView.setBackgroundResource(R.drawable.shape_f4f4fc_corner16)
        } else {
            // 动态背景：渐变 + 描边
            val (startColor, endColor, strokeColor) = runCatching {
                Triple(
                    Color.parseColor("${bottleSkin.startColor}"),
                    Color.parseColor("${bottleSkin.endColor}"),
                    Color.parseColor("${bottleSkin.frameColor}")
                )
            }.getOrElse { Triple(0, 0, 0) }

            // If any color is 0, whether from a parse failure or from a fully transparent black
            // value, the card falls back to the default background.
            if (startColor == 0 || endColor == 0 || strokeColor == 0) {
                backgroundView.setBackgroundResource(R.drawable.shape_f4f4fc_corner16)
            } else {
                // Top-to-bottom two-color gradient with a 0.5 dp stroke in frameColor and 16 dp
                // corners.
                backgroundView.setBackground(GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    colors = intArrayOf(startColor, endColor)
                    setStroke(0.5.dpToPxRoundedInt(), strokeColor)
                    cornerRadius = 16.dpToPxRoundedFloat()
                })
            }

            // 顶部样式图标
            if (TextUtils.isEmpty(bottleSkin.topImage)) {
                topStyleImage.setVisibility(View.GONE)
            } else {
                topStyleImage.setVisibility(View.VISIBLE)
                topStyleImage.loadImage(bottleSkin.topImage)
                // 圆角（避免 hierarchy 为 null 导致崩溃）
                runCatching {
                    topStyleImage.hierarchy?.setRoundingParams(
                        RoundingParams().apply {
                            setCornersRadii(
                                floatArrayOf(
                                    16.dpToPxRoundedFloat(),
                                    16.dpToPxRoundedFloat(),
                                    16.dpToPxRoundedFloat(),
                                    16.dpToPxRoundedFloat(),
                                    0F,
                                    0F,
                                    0F,
                                    0F
                                )
                            )
                        }
                    )
                }
            }

            // 底部样式图标
            if (TextUtils.isEmpty(bottleSkin.bottomImage)) {
                bottomStyleImage.setVisibility(View.GONE)
            } else {
                bottomStyleImage.setVisibility(View.VISIBLE)
                bottomStyleImage.loadImage(bottleSkin.bottomImage)
                // 圆角（避免 hierarchy 为 null 导致崩溃）
                runCatching {
                    // Mirrors the top image, rounding only the bottom-right and bottom-left
                    // corners.
                    bottomStyleImage.hierarchy?.setRoundingParams(
                        RoundingParams().apply {
                            setCornersRadii(
                                floatArrayOf(
                                    0F,
                                    0F,
                                    0F,
                                    0F,
                                    16.dpToPxRoundedFloat(),
                                    16.dpToPxRoundedFloat(),
                                    16.dpToPxRoundedFloat(),
                                    16.dpToPxRoundedFloat()
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Views are appended in call order, which fixes the on-screen tag order.
     */
    fun addTagView(tagView: View) {
        tagFlowLayout.addView(tagView)
    }

    /**
     * Parses the birthday as yyyy-MM-dd. A null or unparseable value is caught and yields an empty
     * string, so no view is made. Otherwise the label is formatDecadeYear of the birth year, then
     * "后 ", then the zodiac sign; for example, a 1995 date passes 1995 to formatDecadeYear.
     */
    private fun createBirthdayView(authorInfo: AuthorInfo?): TextView? {
        val birthday = authorInfo?.getBirth()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val tagText = try {
            val date = sdf.parse(birthday)
            if (date != null) {
                val zodiac = ZodiacUtil.getZodiacSign(date)
                val calendar = Calendar.getInstance().apply {
                    time = date
                }
                val year = calendar.get(Calendar.YEAR)
                ZodiacUtil.formatDecadeYear(year) + "后 " + zodiac
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }

        return if (!TextUtils.isEmpty(tagText)) {
            createTagView(tagText)
        } else {
            null
        }
    }

    private fun createLocationView(authorInfo: AuthorInfo?): TextView? {
        // Province and city are joined by one space, with a missing part written as empty. Length
        // 1 therefore means both parts are empty. Province "A" with a null city gives "A ", which
        // has length 2, so a tag is still shown.
        val tagText = "${authorInfo?.locationInfo?.getProvince() ?: ""} ${authorInfo?.locationInfo?.getCity() ?: ""}"
        return if (tagText.length == 1) {
            null
        } else {
            createTagView(tagText)
        }
    }

    /**
     * Builds a 10 sp grey label centered in a 20 dp tall box with a 4 dp start margin and 6 dp
     * horizontal padding. Its background is set through setSolidBackground with 24 dp and a fixed
     * color.
     */
    private fun createTagView(text: String): TextView {
        return TextView(requireContext()).apply {
            textSize = 10f
            setTextColor(Color.parseColor("#878B99"))
            gravity = Gravity.CENTER
            // 高度固定为 20dp，上下文字中对齐
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                20.dpToPxRoundedInt()
            ).apply {
                marginStart = 4.dpToPxRoundedInt()
            }
            setPadding(6.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
            setText(text)
            setSolidBackground(
                24.dpToPxRoundedInt(),
                Color.parseColor("#0A4D47F1")
            )
        }
    }

    /**
     * Creates one tag view per user tag, in list order. A null profile or null tag list gives an
     * empty list.
     */
    private fun createUserTagViews(authorInfo: AuthorInfo?): List<TextView> {
        val views = mutableListOf<TextView>()
        authorInfo?.userTags?.forEach {
            views.add(createTagView(it.tag))
        }
        return views
    }

    private fun clearTagViews() {
        tagFlowLayout.removeAllViews()
    }

    /**
     * Pausing the page stops the VideoPlayer service obtained from ServiceLocator.
     */
    override fun onLazyPause() {
        super.onLazyPause()
        stopAudioPlayer()
    }

    private fun stopAudioPlayer() {
        ServiceLocator.getService(VideoPlayer::class.java).stop()
    }

    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Every callback is ignored unless the view still exists and the media id equals the bound
     * publishVersion. This keeps reports for other items, or reports arriving after the view is
     * destroyed, away from these views.
     */
    private inner class PlayStateListener : OnItemPlayStateListener {
        override fun onPlaying(mediaystem: String?) {
            if (view != null && mediaystem == bottleDetailModel?.publishVersion) {
                audioRippleLottie.playAnimation()
            }
        }

        override fun onProgress(mediaystem: String?, currentMs: Long, duration: Long) {
            if (view != null && mediaystem == bottleDetailModel?.publishVersion) {
                // Shows the remaining time rounded to the nearest second. For example, a duration
                // of 30,000 at 12,300 gives (17,700+500)/1000 = 18.
                audioDurationText.text = "${(duration - currentMs + 500) / 1000}”"
            }
        }

        override fun onStopped(mediaystem: String?) {
            resetAudioState(mediaystem)
        }
    }

    /**
     * The dialog is shown first, and the "delete" event is reported as soon as it opens, whether
     * or not deletion is confirmed. Confirming passes the model held at that moment to the shared
     * view model, and the cancel handler is empty.
     */
    private fun showDeleteConfirmDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("删除后小纸条无法恢复，是否确认删除")
            .setPositiveButton("确认删除") { _, _ ->
                bottleDetailModel?.let {
                    pageViewModel.deleteBottle(it)
                }
            }
            .setNegativeButton("取消") { _, _ ->
            }
            .create()
            .show()

        bottleDetailModel?.let {
            val bundle = Bundle()
            bundle.putString("is_actuve", if (it.inUse) "1" else "0")
            bundle.putString("click_area", "delete")
            KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_MY_CARD", bundle)
        }
    }

    companion object {
        /**
         * The model is stored only in the field, and the arguments bundle stays empty. A fragment
         * instance rebuilt from its arguments therefore starts with a null model, and
         * bindBottleDetail returns early.
         */
        fun newInstance(detailModel: BottleDetailModel?): MineBottleCardFragment {
            val args = Bundle()
            val fragment = MineBottleCardFragment()
            fragment.setBottleDetail(detailModel)
            fragment.arguments = args
            return fragment
        }

    }

    // ===== ID 懒加载查找方法 =====
    private fun findBackgroundView(): View = requireView().findViewById(R.id.view_background)
    /**
     * Each finder looks the id up again from the root view on every call. It has the same
     * requireView precondition as the properties that use it.
     */
    private fun findTopStyleImage(): KwaiImageView = requireView().findViewById(R.id.image_top_style)
    private fun findBottomStyleImage(): KwaiImageView = requireView().findViewById(R.id.image_bottom_style)
    private fun findUserHeadImage(): KwaiImageView = requireView().findViewById(R.id.iv_user_head)
    private fun findUserNameText(): TextView = requireView().findViewById(R.id.tv_user_name)
    private fun findContentText(): TextView = requireView().findViewById(R.id.text_content)
    private fun findDeleteText(): TextView = requireView().findViewById(R.id.text_delete)
    private fun findDeleteMaskView(): View = requireView().findViewById(R.id.delete_mask)
    private fun findDeleteIcon(): ImageView = requireView().findViewById(R.id.view_delete)
    private fun findUserTagView(): UserMedalListView = requireView().findViewById(R.id.view_user_tag)
    private fun findOnlineText(): TextView = requireView().findViewById(R.id.text_online)
    private fun findTagFlowLayout(): FlowLayout = requireView().findViewById(R.id.flow_tag)
    private fun findPalLabelLayout(): View = requireView().findViewById(R.id.layout_pal_label_info)
    private fun findOnlineView(): View = requireView().findViewById(R.id.view_on_line)  // 联机状态图标
    private fun findAudioLayout(): View = requireView().findViewById(R.id.layout_audio)
    private fun findAudioRippleAnimation(): KwaiLottieAnimationView = requireView().findViewById(R.id.lottie_audio_ripple)
    private fun findAudioDurationText(): TextView = requireView().findViewById(R.id.text_audio_duration)
    private fun findCoverImage(): KwaiImageView = requireView().findViewById(R.id.image_cover)
    private fun findEditText(): TextView = requireView().findViewById(R.id.text_edit)
    private fun findEditIcon(): ImageView = requireView().findViewById(R.id.view_edit)
    private fun findUserPendantImage(): KwaiImageView = requireView().findViewById(R.id.iv_user_pendent)
}
