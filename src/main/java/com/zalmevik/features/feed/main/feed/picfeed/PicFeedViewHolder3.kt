/*
 * Binds one picture-and-text feed card. bindFeed takes a FeedInfo, stores it as both the inherited
 * feed and currentFeed, fills every view (avatar, pendant, online text, cover, audio duration,
 * gender and tag chips, summary with an optional inline icon, medal list, skin background,
 * decorations), then reattaches click handlers. Views are looked up by id on first read and
 * cached. Audio playback reports back through PlayStateCallback, whose updates apply only while
 * its item id still matches currentFeed, so a rebound holder ignores events for an older item.
 * updateFollowStatus and stopPlayingIfCurrent both read the feed stored by the latest bindFeed.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import app.solmelix.FeedReporter
import app.solmelix.ImageSpanCacheHelper
import feed.ktvview.FeedInfoViewHolder
import feed.ktvview.ImageSizeHelper
import app.image.load
import service.ServiceLocator
import app.live.VerticalImageSpan
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.ui.util.setSolidBackground

/**
 * 图文Item ViewHolder
 */
class PicFeedViewHolder3(itemView:View):FeedInfoViewHolder(itemView){

    /**
     * Each lookup is a plain findViewById for one fixed id. The declared return type selects the
     * view class for the generic call, so the layout must hold a view of that class under that id.
     */
    companion object{
        private fun findUserHeadView(view: View):KwaiImageView{
            return view.findViewById(R.id.iv_user_head)
        }

        private fun findCoverView(view:View):KwaiImageView{
            return view.findViewById(R.id.image_cover)
        }

        private fun findPendantView(view: View):KwaiImageView{
            return view.findViewById(R.id.iv_user_pendent)
        }
        private fun findAudioLayout(view: View):View{
            return view.findViewById(R.id.layout_audio)
        }
        private fun findAudioRippleView(view: View):KwaiLottieAnimationView{
            return view.findViewById(R.id.lottie_audio_ripple)
        }

        private fun findAudioDurationView(view: View): TextView {
            return view.findViewById(R.id.text_audio_duration)
        }

        private fun findUserNameView(view: View): TextView {
            return view.findViewById(R.id.tv_user_name)
        }

        private fun findOnLineView(view: View): View {
            return view.findViewById(R.id.view_on_line)
        }

        private fun findResponseLayout(view: View): View {
            return view.findViewById(R.id.layout_response)
        }

        private fun findContentView(view: View): TextView {
            return view.findViewById(R.id.text_content)
        }

        private fun findOnlineView(view: View): TextView {
            return view.findViewById(R.id.text_online)
        }

        private fun findFollowStatusView(view: View): TextView {
            return view.findViewById(R.id.tv_follow_status)
        }


        private fun findUserTagView(view: View): UserMedalListView {
            return view.findViewById(R.id.view_user_tag)
        }

        private fun findTagFlowLayout(view: View): FlowLayout {
            return view.findViewById(R.id.flow_tag)
        }

        private fun findPalLabelLayout(view: View): View {
            return view.findViewById(R.id.layout_pal_label_info)
        }

        private fun findBackgroundView(view: View): View {
            return view.findViewById(R.id.view_background)
        }
        private fun findTopStyleView(view: View): KwaiImageView {
            return view.findViewById(R.id.image_top_style)
        }

        private fun findBottomStyleView(view: View): KwaiImageView {
            return view.findViewById(R.id.image_bottom_style)
        }
    }

    /**
     * Each lazy property runs its lookup once, on first read, and keeps the result for the
     * holder's life. The init block reads followStatusView, so that one lookup happens during
     * construction.
     */
    private val avatarView:KwaiImageView by lazy { findUserHeadView(itemView) }
    private val coverView:KwaiImageView by lazy { findCoverView(itemView) }
    private val pendantView:KwaiImageView by lazy { findPendantView(itemView) }
    private val audioLayout:View by lazy { findAudioLayout(itemView) }
    private val audioRippleView:KwaiLottieAnimationView by lazy { findAudioRippleView(itemView) }
    private val audioDurationView:TextView by lazy { findAudioDurationView(itemView) }
    private val userNameView:TextView by lazy { findUserNameView(itemView) }
    private val onLineView:View by lazy { findOnLineView(itemView) }
    private val responseLayout:View by lazy { findResponseLayout(itemView) }
    private val contentView:TextView by lazy { findContentView(itemView) }
    private val onlineInfoView:TextView by lazy { findOnlineView(itemView) }
    private val followStatusView:TextView by lazy { findFollowStatusView(itemView) }
    private val userTagView:UserMedalListView by lazy { findUserTagView(itemView) }
    private val tagFlowLayout: FlowLayout by lazy { findTagFlowLayout(itemView) }
    private val palLabelLayout: View by lazy { findPalLabelLayout(itemView) }
    private val backgroundView:View by lazy { findBackgroundView(itemView) }
    private val topStyleView:KwaiImageView by lazy { findTopStyleView(itemView) }
    private val bottomStyleView:KwaiImageView by lazy { findBottomStyleView(itemView) }

    /**
     * Set by the owner. While it is null, the follow, item, play, response and report actions do
     * nothing. A long press is still consumed.
     */
    var itemClickListener: PalItemClickListener? = null

    // 保存当前 FeedInfo 作为成员变量
    private var currentFeed: FeedInfo? = null

    /**
     * Registered once per holder rather than on every bind, so the handler reads the feed fields
     * at click time and always acts on the most recently bound item.
     */
    init {
        followStatusView.setOnClickListener {
            if (ClickThrottle.isShortInterval()){
                return@setOnClickListener
            }

            // Drops the click when no author is bound. The inherited feed is then forwarded to
            // onFollow with a null second argument.
            currentFeed?.authorInfo ?: return@setOnClickListener

            if (feed?.authorInfo != null && itemClickListener != null) {
                itemClickListener?.onFollow(feed, null)
            }
        }
    }

    /**
     * 播放回调实现
     */
    private class PlayStateCallback(
        private val info: FeedInfo,
        private val holder: PicFeedViewHolder3
    ) : OnItemPlayStateListener {
        /**
         * Requires both the captured item and the holder's current item to match the key. The
         * second check rejects events that arrive after the holder was rebound to a different
         * feed.
         */
        override fun onPlaying(key: String?) {
            // 只有当 key 是 itemId (主键) 时，才匹配当前 info
            if (key == info.itemId && key == holder.currentFeed?.itemId) {
                holder.audioRippleView.playAnimation()
            }
        }

        /**
         * Does not compare against the captured info. updateAudioDuration checks the key against
         * currentFeed on its own.
         */
        override fun onStopped(key: String?) {
            holder.updateAudioDuration(key)
        }

        override fun onProgress(key: String?, pos: Long, duration: Long) {
            // 只有当 key 是 itemId (主键) 时，才更新当前 info 的进度
            if (key == info.itemId && key == holder.currentFeed?.itemId) {
                // Shows the remaining time in seconds, rounded to nearest. For example, duration
                // 15300 and pos 4000 gives 11300 + 500 = 11800, and integer division by 1000 gives
                // 11.
                holder.audioDurationView.setText("${((duration - pos)+500)/1000}”")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindFeed(feedInfo: FeedInfo) {
        // Two copies are kept for different readers. feed is used by the follow click and
        // updateFollowStatus. currentFeed is used by the playback callbacks, updateAudioDuration
        // and stopPlayingIfCurrent.
        this.feed = feedInfo
        this.currentFeed = feedInfo  // 保存到成员变量
        val authorInfo = feedInfo.authorInfo

        avatarView.I(authorInfo?.headUrl)
        //挂件
        if (authorInfo?.medalInfo?.wearing?.widget.isNullOrEmpty()) {
            pendantView.visibility = View.GONE
        } else {
            pendantView.visibility = View.VISIBLE
            pendantView.load(authorInfo?.medalInfo?.wearing?.widget)
        }
        //展示后端下发的在线信息
        var isShowOnline=false
        // Online text is shown only when it is non-empty. The isShowOnline flag lets one GONE
        // branch cover both a null author and empty text, clearing what an earlier bind may have
        // shown.
        if(authorInfo!=null){
            val onlineInfo=authorInfo?.onlineInfo
            if (onlineInfo!=null&&onlineInfo.isNotEmpty()){
                onlineInfoView.visibility=View.VISIBLE
                onlineInfoView.text=onlineInfo
                isShowOnline=true
            }
        }

        if (!isShowOnline) {
            onlineInfoView.visibility=View.GONE
        }

        val imageList = feedInfo.imageList
        // Only the first image is used. Its width and height go to ImageSizeHelper to size the
        // cover before the URL is set.
        if(imageList != null && !imageList.isEmpty()){
            coverView.visibility = View.VISIBLE
            val width = feedInfo.imageList[0].width
            val height = feedInfo.imageList[0].height
            ImageSizeHelper.applyCardCoverSize(coverView, width, height)
            coverView.I(feedInfo.imageList[0].imageUrl)
        }else{
            coverView.visibility = View.GONE
        }

        if (feedInfo.audioInfo.isNull()){
            audioLayout.visibility = View.GONE
        }else{
            audioLayout.visibility = View.VISIBLE
            // Rounds the duration to the nearest whole unit of 1000. For example, 2499 shows 2 and
            // 2500 shows 3. A missing duration shows 0.
            audioDurationView.text = "${((feedInfo.audioInfo?.duration ?: 0) + 500) / 1000}”"
        }

        //标签列表
        clearTags()
        // A fresh ImageView is built on every bind, after clearTags has emptied the flow layout,
        // so chips never pile up across rebinds. Gender 1 uses the female icon and 2 the male
        // icon, both at 20×20 dp. Any other value creates the view but never adds it.
        val genderView:ImageView = ImageView(itemView.context)
        when(authorInfo?.gender){
            1->{
                genderView.setImageResource(R.drawable.feed_ic_female)
                genderView.visibility=View.VISIBLE
                val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    20.dpToPxRoundedInt(), 20.dpToPxRoundedInt(),
                )
                genderView.layoutParams=layoutParams
                addTagView(genderView)
            }
            2->{
                genderView.setImageResource(R.drawable.feed_ic_male)
                genderView.visibility=View.VISIBLE
                val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                    20.dpToPxRoundedInt(), 20.dpToPxRoundedInt(),
                )
                genderView.layoutParams=layoutParams
                addTagView(genderView)
            }
            else->genderView.visibility=View.GONE
        }
        // The tags are built from the other AuthorInfo model: the feed's author is copied by its
        // JSON fields.
        val tagViews:List<TextView> = createTagViews(
            authorInfo)
        // Tag chips are appended after the gender icon, in the order of the author's userTags.
        for (tagView in tagViews) {
            addTagView(tagView)
        }

        // The label row is hidden only when neither the gender icon nor any tag chip was added in
        // this bind.
        if (tagFlowLayout.childCount==0){
            palLabelLayout.visibility=View.GONE
        }else{
            palLabelLayout.visibility=View.VISIBLE
        }

        // Tapping the chip row opens the author's user center and reports it, the same as the
        // avatar and name clicks.
        tagFlowLayout.clickWithTrigger {
            ServiceLocator
                .route("hisense://user/user_center")
                .withParam("userId", authorInfo.id)
                .navigate(itemView.context)
            FeedReporter.reportUserHeadInProfile(feedInfo)
        }


        userNameView.text = authorInfo?.nickname
        if (!feedInfo.summary.isNullOrEmpty()){
            contentView.visibility=View.VISIBLE
            // The author is stored as the view's tag so the asynchronous icon callback can tell
            // whether this view still shows the same author (by equality) before editing it. The
            // tag is reset to null when there is no summary.
            contentView.setTag(authorInfo)
            val spannableStringBuilder = SpannableStringBuilder("")

            // 加载瓶子类型图标
            val targetWidth = 48.dpToPxRoundedInt()
            val targetHeight = 18.dpToPxRoundedInt()
            val extInfo = feedInfo.bottleExtInfo
            // When an icon URL exists, the text starts with a three-character "___" run carrying
            // an image span, then two spaces, then the summary.
            if (!TextUtils.isEmpty(extInfo?.bottleTypeIcon)) {
                val helper = ImageSpanCacheHelper
                var cached = helper.getCachedImageSpan(itemView.context, extInfo?.bottleTypeIcon)
                // A cached span is used directly. Otherwise a blank bitmap of the target size
                // (48×18 dp) holds the space, so the summary keeps its position when the real icon
                // arrives.
                if (cached != null) {
                    val spannableString = SpannableString("___")
                    spannableString.setSpan(cached, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.append(spannableString)
                    spannableStringBuilder.append("  ")
                } else {
                    val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    val placeholderSpan = VerticalImageSpan(itemView.context, bitmap, DynamicDrawableSpan.ALIGN_BOTTOM)
                    val spannableString = SpannableString("___")
                    spannableString.setSpan(placeholderSpan, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.append(spannableString)
                    spannableStringBuilder.append("  ")

                    // The callback swaps the placeholder for the loaded span over the first three
                    // characters and reassigns the text. If the span is null, the placeholder is
                    // still removed and the bare "___" remains. The same builder object is edited,
                    // so the summary appended below is kept.
                    helper.loadImageSpan(itemView.context, extInfo?.bottleTypeIcon, targetWidth, targetHeight) { span ->
                        if (contentView.tag == authorInfo) {
                            spannableStringBuilder.removeSpan(placeholderSpan)
                            if (span != null) {
                                spannableStringBuilder.setSpan(span, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            contentView.setText(spannableStringBuilder)
                            contentView.invalidate()
                        }
                    }
                }
            }

            spannableStringBuilder.append(feedInfo.summary)
            contentView.text = spannableStringBuilder
        }else{
            contentView.tag = null
            contentView.visibility=View.GONE
        }

        // The medal list is limited to 100 dp and relationship tag level 0 on every bind.
        userTagView.visibility=View.VISIBLE
        userTagView.setLimitedWidth(100.dpToPxRoundedInt())
        userTagView.setRelationshipTagShowLevel(0)
        userTagView.bindAuthorInfo(feedInfo.authorInfo,
            2,
            "square",
            false,
            false,
            false,
            false,
            true,
            false)

        // 处理背景和装饰样式
        val bottleSkinInfo = feedInfo.bottleExtInfo?.bottleSkin
        // With no skin, both decorations are hidden and the default white rounded background is
        // restored, replacing any gradient from an earlier bind.
        if (bottleSkinInfo == null) {
            // 如果没有样式，隐藏装饰图片，设置默认白色背景
            topStyleView.visibility = View.GONE
            bottomStyleView.visibility = View.GONE
            backgroundView.setBackgroundResource(R.drawable.bg_ffffff_corner_16dp)
        } else {
            var startColor = 0
            var endColor = 0
            var frameColor = 0
            // Parsing stops at the first failure and leaves the remaining colors at 0. A null
            // value becomes the text "null", which does not parse.
            try {
                startColor = Color.parseColor(bottleSkinInfo.startColor.toString())
                endColor = Color.parseColor(bottleSkinInfo.endColor.toString())
                frameColor = Color.parseColor(bottleSkinInfo.frameColor.toString())
            } catch (t: Throwable) {
                // Color解析失败时保持0
            }
            // 0 marks an unusable color, so any failed parse falls back to white. A color that
            // parses to 0 (fully transparent black) also takes the fallback.
            if (startColor != 0 && endColor != 0 && frameColor != 0) {
                val drawable = android.graphics.drawable.GradientDrawable().apply {
                    orientation = android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM
                    colors = intArrayOf(startColor, endColor)
                    // A 0.5 dp border in the frame color, with 16 dp corners to match the default
                    // background.
                    setStroke(0.5.dpToPxRoundedInt(), frameColor)
                    cornerRadius = 16.dpToPxRoundedFloat.toFloat()
                }
                backgroundView.background = drawable
            } else {
                backgroundView.setBackgroundResource(R.drawable.bg_ffffff_corner_16dp)
            }

            // 顶部/底部样式图片：仅在图片不为空时加载
            val topImg = bottleSkinInfo.topImage
            if (TextUtils.isEmpty(topImg)) {
                topStyleView.visibility = View.GONE
            } else {
                topStyleView.visibility = View.VISIBLE
                topStyleView.load(topImg)
                // Rounds only the top corners. The eight values are x/y radius pairs for top-left,
                // top-right, bottom-right and bottom-left. Any failure here is ignored and the
                // image stays visible, unrounded.
                try {
                    val hierarchy = topStyleView.hierarchy
                    if (hierarchy != null) {
                        //上圆角
                        val topRoundingParams = com.facebook.drawee.generic.RoundingParams().apply {
                            val radius = 16.dpToPxRoundedFloat.toFloat()
                            setCornersRadii(floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
                        }
                        hierarchy.setRoundingParams(topRoundingParams)
                    }
                } catch (_: Throwable) {}
            }
            // Mirrors the top image, but rounds only the two bottom corners.
            val bottomImg = bottleSkinInfo.bottomImage
            if (TextUtils.isEmpty(bottomImg)) {
                bottomStyleView.visibility = View.GONE
            } else {
                bottomStyleView.visibility = View.VISIBLE
                bottomStyleView.load(bottomImg)
                try {
                    val hierarchy = bottomStyleView.hierarchy
                    if (hierarchy != null) {
                        //下圆角
                        val bottomRoundingParams = com.facebook.drawee.generic.RoundingParams().apply {
                            val radius = 16.dpToPxRoundedFloat.toFloat()
                            setCornersRadii(floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius))
                        }
                        hierarchy.setRoundingParams(bottomRoundingParams)
                    }
                } catch (_: Throwable) {}
            }
        }

        // Avatar and name clicks both open the user center with the author's id, then report the
        // click. Both do nothing when there is no author.
        avatarView.clickWithTrigger {
            authorInfo ?: return@clickWithTrigger
            ServiceLocator
                .route("hisense://user/user_center")
                .withParam("userId", authorInfo.id)
                .navigate(itemView.context)
            FeedReporter.reportUserHeadInProfile(feedInfo)
        }

        userNameView.clickWithTrigger {
            authorInfo ?: return@clickWithTrigger
            ServiceLocator
                .route("hisense://user/user_center")
                .withParam("userId", authorInfo.id)
                .navigate(itemView.context)
            FeedReporter.reportUserHeadInProfile(feedInfo)
        }

        // 关注状态：空指针保护
        if (authorInfo == null) {
            followStatusView.visibility = View.GONE
        } else {
            // Relies on feed having been assigned at the top of this method.
            updateFollowStatus()
        }

        // The whole card is throttled like the follow button, then handed to the listener.
        itemView.setOnClickListener {
            if (ClickThrottle.isShortInterval()){
                return@setOnClickListener
            }
            itemClickListener?.onItemClick(feedInfo)
        }

        audioLayout.clickWithTrigger {
            itemClickListener?.apply {
                // A new callback is built for each play click, bound to this feedInfo and this
                // holder. The listener uses it to report playback state.
                onPlayClick(feedInfo, PlayStateCallback(feedInfo, this@PicFeedViewHolder3))
            }
        }

        coverView.clickWithTrigger {
            // Previews only the first image's URL, starting at index 0, and only when the context
            // is an Activity. It then reports a card click with the "picture" target.
            if (feedInfo.imageList.isNotEmpty() == true && itemView.context is Activity){
                ServiceLocator.get(AppFeatureApi::class.java).previewImages(itemView.context as Activity, arrayListOf(feedInfo.imageList[0].imageUrl), 0, true)
                FeedReporter.reportItemCard("kuolie",feedInfo,"picture")
            }
        }

        responseLayout.clickWithTrigger {
            itemClickListener?.apply {
                onResponseClick(feedInfo)
            }
        }

        // Long press asks the listener to report the item and always consumes the event, even when
        // the listener is null.
        itemView.setOnLongClickListener {
            itemClickListener?.apply {
                onReportClick(feedInfo)
            }
            return@setOnLongClickListener true
        }
    }

    private fun clearTags() {
        tagFlowLayout.removeAllViews()
    }

    private fun addTagView(view: View) {
        tagFlowLayout.addView(view)
    }

    /**
     * Returns an empty list when the author or their userTags is null. Otherwise it returns one
     * chip per tag, in order.
     */
    private fun createTagViews(authorInfo: AuthorInfo?): List<TextView> {
        val textViews = ArrayList<TextView>()
        authorInfo?.apply {
            this.userTags?.forEach {
                val tagView = createTagView(it.tag)
                textViews.add(tagView)
            }
        }
        return textViews
    }

    /**
     * 创建作者标签视图
     * @param tag text
     * @return TextView
     */
    private fun createTagView(tag: String): TextView {
        // Each chip uses 10sp grey centered text, a 20 dp height, a 4 dp start margin, 6 dp side
        // padding and a tinted solid background.
        val tagView = TextView(itemView.context)
        tagView.setTextSize(10f)
        tagView.setTextColor(Color.parseColor("#878B99"))
        tagView.gravity = Gravity.CENTER
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            20.dpToPxRoundedInt()
        )
        layoutParams.marginStart = 4.dpToPxRoundedInt()
        tagView.layoutParams = layoutParams
        tagView.setPadding(6.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
        tagView.text = tag
        tagView.setSolidBackground(
            24.dpToPxRoundedInt(),
            Color.parseColor("#0A4D47F1")
        )
        return tagView
    }

    /**
     * Reads the inherited feed, so it must run after bindFeed has set it. It is public so the
     * owner can refresh the label after a follow change. The view is shown first, then hidden for
     * the current user. Otherwise hasFollowed picks between the grey "followed" and the dark
     * "follow" label.
     */
    fun updateFollowStatus() {
        followStatusView.visibility=View.VISIBLE
        if (PicFeedItemHolder.isCurrentUser(feed.authorInfo.id)) {
            followStatusView.visibility=View.GONE
        } else {
            val user = feed.authorInfo
            if (user.hasFollowed()) {
                followStatusView.setTextColor(Color.parseColor("#93a4bb"))
                followStatusView.text= "已关注"
            } else {
                followStatusView.setTextColor(Color.parseColor("#1f2a36"))
                followStatusView.text= "关注"
            }
        }
    }

    fun onRecycle(){

    }

    /**
     * Stops the shared player only when its current id equals this card's itemId, so playback
     * started by another card keeps running.
     */
    fun stopPlayingIfCurrent() {
        if (currentFeed != null) {
            if (currentFeed?.itemId == ServiceLocator.get(VideoPlayer::class.java).videoId()) {
                ServiceLocator.get(VideoPlayer::class.java).stop()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAudioDuration(key: String?) {
        // key 为 itemId (主键)
        if(key == currentFeed?.itemId){
            // Resets the countdown to the full rounded duration and rewinds the ripple animation
            // to its first frame.
            audioDurationView.setText("${((currentFeed?.audioInfo?.duration ?: 0) + 500) / 1000}”")

            audioRippleView.cancelAnimation()
            audioRippleView.setProgress(0f)
        }
    }

}
