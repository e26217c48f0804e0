/*
 * Shows a full-screen celebration after two users bind a relationship, driven by a
 * RelationAnimationInfo read from the launching intent. onCreate reads that info, sets up the
 * status bar and layout, then calls dealWithInfo and then prepareEnterSpace. dealWithInfo styles
 * the page and picks the Lottie animation by relation type. prepareEnterSpace wires the button
 * that opens the relation space web page and, after a delay, overlays a gift preview. The delayed
 * work runs on a main-thread Handler, which onDestroy clears.
 */
package com.kwai.hisense.features.social.im.relation.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.ui.constants.WebUrls
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.relation.model.RelationAnimationInfo
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class RelationAnimationActivity : BaseActivity() {
    companion object {
        const val EXTRA_INFO = "info"

        /**
         * Milliseconds between prepareEnterSpace being called and the gift preview overlay
         * appearing.
         */
        private const val DELAY_ENTER_SPACE = 1500L
    }

    /**
     * Each view is looked up on first access only, so none of these may be touched before
     * setContentView has run in onCreate.
     */
    val imageClosePage by lazy {
        findViewById<ImageView>(R.id.image_close_page)
    }
    val viewTopBg by lazy {
        findViewById<View>(R.id.view_top_bg)
    }
    val imageRelationPreview by lazy {
        findViewById<KwaiLottieAnimationView>(R.id.image_relation_preview)
    }
    val imageAvatarSelf by lazy {
        findViewById<KwaiImageView>(R.id.image_avatar_self)
    }
    val imageAvatarTarget by lazy {
        findViewById<KwaiImageView>(R.id.image_avatar_target)
    }
    val textRelationBindTitle by lazy {
        findViewById<TextView>(R.id.text_relation_bind_title)
    }
    val imageGiftBanner by lazy {
        findViewById<ImageView>(R.id.image_gift_banner)
    }
    val imageGiftIcon by lazy {
        findViewById<KwaiImageView>(R.id.image_gift_icon)
    }
    val textGiftName by lazy {
        findViewById<TextView>(R.id.text_gift_name)
    }
    val textRelationSpaceEnter by lazy {
        findViewById<TextView>(R.id.text_relation_space_enter)
    }

    /**
     * Bound to the main looper so the delayed gift preview runs on the UI thread; onDestroy
     * empties it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null if the extra is missing or not a RelationAnimationInfo; then the whole setup
     * block in onCreate is skipped and the layout keeps its defaults.
     */
    private var info: RelationAnimationInfo? = null

    /**
     * Read once when the activity is constructed; prepareEnterSpace uses it to choose between the
     * two relation space URL forms.
     */
    private val useNewChatSetting =
        ServiceLocator.getService(UserProfileProvider::class.java).isRefreshing

    override fun getPageName() = "RELATIONSHIP_ACHEIVE_SHOW"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.im_activity_relation_animation)

        // On API 33 and above the typed getSerializableExtra is tried first, and the untyped cast
        // is the fallback if it throws; older versions use only the untyped cast.
        info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                intent?.getSerializableExtra(EXTRA_INFO, RelationAnimationInfo::class.java)
            } catch (e: Exception) {
                (intent?.getSerializableExtra(EXTRA_INFO) as? RelationAnimationInfo)
            }
        } else {
            (intent?.getSerializableExtra(EXTRA_INFO) as? RelationAnimationInfo)
        }

        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.statusBarDarkFont(true)
        // titleBar lets ImmersionBar offset the close button so it is not covered by the now
        // transparent status bar.
        bar.titleBar(imageClosePage)
        bar.init()

        imageClosePage.setOnClickListener {
            finish()
        }

        // Top margin scales with the screen size
        val screenWidth = ScreenUtils.getScreenLongSide()
        val params = (imageRelationPreview.layoutParams as? ConstraintLayout.LayoutParams)
        // The margin is the long side times a fixed factor, truncated: a 2400 px long side gives
        // 158 px. If the params are not ConstraintLayout ones, the margin is left unchanged.
        params?.topMargin = (screenWidth * 0.065967016f).toInt()

        info?.apply {
            UserAssistHelper.setShowRelationPage(inviteId ?: "", true)
            // The left/right avatar order chosen here is repeated in the delayed gift preview, so
            // the two must change together.
            if (selfInviter) {
                imageAvatarSelf.bindUrl(AccountHolder.getToken())
                imageAvatarTarget.bindUrl(info?.userAvatar)
            } else {
                imageAvatarSelf.bindUrl(info?.userAvatar)
                imageAvatarTarget.bindUrl(AccountHolder.getToken())
            }
            // dealWithInfo must run before prepareEnterSpace, because the button background it
            // sets belongs to the view that prepareEnterSpace then makes visible.
            dealWithInfo(this)
            prepareEnterSpace(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending gift preview runnable so it cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Chooses the top background, the Lottie asset pair, the button background and the title
     * highlight colour from info.type. It then sets the title, shows the gift banner and loads the
     * gift icon; unknown types fall through to the else branch.
     */
    fun dealWithInfo(info: RelationAnimationInfo) {
        val bindTitle = SpannableStringBuilder("我们成为「${info.typeName}」啦！")
        // Offset of the opening bracket in the title: 我们成为 takes indices 0 to 3. The span end adds
        // typeName's length plus 2 for both brackets, so for a two-character typeName the span
        // covers 4 to 8, which colours the bracketed name including the brackets.
        val index = 4
        when (info.type) {
            0 -> {
                // 闺蜜
                viewTopBg.setBackgroundResource(R.drawable.im_bg_chat_msg_animation_top_bestie)
                imageRelationPreview.setAnimation("lottie/im_relation_bind_bestie/data.json")
                imageRelationPreview.imageAssetsFolder = "lottie/im_relation_bind_bestie/images"
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_bestie)
                bindTitle.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.im_text_chat_msg_relation_bestie_old)),
                    index,
                    index + info.typeName.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            1 -> {
                // 兄弟
                viewTopBg.setBackgroundResource(R.drawable.im_bg_chat_msg_animation_top_brother)
                imageRelationPreview.setAnimation("lottie/im_relation_bind_brother/data.json")
                imageRelationPreview.imageAssetsFolder = "lottie/im_relation_bind_brother/images"
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_brother)
                bindTitle.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.im_text_chat_msg_relation_brother_old)),
                    index,
                    index + info.typeName.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            2 -> {
                // 家人
                viewTopBg.setBackgroundResource(R.drawable.im_bg_chat_msg_animation_top_family)
                imageRelationPreview.setAnimation("lottie/im_relation_bind_family/data.json")
                imageRelationPreview.imageAssetsFolder = "lottie/im_relation_bind_family/images"
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_family)
                bindTitle.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.im_text_chat_msg_relation_family_old)),
                    index,
                    index + info.typeName.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            3 -> {
                // CP
                viewTopBg.setBackgroundResource(R.drawable.im_bg_chat_msg_animation_top_couple)
                imageRelationPreview.setAnimation("lottie/im_relation_bind_couple/data.json")
                imageRelationPreview.imageAssetsFolder = "lottie/im_relation_bind_couple/images"
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_couple)
                bindTitle.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.im_text_chat_msg_relation_couple_old)),
                        index,
                        index + info.typeName.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {
                // 其他类型
                viewTopBg.setBackgroundResource(R.drawable.im_bg_chat_msg_animation_top_couple)
                // Unknown types mix the couple background with the brother animation and a non-old
                // brother colour. This is the only branch that loops; the others keep the view's
                // default repeat count.
                imageRelationPreview.setAnimation("lottie/im_relation_bind_brother/data.json")
                imageRelationPreview.imageAssetsFolder = "lottie/im_relation_bind_brother/images"
                // 循环播放
                imageRelationPreview.repeatCount = -1
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_brother)
                bindTitle.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.im_text_chat_msg_relation_brother)),
                    index,
                    index + info.typeName.length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The spanned builder is assigned directly, so the colour span set in the chosen branch is
        // kept.
        textRelationBindTitle.text = bindTitle
        imageGiftBanner.visibility = View.VISIBLE
        imageGiftIcon.bindUrl(info.icon)
    }

    /**
     * Shows the enter-space button with its click handler and schedules the gift preview overlay
     * for DELAY_ENTER_SPACE later; both closures capture the same info.
     */
    fun prepareEnterSpace(info: RelationAnimationInfo) {
        textGiftName.text = info.keepsakeName
        textRelationSpaceEnter.visibility = View.VISIBLE
        textRelationSpaceEnter.setOnClickListener {
            // Drops taps that ClickThrottle reports as too close together, so the report, the
            // navigation and finish happen once per burst.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            KanasReporter.reportOperationTask("ENTER_SWEET_ZONE_BUTTON")
            // For example, with companionId 42 and type 3 the new form appends "&id=42&type=3",
            // while the old form appends only "&id=42". Both forms append to a base URL with "&",
            // not "?".
            val url = if (useNewChatSetting) {
                WebUrls.NEW_RELATION_SPACE_URL + "&id=" + info.companionId + "&type=" + info.type
            } else {
                WebUrls.RELATION_SPACE_URL + "&id=" + info.companionId
            }
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", url)
                .withString("web_view_title", "")
                .navigate(this)
            // Closing after navigating returns the user past this page; the overridden finish
            // applies the fade exit.
            finish()
        }
        handler.postDelayed({
            // Covers a finish, from the close button or the enter-space button, that happened
            // before the delay ran out but before onDestroy cleared the handler.
            if (isFinishing) {
                return@postDelayed
            }
            // Each side is a pair of avatar source and name, ordered the same way as the avatars
            // bound in onCreate.
            val (leftAvatar, rightAvatar) = if (info.selfInviter) {
                Pair(
                    Pair(AccountHolder.getToken(), AccountHolder.getUserName()),
                    Pair(info.userAvatar, info.nickname))
            } else {
                Pair(
                    Pair(info.userAvatar, info.nickname),
                    Pair(AccountHolder.getToken(), AccountHolder.getUserName()))
            }
            // If the container is missing the preview is skipped silently.
            findViewById<ViewGroup>(R.id.view_container)?.apply {
                SendGiftPreviewView(this@RelationAnimationActivity).showGift(
                    this,
                    GiftMarketInfoResponse.GiftMarketInfo().apply {
                        svga = info.svga
                    },
                    leftAvatar,
                    rightAvatar,
                    info.typeName)
            }
        }, DELAY_ENTER_SPACE)
    }

    /**
     * Every close path goes through here, so the enter animation is disabled and the fade exit is
     * used for the close button and for the enter-space navigation alike.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.alpha_change_exit_anim)
    }
}
