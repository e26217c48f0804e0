/*
 * Binds a notification card that recommends another user, on top of BaseCommonNotifyViewHolder.
 * bindData skins the background, label and accept button from the config's cardStyle, then uses
 * cardInfo to fill the avatar, nickname and gender icon. It also shows either a recommendation
 * text or a row of tag chips built by the create helpers. Clicking the avatar, name or tags opens
 * the target user's profile, and the ignore, show and verify callbacks each report a
 * CALL_RESPONSE_PUSH_CARD event with card type and target id. Accepting calls
 * IMDataService.acceptMatch on an IO thread and, on success, opens a chat with that user; most
 * methods first let PatchProxy skip their body.
 */
package com.kwai.hisense.features.social.im.notify.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import birthday.BirthdayUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.setOnSingleClickListener
import com.zalmevik.framework.common.ui.ui.layout.FlowLayout
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.notify.model.ImCommonNotifyCardDetail
import com.kwai.hisense.features.social.im.notify.model.ImCommonNotifyConfig
import com.kwai.hisense.features.social.im.ui.ChatActivity
import com.kwai.hisense.features.social.im.util.ImUserInfoManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import datareport.DataReporter
import dimension.DimensionUtils
import imageloader.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import network.ApiErrorHandler
import notifyview.BaseCommonNotifyViewHolder
import router.ServiceLocatorHolder

/**
 * All views are looked up once, when the holder is created, so each bind only rewrites their
 * content, visibility and click listeners.
 */
class UserCommonNotifyViewHolder(itemView: View) : BaseCommonNotifyViewHolder(itemView) {
    private val imageBackground: KwaiImageView = itemView.findViewById(R.id.image_background)
    private val imageLabel: KwaiImageView = itemView.findViewById(R.id.image_label)
    private val imageUserHead: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val imageGender: ImageView = itemView.findViewById(R.id.image_gender)
    private val textUserName: TextView = itemView.findViewById(R.id.text_user_name)
    private val flowTag: FlowLayout = itemView.findViewById(R.id.flow_tag)
    private val groupRecommend: Group = itemView.findViewById(R.id.group_recommend)
    private val textRecommendInfo: TextView = itemView.findViewById(R.id.text_recommend_info)
    private val textIgnore: TextView = itemView.findViewById(R.id.text_ignore)
    /**
     * Unlike the other views this one is public; it is also the view handed back by getAcceptView.
     */
    val textAccept: TextView = itemView.findViewById(R.id.text_accept)
    private val imageSetting: ImageView = itemView.findViewById(R.id.image_setting)

    override fun bindData(config: ImCommonNotifyConfig) {
        // When PatchProxy reports that it handled the call, the normal body is skipped; the other
        // methods use the same guard, each with its own index string.
        if (PatchProxy.applyVoidOneRefs(config, this, UserCommonNotifyViewHolder::class.java, "1")) {
            return
        }
        super.bindData(config)
        config.cardStyle?.let {
            ImageLoader.load(imageBackground, it.backgroundImage)
            ImageLoader.load(imageLabel, it.labelImage?.imageUrl)
            // The label's size comes from the style in dp and is converted to pixels here;
            // requestLayout then makes the new size take effect.
            imageLabel.layoutParams.height = DimensionUtils.dp2px(it.labelImage.height)
            imageLabel.layoutParams.width = DimensionUtils.dp2px(it.labelImage.width)
            imageLabel.requestLayout()
            // The style colors must be hex digits without a leading #, because the # is prepended
            // here and Color.parseColor throws on anything it cannot parse.
            textAccept.background = createButtonBackground(DimensionUtils.dp2pxFloat(30), Color.parseColor("#" + it.buttonStartColor), Color.parseColor("#" + it.buttonEndColor))
            textAccept.text = config.cardInfo.acceptButtonText
        }

        config.cardInfo?.let { cardInfo ->
            // 显示推荐理由或标签信息
            when(cardInfo.contentType) {
                // Content type 2 shows the recommendation text in place of tags; any other value
                // hides that group and shows the tag row.
                2 -> {
                    groupRecommend.isVisible = true
                    flowTag.isVisible = false
                    textRecommendInfo.text = cardInfo.content
                }
                else -> {
                    groupRecommend.isVisible = false
                    flowTag.isVisible = true
                    // The row is cleared first because the tag block below only adds chips, so
                    // chips from an earlier bind of this holder would otherwise pile up.
                    flowTag.removeAllViews()
                }
            }

            // 设置用户相关信息
            val targetUserInfo = cardInfo.targetUserInfo
            val headUrl = targetUserInfo.headUrl
            ImageLoader.load(imageUserHead, headUrl)
            textUserName.text = targetUserInfo.nickname
            // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon.
            when(targetUserInfo.gender) {
                1 -> {
                    imageGender.setImageResource(R.drawable.chat_icon_gender_male)
                    imageGender.isVisible = true
                }
                2 -> {
                    imageGender.setImageResource(R.drawable.chat_icon_gender_female)
                    imageGender.isVisible = true
                }
                else -> {
                    imageGender.isVisible = false
                }
            }

            // Chips are only filled for content type 1, in the order birth tag, location tag, then
            // the user's own tags; for other non-2 types the row stays visible but empty.
            if (config.cardInfo?.contentType == 1) {
                // 添加标签信息
                createBirthTag(targetUserInfo)?.let { birthTag ->
                    flowTag.addView(birthTag)
                }
                createLocationTag(targetUserInfo)?.let { locationTag ->
                    flowTag.addView(locationTag)
                }
                createUserTagViews(targetUserInfo).forEach { userTagView ->
                    flowTag.addView(userTagView)
                }
            }

            // 事件点击，跳转到个人资料页
            imageUserHead.setOnSingleClickListener {
                openUserCenter(cardInfo)
            }
            // Tapping the tag row, the avatar or the name leads to the same profile navigation and
            // report.
            flowTag.setOnSingleClickListener {
                openUserCenter(cardInfo)
            }
            textUserName.setOnSingleClickListener {
                openUserCenter(cardInfo)
            }
        }
        textAccept.setOnSingleClickListener {  }
        // The settings icon opens a dialog that tells the user where to switch these cards off;
        // the negative button routes straight to the privacy setting page, and the positive one
        // only closes the dialog.
        imageSetting.setOnSingleClickListener {
            AlertDialog.Builder(textAccept.context)
                .setTitle("如何关闭森林奇遇掉卡")
                .setMessage("依次点击：我的-设置-隐私设置-森林奇遇设置-森林奇遇页面顶部掉卡，可以关闭此功能")
                .setNegativeButton("去设置") { _, _ ->
                    ServiceLocatorHolder.build("hisense://common/setting/privacy_sen_setting")
                        .navigate(textAccept.context)
                    // The click is reported after navigation has been started.
                    DataReporter.reportClick("GO_SET_QIYU")
                }
                .setPositiveButton("知道了") { _, _ -> }
                .show()
        }
    }

    /**
     * Gives the base holder the view to use as the ignore control.
     */
    override fun getIgnoreView(): View? {
        return textIgnore
    }

    /**
     * Gives the base holder the view to use as the accept control.
     */
    override fun getAcceptView(): View? {
        return textAccept
    }

    override fun onIgnoreClick(config: ImCommonNotifyConfig?) {
        if (PatchProxy.applyVoidOneRefs(config, this, UserCommonNotifyViewHolder::class.java, "8")) {
            return
        }
        super.onIgnoreClick(config)
        // With a null config, only click_area and card_type are reported, without the reason or
        // the target id.
        DataReporter.reportClickWithParams("CALL_RESPONSE_PUSH_CARD", Bundle().apply {
            putString("click_area", "refuse") // 点击区域
            putString("card_type", "slqy") // 卡片类型
            config?.let {
                putInt("recommended_reason", it.cardInfo.reasonType) // 推荐理由
                putString("target_id", it.cardInfo.targetUserInfo.id)
            }
        })
    }

    override fun onCardShow(config: ImCommonNotifyConfig) {
        if (PatchProxy.applyVoidOneRefs(config, this, UserCommonNotifyViewHolder::class.java, "10")) {
            return
        }
        super.onCardShow(config)
        // The show report carries no click_area; it is otherwise built the same way as the click
        // reports.
        DataReporter.reportShow("CALL_RESPONSE_PUSH_CARD", Bundle().apply {
            putString("card_type", "slqy") // 卡片类型
            putInt("recommended_reason", config.cardInfo.reasonType) // 推荐理由
            putString("target_id", config.cardInfo.targetUserInfo.id)
        })
    }

    @SuppressLint("CheckResult")
    override fun onVerifyViewClick(config: ImCommonNotifyConfig, clickArea: String) {
        if (PatchProxy.applyVoidTwoRefs(config, clickArea, this, UserCommonNotifyViewHolder::class.java, "9")) {
            return
        }
        // The base class is always told "accept" here, while the report below uses the clickArea
        // that was passed in.
        super.onVerifyViewClick(config, "accept")
        // The target user is read from the stored config, not from the parameter; if it is
        // missing, the method stops before reporting or calling the server.
        val userInfo = getConfig()?.cardInfo?.targetUserInfo ?: return
        DataReporter.reportClickWithParams("CALL_RESPONSE_PUSH_CARD", Bundle().apply {
            putString("click_area", clickArea) // 点击区域
            putString("card_type", "slqy") // 卡片类型
            putInt("recommended_reason", config.cardInfo.reasonType) // 推荐理由
            putString("target_id", config.cardInfo.targetUserInfo.id)
        })

        // For example, clickArea "card" builds {targetId, type, clickBlank=true}; any other area
        // leaves out clickBlank.
        val params = HashMap<String, Any>().apply {
            put("targetId", userInfo.id)
            put("type", config.cardType)
            if (clickArea == "card") {
                put("clickBlank", true)
            }
        }

        // The request runs on the IO scheduler, and both callbacks run on the main thread, so they
        // can touch views and start activities.
        IMDataService.getInstance().acceptMatch(params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                val context = getContainerView().context
                // A chat is opened only if the container's context is an Activity that is not
                // finishing, so a reply that arrives after the screen has closed is dropped.
                if (getContainerView().context is Activity && !(context as Activity).isFinishing) {
                    // If the user is not cached yet, a blank User carrying only the id is cached,
                    // so the chat screen can find an entry for this id.
                    val user = ImUserInfoManager.getInstance().getUser(userInfo.id) ?: User()
                    user.userId = userInfo.id
                    ImUserInfoManager.getInstance().updateUser(user)
                    ChatActivity.startActivity(getContainerView().context, userInfo.id, "4", false)
                }
            }, {
                // Request failures are handed to ApiErrorHandler; no chat is opened.
                ApiErrorHandler.handle(it)
            })
    }

    /**
     * Opens the profile page with the target user's id, then reports the click with click_area
     * "profile".
     */
    private fun openUserCenter(cardInfo: ImCommonNotifyCardDetail) {
        if (PatchProxy.applyVoidOneRefs(cardInfo, this, UserCommonNotifyViewHolder::class.java, "2")) {
            return
        }
        val userCenterUrl = "hisense://user/user_center"
        val userId = cardInfo.targetUserInfo.id
        ServiceLocatorHolder.build(userCenterUrl)
            .withString("userId", userId)
            .navigate(this.getContainerView().context)
        DataReporter.reportClickWithParams("CALL_RESPONSE_PUSH_CARD", Bundle().apply {
            putString("click_area", "profile") // 点击区域，profile=个人资料页
            putString("card_type", "slqy") // 卡片类型
            putInt("recommended_reason", cardInfo.reasonType) // 推荐理由
            putString("target_id", cardInfo.targetUserInfo.id)
        })
    }

    /**
     * Returns a chip such as the generation label followed by 后 and the constellation name for a
     * birth of "1998-05-20", or null when there is no usable date.
     */
    private fun createBirthTag(rawAuthorInfo: AuthorInfo?): TextView? {
        val patchResult = PatchProxy.applyOneRefs(rawAuthorInfo, this, UserCommonNotifyViewHolder::class.java, "5")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as TextView?
        }
        val rawBirth = rawAuthorInfo?.birth
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val birthText = try {
            // A null or badly formatted birth makes parse throw; the catch below turns that into
            // an empty text, so no chip is made.
            val date = format.parse(rawBirth)
            if (date != null) {
                val starName = BirthdayUtils.getConstellation(date)
                val calendar = Calendar.getInstance()
                calendar.time = date
                BirthdayUtils.getGeneration(calendar.get(Calendar.YEAR)) + "后 $starName"
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        return if (!TextUtils.isEmpty(birthText)) createTagView(birthText) else null
    }

    /**
     * Joins province and city with a space; when both are missing the result is just " " of length
     * 1, and no chip is made. For example, a province with no city gives "Zhejiang ", which still
     * makes a chip.
     */
    private fun createLocationTag(rawAuthorInfo: AuthorInfo?): TextView? {
        val patchResult = PatchProxy.applyOneRefs(rawAuthorInfo, this, UserCommonNotifyViewHolder::class.java, "6")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as TextView?
        }
        return ("${rawAuthorInfo?.locationInfo?.province ?: ""} ${rawAuthorInfo?.locationInfo?.city
            ?: ""}").takeIf { it.length != 1 }?.let { createTagView(it) }
    }

    /**
     * Builds one chip: 10sp white centered text, 20dp tall, 4dp start margin, 6dp side padding and
     * a rounded translucent white background.
     */
    private fun createTagView(text: String): TextView {
        val patchResult = PatchProxy.applyOneRefs(text, this, UserCommonNotifyViewHolder::class.java, "4")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as TextView
        }
        return TextView(this.getContainerView().context).apply {
            this.textSize = 10F
            this.setTextColor(Color.parseColor("#ffffff"))
            this.gravity = Gravity.CENTER
            this.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dp2px(20)).apply {
                this.marginStart = DimensionUtils.dp2px(4)
            }
            this.setPadding(DimensionUtils.dp2px(6), 0, DimensionUtils.dp2px(6), 0)
            this.text = text
            DimensionUtils.setRoundBackground(this, DimensionUtils.dp2px(24), Color.parseColor("#29FFFFFF"))
        }
    }

    /**
     * Makes one chip per user tag, in list order; a null author or tag list gives an empty list.
     */
    private fun createUserTagViews(rawAuthorInfo: AuthorInfo?): List<TextView> {
        val patchResult = PatchProxy.applyOneRefs(rawAuthorInfo, this, UserCommonNotifyViewHolder::class.java, "7")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as List<TextView>
        }
        return mutableListOf<TextView>().apply {
            rawAuthorInfo?.userTags?.forEach {
                add(createTagView(it.tag))
            }
        }
    }

    /**
     * Stacks a rounded gradient layer from startColor to endColor under a transparent layer with
     * the same corner radius.
     */
    private fun createButtonBackground(radius: Float, startColor: Int, endColor: Int): LayerDrawable {
        if (PatchProxy.isSupport(UserCommonNotifyViewHolder::class.java)) {
            val patchResult = PatchProxy.applyThreeRefs(radius, startColor, endColor, this, UserCommonNotifyViewHolder::class.java, "3")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as LayerDrawable
            }
        }
        val borderLayer = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                startColor, endColor
            )
        ).apply {
            this.shape = GradientDrawable.RECTANGLE
            this.gradientType = GradientDrawable.LINEAR_GRADIENT
            this.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadius = radius
        }
        val centerLayer = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            this.cornerRadius = radius
            this.setColor(ContextCompat.getColor(this@UserCommonNotifyViewHolder.getContainerView().context, android.R.color.transparent))
        }

        // Both insets are zero, so each layer fills the whole bounds of the button.
        return LayerDrawable(arrayOf(borderLayer, centerLayer)).apply {
            setLayerInset(0, 0, 0, 0, 0)
            setLayerInset(1, 0, 0, 0, 0)
        }
    }

}
