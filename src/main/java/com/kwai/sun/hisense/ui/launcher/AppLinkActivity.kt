/*
 * Routes a deep-link URI to the screen it names. AppLinkActivity is a short-lived entry point:
 * onCreate pushes itself onto ActivityStack, passes the intent's data to handleLink, and then
 * finishes. handleLink sends users with no stored user id to one-key login. When ActivityStack
 * reports zero entries it hands the link to MainActivity; otherwise it dispatches an "imv" URI on
 * its host. The "from" value travels as an intent extra and falls back to "h5" when absent.
 */
package com.kwai.sun.hisense.ui.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zalmevik.base.log.page.source.PageSourceConfig
import com.kwai.sun.hisense.ui.base.ActivityStack
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.zalmevik.feature.api.social.im.event.IMSignalEvent
import com.kwai.sun.hisense.ui.login.MusicPlayer
import com.kwai.sun.hisense.ui.login.OneKeyLoginActivity
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.zalmevik.component.krn.container.KrnDialogActivity
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import com.kwai.sun.hisense.ui.event.MsgTabSelectedEvent
import com.kwai.sun.hisense.ui.message.MessageCenterActivity

class AppLinkActivity : BaseActivity() {

    companion object AppLinkHelper {

        /**
         * The context must be an Activity for the "tab", "feedback", "chat" and "senyou" hosts,
         * because those branches cast it. Each branch either opens a screen or posts an event, and
         * nothing is returned. Unknown hosts and missing ids are ignored without any signal.
         */
        fun handleLink(context: Context, linkUri: Uri, from: String? = "h5") {
            val userInfoStore = UserInfoStore.getInstance()
            // Not logged in: open one-key login in a fresh task
            if (!userInfoStore.hasUserId()) {
                MusicPlayer.reset()
                val intent = Intent(context, OneKeyLoginActivity::class.java)
                // CLEAR_TASK only works together with NEW_TASK, so the login screen replaces the
                // task the context belonged to.
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
                context.startActivity(intent)
                return
            }
            // color holds the ActivityStack entry count, and markColor's 0 marks the empty case.
            val color = ActivityStack.getInstance().size()
            val markColor = 0
            // No activity open yet: let MainActivity handle the link
            if (color == markColor) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("from", from)
                // The URI goes in as the intent's data, so MainActivity receives the link itself.
                intent.data = linkUri
                context.startActivity(intent)
                return
            }
            val scheme = linkUri.scheme
            val host = linkUri.host
            val lastPathSegment = linkUri.path
            // Only the imv scheme is dispatched; any other scheme, or a null one, ends here with
            // nothing opened.
            if (scheme != "imv") {
                return
            }
            val hostStr = host
            when (hostStr) {
                "item" -> {
                    val id = linkUri.getQueryParameter("id")
                    if (!id.isNullOrEmpty()) {
                        // The single id is wrapped in a one-item FeedItems list, so the detail
                        // screen opens at position 0 of it.
                        val feedInfo = FeedInfo()
                        feedInfo.itemId = id
                        val feedInfos = FeedItems()
                        feedInfos.list = ArrayList()
                        feedInfos.list.add(feedInfo)
                        // The source is stored globally and also passed to the launch; a null from
                        // becomes "h5" in both.
                        PageSourceConfig.pageSource = from ?: "h5"
                        FeedDetailActivity.launch(context, feedInfos, 0, 0, from ?: "h5")
                    }
                }

                "user" -> {
                    val userId = linkUri.getQueryParameter("id")
                    if (!userId.isNullOrEmpty()) {
                        UserCenterActivity.show(context, userId)
                    }
                }

                "topic" -> {
                    val id = linkUri.getQueryParameter("id")
                    val name = linkUri.getQueryParameter("name")
                    // Both parameters are required, but an empty string passes this check, unlike
                    // the isNullOrEmpty checks in the other branches.
                    if (name == null || id == null) {
                        return
                    }
                    ServiceLocator.route("hisense://feed/topic_works").param("topic_name", name).param("refer_id", id).open(context)
                }

                "message" -> {
                    // toInt throws on a non-numeric tab. The catch logs it and drops the link.
                    try {
                        val index = linkUri.getQueryParameter("tab")
                        if (index != null) {
                            // The link's tab is the message center's (1 弹幕, 2 评论, 3 赞, 4 新增关注);
                            // any other opens 全部 (0).
                            val tab = index.toInt().takeIf { it in 1..4 } ?: 0
                            // A sticky post is kept for subscribers that register later, so the
                            // message center started next can still receive the tab. For example,
                            // tab=3 posts 3 and tab=7 posts 0.
                            EventBus.getDefault().postSticky(MsgTabSelectedEvent(tab))
                            MessageCenterActivity.start(context)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "tab" -> {
                    when (lastPathSegment) {
                        "/feed" -> {
                            // A non-Activity context makes this cast throw uncaught.
                            MainActivity.switchTab(context as Activity, 0)
                        }

                        "/ktv" -> {
                            MainActivity.startOnSingTab(context as Activity)
                        }
                    }
                }

                "feedback", "chat" -> {
                    // Both hosts take this same path: MainActivity switches to tab 0, sub-tab 0,
                    // and then an IMSignalEvent is posted.
                    MainActivity.switchTabAndSubTab(context as Activity, 0, 0)
                    EventBus.getDefault().post(IMSignalEvent())
                }

                "kds" -> {
                    // A KRN bottom sheet opens in its container page, which shows it over the current one.
                    if (lastPathSegment == "/bottom_sheet") {
                        ServiceLocator.build("imv://kds/bottom_sheet_page")
                            .withString(KrnDialogActivity.KRN_DIALOG_URL, linkUri.toString())
                            .start(context)
                    }
                }

                "senyou" -> {
                    MainActivity.jumpToFindFriendsFragment(context as Activity, 0, 0, null, null, null)
                }

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity registers itself before routing, so it counts in the ActivityStack size
        // that handleLink reads.
        ActivityStack.getInstance().push(this)
        val fromH5 = intent?.getStringExtra("from")
                ?: "h5"
        // With no intent data nothing is routed, but the activity still finishes.
        intent?.data?.let { handleLink(this, it, fromH5) }
        finish()
    }
}
