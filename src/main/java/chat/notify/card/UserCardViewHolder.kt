/*
 * Shows a recommended-user notification card and sends its analytics. bindConfig must run first:
 * it stores the config, styles the card from cardStyle, fills the user's avatar, name, gender and
 * either a recommendation line or tag chips from cardInfo, and sets the click handlers. Taps on
 * the avatar, name or tags open the user's profile, and the settings icon opens a dialog on how to
 * turn the cards off. The show, refuse and click hooks are called from outside and each sends a
 * CALL_RESPONSE_PUSH_CARD event with card_type slqy. onClick also posts the action to the server
 * and opens a chat with the target user if it succeeds.
 */
package chat.notify.card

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
import app.analytics.KanasReporter
import app.audio.buffer.ShareParams
import app.image.ImageLoader
import com.kwai.hisense.features.social.im.IMDataService
import app.network3.ErrorManager
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import app.util.zodiac.ZodiacUtil
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.notify.model.ImCommonNotifyCardDetail
import com.kwai.hisense.features.social.im.notify.model.ImCommonNotifyConfig
import com.kwai.hisense.features.social.im.ui.ChatActivity
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import service.ServiceLocator

class UserCardViewHolder(itemView: View) : NotifyViewHolder(itemView) {
    /**
     * Each view is looked up once, when the holder is built; because these fields are non-null, a
     * layout missing any of these ids fails at construction.
     */
    private val imageBackground: KwaiImageView = itemView.findViewById(R.id.image_background)
    private val imageLabel: KwaiImageView = itemView.findViewById(R.id.image_label)
    private val imageUserHead: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val imageGender: ImageView = itemView.findViewById(R.id.image_gender)
    private val textUserName: TextView = itemView.findViewById(R.id.text_user_name)
    private val flowTags: FlowLayout = itemView.findViewById(R.id.flow_tag)
    private val groupRecommend: Group = itemView.findViewById(R.id.group_recommend)
    private val textRecommendInfo: TextView = itemView.findViewById(R.id.text_recommend_info)
    private val textIgnore: TextView = itemView.findViewById(R.id.text_ignore)
    private val textAccept: TextView = itemView.findViewById(R.id.text_accept)
    private val imageSetting: ImageView = itemView.findViewById(R.id.image_setting)

    /**
     * Hands the base class the ignore and accept buttons of this layout.
     */
    override val ignoreView: View?
        get() = textIgnore
    override val acceptView: View?
        get() = textAccept
    override fun bindConfig(config: ImCommonNotifyConfig) {
        super.bindConfig(config)
        config.cardStyle?.let {
            ImageLoader.load(imageBackground, it.backgroundImage)
            ImageLoader.load(imageLabel, it.labelImage?.imageUrl)
            // The label's width and height come from the config in dp and are converted to px;
            // requestLayout makes the new size take effect.
            imageLabel.layoutParams.height = it.labelImage.height.dpToPxRoundedInt()
            imageLabel.layoutParams.width = it.labelImage.width.dpToPxRoundedInt()
            imageLabel.requestLayout()
            // The config's color fields are hex without a leading '#'; for example "FF8800"
            // becomes "#FF8800". Any value parseColor can't read, including a null field (turned
            // into "#null"), throws here.
            textAccept.background = createButtonBackground(
                30.dpToPxRoundedFloat(),
                Color.parseColor("#${it.buttonStartColor}"),
                Color.parseColor("#${it.buttonEndColor}")
            )
            textAccept.text = config.cardInfo.acceptButtonText

        }
        config.cardInfo?.let {
            // Content type 2 shows the recommendation text and hides the tags. Any other type
            // shows the tag row and clears it, so binding again doesn't add a second set of chips.
            if (it.contentType == 2) {
                groupRecommend.visibility = View.VISIBLE
                flowTags.visibility = View.GONE
                textRecommendInfo.text = it.content
            } else {
                groupRecommend.visibility = View.GONE
                flowTags.visibility = View.VISIBLE
                flowTags.removeAllViews()
            }
            val userInfo = it.targetUserInfo
            ImageLoader.load(imageUserHead, userInfo.headUrl)
            textUserName.text = userInfo.nickname
            // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon.
            when (userInfo.gender) {
                1 -> {
                    imageGender.setImageResource(R.drawable.chat_icon_gender_male)
                    imageGender.visibility = View.VISIBLE
                }
                2 -> {
                    imageGender.setImageResource(R.drawable.chat_icon_gender_female)
                    imageGender.visibility = View.VISIBLE
                }
                else -> {
                    imageGender.visibility = View.GONE
                }
            }

            config.cardInfo?.let {
                // Chips are added only for content type 1, in the order age, location, then the
                // user's own tags; other types leave the visible tag row empty.
                if (it.contentType == 1) {
                    buildAgeView(userInfo)?.let { ageView -> flowTags.addView(ageView) }
                    buildLocationView(userInfo)?.let { locationView ->
                        flowTags.addView(
                            locationView
                        )
                    }
                    buildUserTagViews(userInfo).forEach { tagView -> flowTags.addView(tagView) }
                }
            }

            // The avatar, tag row and name all open the same profile for this card's target user.
            imageUserHead.clickWithTrigger { _ ->
                openUserProfile(it)
            }
            flowTags.clickWithTrigger { _ ->
                openUserProfile(it)
            }
            textUserName.clickWithTrigger { _ ->
                openUserProfile(it)
            }
        }
        textAccept.clickWithTrigger {
        }
        // The settings icon only explains how to switch these cards off; it does not change any
        // setting itself.
        imageSetting.clickWithTrigger {
            showPrivacyDialog()
        }
    }

    /**
     * Builds a chip from the birth date, which must be "yyyy-MM-dd". A null or unreadable date
     * throws inside the try and is swallowed, so age stays empty and no chip is made.
     */
    private fun buildAgeView(userInfo: AuthorInfo?): TextView? {
        var age = ""
        val birth = userInfo?.birth
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            sdf.parse(birth)?.let {
                var astro = ZodiacUtil.getZodiacSign(it)
                val c = Calendar.getInstance()
                c.time = it
                // The chip text is ZodiacUtil's decade label for the birth year, then the fixed
                // suffix 后, then the zodiac sign.
                age = "${ZodiacUtil.formatDecadeYear(c.get(Calendar.YEAR))}后 $astro"
            }
        } catch (e: Exception) {

        }
        return if (!TextUtils.isEmpty(age)) {
            createTagView(age)
        } else {
            null
        }
    }

    /**
     * The text is province + " " + city, with a missing part turned into "". If both are missing,
     * only the single space is left (length 1) and no chip is made. If only one is missing, the
     * chip keeps the stray space, as in "X ".
     */
    private fun buildLocationView(userInfo: AuthorInfo?): TextView? {
        val location =
            "${userInfo?.locationInfo?.province ?: ""} ${userInfo?.locationInfo?.city ?: ""}"
        if (location.length == 1) {
            return null
        }
        return createTagView(location)
    }

    /**
     * Every chip has the same style: 10sp white text centered in a 20dp-high pill, 4dp start
     * margin, 6dp side padding, and a rounded see-through white fill.
     */
    private fun createTagView(text: String): TextView {
        val tagView = TextView(itemView.context)
        tagView.setTextSize(10f)
        tagView.setTextColor(Color.parseColor("#ffffff"))
        tagView.gravity = Gravity.CENTER
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20.dpToPxRoundedInt())
        params.marginStart = 4.dpToPxRoundedInt()
        tagView.layoutParams = params
        tagView.setPadding(6.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
        tagView.text = text
        tagView.setSolidBackground(
            24.dpToPxRoundedInt(),
            Color.parseColor("#29FFFFFF")
        )
        return tagView
    }

    /**
     * Gives one chip per user tag, in list order; a null user or tag list gives an empty list.
     */
    private fun buildUserTagViews(userInfo: AuthorInfo?): List<TextView> {
        val userTags = arrayListOf<TextView>()
        userInfo?.userTags?.forEach {
            userTags.add(createTagView(it.tag))
        }
        return userTags
    }

    /**
     * The constructor sets LEFT_RIGHT, but the later orientation set replaces it, so the
     * start-to-end colors run from top to bottom.
     */
    private fun createButtonBackground(radius: Float, startColor: Int, endColor: Int): LayerDrawable {
        val colors = intArrayOf(startColor, endColor)
        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gd.shape = GradientDrawable.RECTANGLE
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gd.cornerRadius = radius

        // The second layer is a fully transparent rectangle with the same corner radius, drawn
        // over the gradient. Both insets are 0, so the two layers cover the same bounds.
        val bgGd = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(ContextCompat.getColor(itemView.context, android.R.color.transparent))
        }
        val layerDrawable = LayerDrawable(arrayOf(gd, bgGd))
        layerDrawable.setLayerInset(0, 0, 0, 0, 0)
        layerDrawable.setLayerInset(1, 0, 0, 0, 0)
        return layerDrawable
    }

    /**
     * Opens the user center for the target user, then reports the tap with click_area "profile". A
     * null cid is sent as "0".
     */
    private fun openUserProfile(detail: ImCommonNotifyCardDetail){
        ServiceLocator.build("hisense://user/user_center")
        .withParam("userId", detail.targetUserInfo.id)
        .navigate(itemView.context)

        val params = Bundle().apply {
            putString("click_area","profile")
            putString("card_type","slqy")
            putInt("recommended_reason", detail.reasonType)
            putString("target_id", detail.targetUserInfo.id)
            putString("cid", detail.cid ?: "0")
        }

        KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD",params)
    }

    /**
     * With a null config, the event carries only click_area and card_type; the reason, target and
     * cid fields are added only when a config is given.
     */
    override fun onRefuse(config: ImCommonNotifyConfig?) {
        super.onRefuse(config)
        val params = Bundle().apply {
            putString("click_area","refuse")
            putString("card_type","slqy")
            config?.let {
                putInt("recommended_reason", it.cardInfo.reasonType)
                putString("target_id", it.cardInfo.targetUserInfo.id)
                putString("cid", it.cardInfo.cid ?: "0")
            }
        }
        KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD",params)
    }

    /**
     * Sends a show event, not a click event, so there is no click_area; a null cid is sent as "0".
     */
    override fun onShow(config: ImCommonNotifyConfig) {
        super.onShow(config)
        val params = Bundle().apply {
            putString("card_type","slqy")
            putInt("recommended_reason", config.cardInfo.reasonType)
            putString("target_id", config.cardInfo.targetUserInfo.id)
            putString("cid", config.cardInfo.cid ?: "0")
        }
        KanasReporter.reportElementShowWithBundle("CALL_RESPONSE_PUSH_CARD", params)
    }

    @SuppressLint("CheckResult")
    override fun onClick(config: ImCommonNotifyConfig, clickArea: String) {
        super.onClick(config, "accept")
        this.config?.let { config1 ->
            config1.cardInfo?.targetUserInfo?.let { targetUserInfo ->
                val params = Bundle().apply {
                    putString("click_area", clickArea)
                    putString("card_type", "slqy")
                    putInt("recommended_reason", config.cardInfo.reasonType)
                    putString("target_id", config.cardInfo.targetUserInfo.id)
                    putString("cid", config.cardInfo.cid ?: "0")
                }
                KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD",params)

                // The body always has targetId and the card type; clickBlank: true is added only
                // when the tap was on the card itself ("card").
                IMDataService.apiService.reportCardAction(hashMapOf<String,Any>().apply {
                    put("targetId",targetUserInfo.id)
                    put("type",config.cardType)
                    if(clickArea == "card"){
                        put("clickBlank",true)
                    }
                })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        openChatWithUser(targetUserInfo, it)
                    }, {
                        ErrorManager.handleError(it)
                    })
            }
        }
    }

    /**
     * Opens the chat only from an Activity that is not finishing, so a late network reply does not
     * start a screen from a closing page. The reply value is not used.
     */
    private fun openChatWithUser(user: AuthorInfo, it: NONE) {
        if (itemView.context is Activity) {
            if (!(itemView.context as Activity).isFinishing) {
                // Uses the cached user, or a new User if none is cached, sets its id, and writes
                // it back into the cache. The chat gets a cache entry for this id even when no
                // profile was loaded.
                val chatUser = UserInfoCache.getInstance().getUser(user.id) ?: User()
                chatUser.userId = user.id
                UserInfoCache.getInstance().putUser(chatUser)
                val params = ShareParams.Builder()
                    .from("4")
                    .visible(false)
                    .sceneType("4")
                    .targetId(user.id).build()
                ChatActivity.startActivity(itemView.context, params)
            }
        }
    }

    private fun showPrivacyDialog() {
        // The positive button opens the privacy setting route and reports GO_SET_QIYU. The neutral
        // button's handler is empty.
        AlertDialog.Builder(textAccept.context)
            .setTitle("如何关闭森林奇遇掉卡")
            .setMessage("依次点击：我的-设置-隐私设置-森林奇遇设置-森林奇遇页面顶部掉卡，可以关闭此功能")
            .setPositiveButton("去设置") { dialog, which ->
                ServiceLocator.build("hisense://common/setting/privacy_sen_setting").navigate(textAccept.context)
                KanasReporter.reportOperationTask("GO_SET_QIYU")
            }
            .setNeutralButton("知道了") { _, _ ->

            }
            .show()
    }

}
