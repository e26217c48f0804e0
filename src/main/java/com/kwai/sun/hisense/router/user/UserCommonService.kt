/*
 * Implements the FollowChecker service registered through the @Service annotation. Login, salt and
 * login checks are handed straight to shared singletons. achievementModelExecute turns the
 * caller's mode and a medal's grant state into a type code, picks a button text and a tracking
 * label from that code, shows CompleteAchievementDialog, then records a show event. The dialog
 * button either reports wear or take-off back to the JS callback, or opens the medal's short
 * links.
 */
package com.kwai.sun.hisense.router.user

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity
import com.kwai.sun.hisense.ui.login.LoginActivity
import com.kwai.sun.hisense.util.dialog.CompleteAchievementDialog
import app.dialog.ListDialog
import login.LoginChecker
import salt.SaltHelper
import tracker.PublishTracker
import userservice.FollowChecker

/**
 * desc   :用户模块通用_Service
 */
@Service(function = [FollowChecker::class], cache = 2)
class UserCommonService : FollowChecker {


    override fun login(context: Context) {
        LoginActivity.show(context)
    }

    override fun getSalt(): String {
        return SaltHelper.getInstance().salt
    }

    override fun achievementModelExecute(
        context: Context,
        paramType: String,
        item: AuthorInfo.MedalInfo,
        headUrl: String,
        callbackJS: (String) -> Unit
    ) {
        // type: 0 wear, 1 go finish, 3 info only, 4 want the same, 5 take off
        val type = if (TextUtils.equals("edit", paramType)) {
            // In edit mode, grantStatus 0 gives type 1 (go finish), 1 gives 0 (wear), 2 gives 5
            // (take off), and any other value falls back to wear.
            when (item.grantStatus) {
                0 -> 1
                1 -> 0
                2 -> 5
                else -> 0
            }
        } else {
            // Outside edit mode, selfGrantStatus 0 gives 4 (want the same), and any other value
            // gives 3 (info only).
            if (item.selfGrantStatus == 0) 4 else 3
        }

        // Each when branch assigns this val, so the click lambda and the show tracker below report
        // the same label.
        val finalPendantText: String
        val buttonText = when (type) {
            5 -> {
                finalPendantText = "cancel_wear"
                "取消佩戴"
            }
            1 -> {
                finalPendantText = "go_finish"
                "去完成"
            }
            0 -> {
                finalPendantText = "wear"
                "立即佩戴"
            }
            4 -> {
                finalPendantText = "i_want"
                "我也想要"
            }
            else -> {
                finalPendantText = "i_get"
                "知道了"
            }
        }

        CompleteAchievementDialog(context) {}.updateState(type, item, headUrl)
            .setGoAction(buttonText) {
                PublishTracker.trackClick(
                    item.group,
                    item.type,
                    finalPendantText
                )

                // Type 3 matches no branch here, so its button only records the click.
                when (type) {
                    0, 5 -> {
                        // Only wear and take-off send a result to the JS caller, as the strings
                        // "wear" or "takeOff".
                        callbackJS.invoke(if (type == 5) "takeOff" else "wear")
                    }

                    1, 4 -> {
                        // When there are no links, or status is 1, the code shows grantToast
                        // instead of navigating.
                        if (item.shortLink.isNullOrEmpty() || item.status == 1) {
                            ToastUtil.showToast(item.grantToast)
                        } else {
                            // A single link opens directly. With, say, two links, a two-item
                            // ListDialog is built, and each item opens its own link.
                            if (item.shortLink.size == 1) {
                                AppLinkActivity.openShortLink(
                                    context,
                                    Uri.parse(item.shortLink[0].shortLink)
                                )
                            } else {
                                val dialog = ListDialog(context)
                                item.shortLink?.forEach { action ->
                                    dialog.addItem(
                                        ListDialog.ItemBuilder(action.name).setOnClickListener {
                                            AppLinkActivity.openShortLink(
                                                context,
                                                Uri.parse(action.shortLink)
                                            )
                                        }.build()
                                    )
                                }
                                // An empty grantToast falls back to a fixed title.
                                dialog.setTitle(
                                    if (TextUtils.isEmpty(item.grantToast))
                                        "和好友互唱弹幕吧～"
                                    else
                                        item.grantToast
                                )
                                dialog.create(context).show()
                            }
                        }
                    }
                }
            }.show()
        // This runs right after show() and uses the same label as the click event.
        PublishTracker.trackShow(item.group, item.type, finalPendantText)
    }

    override fun checkLogin(context: Context?, callback: () -> Unit): Boolean {
        // The result comes straight from LoginChecker, and the wrapping lambda simply forwards to
        // the caller's callback.
        return LoginChecker.getInstance().checkLogin(context) {
            callback.invoke()
        }
    }
}
