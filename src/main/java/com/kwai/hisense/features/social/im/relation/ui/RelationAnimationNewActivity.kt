/*
 * Shows a full-screen page that celebrates a newly formed relationship between the signed-in user
 * and another user, built from a RelationAnimationInfo passed in the intent. initData reads that
 * info, and onCreate then fills in the avatars, the coloured title, the theme colours and the
 * gift, then wires the enter button through dealWithInfo and prepareEnterSpace. A main-thread
 * handler plays a gift preview animation 1.5 seconds later. onDestroy clears that handler so the
 * delayed work cannot run on a destroyed page. Each method first asks PatchProxy whether it has
 * handled the call, and it returns early if so.
 */
package com.kwai.hisense.features.social.im.relation.ui

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.ui.constants.WebUrls
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.social.im.relation.model.RelationAnimationInfo
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import kotlin.Pair

/**
 * The Activity holds the parsed info in a field set by initData. Its views are looked up lazily,
 * so they must not be read before setContentView has run in onCreate.
 */
class RelationAnimationNewActivity : BaseActivity() {

    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private val imageClosePage by lazy { findViewById<ImageView>(R.id.image_close_page) }
    private val viewTopBg by lazy { findViewById<KwaiImageView>(R.id.view_top_bg) }
    private val imageAvatarSelf by lazy { findViewById<KwaiImageView>(R.id.image_avatar_self) }
    private val imageAvatarTarget by lazy { findViewById<KwaiImageView>(R.id.image_avatar_target) }
    private val textRelationBindTitle by lazy { findViewById<TextView>(R.id.text_relation_bind_title) }
    private val imageGiftBanner by lazy { findViewById<ImageView>(R.id.image_gift_banner) }
    private val imageGiftIcon by lazy { findViewById<KwaiImageView>(R.id.image_gift_icon) }
    private val textGiftName by lazy { findViewById<TextView>(R.id.text_gift_name) }
    private val textRelationSpaceEnter by lazy { findViewById<TextView>(R.id.text_relation_space_enter) }
    /**
     * Bound to the main looper so the delayed preview runs on the UI thread. onDestroy removes all
     * of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var info: RelationAnimationInfo? = null
    /**
     * Read once when the activity is constructed. It decides which relation-space URL format the
     * enter button builds.
     */
    private val useNewChatSetting =
        ServiceLocator.getService(UserProfileProvider::class.java).isRefreshing()

    override fun initData(bundle: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, RelationAnimationNewActivity::class.java,
                "11")) {
            return
        }

        // On API 33 and above, the typed lookup is tried first. If it throws, the untyped lookup
        // with a safe cast is used instead. In every branch, a missing or mismatched extra leaves
        // info null.
        info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                intent.getSerializableExtra("info", RelationAnimationInfo::class.java)
            } catch (e: Exception) {
                intent.getSerializableExtra("info") as? RelationAnimationInfo
            }
        } else {
            intent.getSerializableExtra("info") as? RelationAnimationInfo
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this,
                RelationAnimationNewActivity::class.java, "12")) {
            return
        }

        super.onCreate(savedInstanceState)


        setContentView(R.layout.im_activity_relation_animation_new)
        val imb = ImmersionBar.with(this)
        imb.transparentStatusBar()
        imb.statusBarDarkFont(true)
        imb.titleBar(imageClosePage)
        imb.init()
        // The close button is wired before the null check on info, so the page can still be
        // dismissed when no info arrived.
        imageClosePage.setOnClickListener {
            finish()
        }
        // If info is null, setup stops here: the page shows only the bare layout with a working
        // close button.
        val info = this.info ?: return
        UserAssistHelper.setShowRelationPage(info.inviteId ?: "", true)
        // Whichever user sent the invite is placed in the left (self) avatar slot. The other user
        // goes in the right slot.
        if (info.selfInviter) {
            imageAvatarSelf.bindUrl(AccountHolder.getToken())
            imageAvatarTarget.bindUrl(this.info?.userAvatar)
        } else {
            imageAvatarSelf.bindUrl(this.info?.userAvatar)
            imageAvatarTarget.bindUrl(AccountHolder.getToken())
        }
        // Styling runs before prepareEnterSpace, which makes the enter button visible and
        // schedules the animation.
        dealWithInfo(info)
        prepareEnterSpace(info)
    }

    private fun dealWithInfo(info: RelationAnimationInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, RelationAnimationNewActivity::class.java,
                "13")) {
            return
        }

        viewTopBg.bindUrl(info.background)
        // The prefix "我们成为「" is 5 characters, so index 4 is the opening bracket and
        // typeName.length + 6 is one past the closing bracket. The span therefore colours the
        // bracketed name. For a 2-character name, the span covers indices 4 to 8.
        val span = SpannableStringBuilder("我们成为「${info.typeName}」啦！")
        // Types 0 to 3 pick the resource sets named bestie, brother, family and couple. Any other
        // value falls back to the brother set.
        when (info.type) {
            0 -> {
                rootView.setBackgroundResource(R.color.im_bg_chat_msg_relation_bestie_new)
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_bestie_new)
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.im_text_chat_msg_relation_bestie
                        )
                    ), 4, info.typeName.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            2 -> {
                rootView.setBackgroundResource(R.color.im_bg_chat_msg_relation_family_new)
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_family_new)
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.im_text_chat_msg_relation_family
                        )
                    ), 4, info.typeName.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            1 -> {
                rootView.setBackgroundResource(R.color.im_bg_chat_msg_relation_brother_new)
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_brother_new)
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.im_text_chat_msg_relation_brother
                        )
                    ), 4, info.typeName.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            3 -> {
                rootView.setBackgroundResource(R.color.im_bg_chat_msg_relation_couple_new)
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_couple_new)
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.im_text_chat_msg_relation_couple
                        )
                    ), 4, info.typeName.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {
                rootView.setBackgroundResource(R.color.im_bg_chat_msg_relation_brother_new)
                textRelationSpaceEnter.setBackgroundResource(R.drawable.im_bg_chat_msg_button_enter_space_brother_new)
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.im_text_chat_msg_relation_brother
                        )
                    ), 4, info.typeName.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textRelationBindTitle.text = span
        // The banner is always shown once info is present. Only the icon image depends on
        // info.icon.
        imageGiftBanner.visibility = View.VISIBLE
        imageGiftIcon.bindUrl(info.icon)
    }

    private fun prepareEnterSpace(info: RelationAnimationInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, RelationAnimationNewActivity::class.java,
                "14")) {
            return
        }

        textGiftName.text = info.keepsakeName
        textRelationSpaceEnter.visibility = View.VISIBLE
        // Every exit path from this listener calls PatchProxy.onMethodExit, except the early
        // return when PatchProxy has handled the click.
        textRelationSpaceEnter.setOnClickListener {
            if (PatchProxy.applyVoidThreeRefsWithListener(this, info, it, null,
                    RelationAnimationNewActivity::class.java, "29")) {
                return@setOnClickListener
            }

            // A tap that comes too soon after an earlier one is ignored, so the web page is not
            // opened twice.
            if (ClickThrottle.isShortInterval()){
                PatchProxy.onMethodExit(RelationAnimationNewActivity::class.java, "29")
                return@setOnClickListener
            }

            KanasReporter.reportOperationTask("ENTER_SWEET_ZONE_BUTTON")
            // For example, with the new setting on, companionId 42 and type 3, the URL is
            // NEW_RELATION_SPACE_URL followed by "&id=42&type=3". With the setting off, only
            // "&id=42" is appended to RELATION_SPACE_URL.
            val url =
                if (useNewChatSetting) WebUrls.NEW_RELATION_SPACE_URL + "&id=${info.companionId}&type=${info.type}" else WebUrls.RELATION_SPACE_URL + "&id=${info.companionId}"
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", url)
                .withString("web_view_title", "").start(this)
            // This page closes after launching the web view, which also plays the fade-out set in
            // finish.
            finish()
            PatchProxy.onMethodExit(RelationAnimationNewActivity::class.java, "29")
        }
        // The gift preview starts 1500 ms after setup. It is skipped if the page is already
        // finishing, and it cannot fire after onDestroy because the callbacks are removed there.
        handler.postDelayed({
            if (PatchProxy.applyVoidTwoRefsWithListener(this, info, null,
                    RelationAnimationNewActivity::class.java, "30")) {
                return@postDelayed
            }

            if (isFinishing) {
                PatchProxy.onMethodExit(RelationAnimationNewActivity::class.java, "30")
                return@postDelayed
            }
            // Each side is a pair of avatar and name. The inviter goes on the left, matching the
            // avatar layout set in onCreate.
            val (leftUser, rightUser) = if (info.selfInviter)
                Pair(
                    Pair(
                        AccountHolder.getToken(),
                        AccountHolder.getUserName()
                    ),
                    Pair(
                        info.userAvatar,
                        info.nickname
                    )
                )
            else {
                Pair(
                    Pair(
                        info.userAvatar,
                        info.nickname
                    ),
                    Pair(
                        AccountHolder.getToken(),
                        AccountHolder.getUserName()
                    ),
                )
            }
            // If the container is not found, no preview is shown. The preview only receives the
            // svga field of a fresh GiftMarketInfo.
            findViewById<ViewGroup>(R.id.view_container)?.let { rootContainer ->
                val preview = SendGiftPreviewView(this@RelationAnimationNewActivity)
                val gift = GiftMarketInfoResponse.GiftMarketInfo()
                gift.svga = info.svga
                preview.showGift(rootContainer, gift, leftUser, rightUser, info.typeName)
            }
            PatchProxy.onMethodExit(RelationAnimationNewActivity::class.java, "30")
        }, 1500)
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, RelationAnimationNewActivity::class.java, "15")) {
            return
        }

        super.onDestroy()
        // This drops the pending preview callback so it does not touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Every finish call, whether from the close button or the enter button, replaces the default
     * exit animation with a fade. The 0 means no enter animation for the page shown next.
     */
    override fun finish() {
        if (PatchProxy.applyVoid(null, this, RelationAnimationNewActivity::class.java, "16")) {
            return
        }

        super.finish()
        overridePendingTransition(0, R.anim.alpha_change_exit_anim)
    }

    /**
     * This fixed name identifies the page in analytics.
     */
    override fun getPageName(): String = "RELATIONSHIP_ACHEIVE_SHOW"

    /**
     * PatchProxy returns the PatchProxyResult class itself when it has not handled the call. Any
     * other value is used as the result. Otherwise, the bundle carries the relation type name, or
     * an empty string when info is null.
     */
    override fun getPageParam(): Bundle? {
        val apply = PatchProxy.apply(null, this, RelationAnimationNewActivity::class.java, "17")
        return if (apply != PatchProxyResult::class.java) apply as Bundle?
            else Bundle().apply {
            putString("bind_type", info?.typeName ?: "")
        }
    }
}
