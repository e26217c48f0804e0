/*
 * Exposes current-user state and user-related actions behind the UserService interface, mostly by
 * forwarding to singletons such as UserManager, SaltManager, LoginChecker, UserRelation and
 * ContactsSettings, so it keeps no state of its own. Several getters swap a missing profile or
 * value for a default, such as "0", an empty string or false. The one method with real logic,
 * achievementModelExecute, turns a medal's grant state into a dialog type. That type picks the
 * button text, the logged click name and what the confirm button does. Confirming either opens
 * short links, shows a toast or reports "wear"/"takeOff" back through a callback.
 */
package com.kwai.sun.hisense.router.user

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.PhotoWall
import com.zalmevik.framework.common.model.userinfo.UserCover
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity
import com.kwai.sun.hisense.ui.login.LoginActivity
import com.kwai.sun.hisense.util.dialog.CompleteAchievementDialog
import `as`.GenderUtil
import `as`.UserRelation
import eb.UserService
import f70.LoginChecker
import nb0.ClickLogger
import tb0.SaltManager
import ub0.UserManager
import yh.ShortLinkDialog
import za.ContactsSettings

@Service(function = [UserService::class], cache = 2)
class UserServiceImpl : UserService {
    override fun isVisitor(): Boolean = UserManager.getInstance().isVisitor()
    override fun isNewUser(): Boolean = UserManager.getInstance().isNewUser()
    override fun getSalt(): String = SaltManager.getInstance().salt
    override fun getCurrentBandId(): String = UserManager.getInstance().currentBandId
    override fun decreasePublishedCount() {
        // Does nothing when no profile is loaded; otherwise it lowers the cached counter in place,
        // with no lower bound.
        UserManager.getInstance().profile?.run { totalPublished-- }
    }

    override fun startLogin(context: Context) {
        LoginActivity.launch(context)
    }

    override fun isLogin(): Boolean = UserManager.getInstance().isLogin()
    override fun isRealNameVerified(): Boolean = UserManager.getInstance().isRealNameVerified()
    override fun checkLogin(context: Context?, callback: () -> Unit): Boolean =
        LoginChecker.getInstance().checkLogin(context) { callback.invoke() }

    /**
     * Callers always get a non-null id, with "0" when no user id is set.
     */
    override fun getCurrentUserId(): String = UserManager.getInstance().currentUserId ?: "0"
    /**
     * Elvis binds tighter than ||, so this reads (profile flag ?: false) || (current id ==
     * "52032"): true when the profile flag is set or the id matches, false when there is no
     * profile and the id differs.
     */
    override fun shouldRequestBonusPush(): Boolean =
        UserManager.getInstance().profile?.showCntBonusInfo?.shouldRequestBonusPush ?: false || UserManager.getInstance()
            .currentUserId == "52032"

    override fun parseGender(s: String?): Int = GenderUtil.parse(s)
    override fun getAvatar(): String = UserManager.getInstance().avatar ?: ""
    override fun getUserRelation(userId: String): String? = UserRelation.get(userId)
    override fun clearUserRelation(userId: String) {
        UserRelation.clear(userId)
    }

    override fun <T> getValue(key: String, o: T): T = UserManager.getInstance().getValue(key, o)
    override fun isLuckCardEnabled(): Boolean {
        val profile = UserManager.getInstance().profile
        // The AB value is read only when authorInfo carries an abConfig, otherwise the result is
        // false; the stored value is cast to Boolean.
        if (profile?.authorInfo?.abConfig != null) {
            return profile.authorInfo.getAbValue("enableLuckCard", false) as Boolean
        }
        return false
    }

    override fun isRoomOperatorCenterEnabled(): Boolean {
        val profile = UserManager.getInstance().profile
        if (profile?.authorInfo?.abConfig != null) {
            return profile.authorInfo.getAbValue("enableRoomOperatorCenter", false) as Boolean
        }
        return false
    }

    override fun isAnchor(): Boolean = UserManager.getInstance().isAnchor()
    override fun getUserCovers(): ArrayList<UserCover>? = UserManager.getInstance().userCovers
    override fun setPhotoWall(wall: PhotoWall?) {
        UserManager.getInstance().setPhotoWall(wall)
    }

    override fun isBindPhone(): Boolean {
        return UserManager.getInstance().isBindPhone()
    }

    override fun isTeenagerMode(): Boolean {
        return UserManager.getInstance().isTeenagerMode()
    }

    override fun setContactsState(i: Int) {
        ContactsSettings.getInstance().setState(i)
    }

    override fun getContactsState(): Int = ContactsSettings.getInstance().getState()
    override fun getAuthorInfo(): AuthorInfo? = UserManager.getInstance().profile?.authorInfo
    override fun achievementModelExecute(
        context: Context,
        paramType: String,
        item: AuthorInfo.MedalInfo,
        headUrl: String,
        callbackJS: (type: String) -> Unit,
    ) {
        // Derives the dialog type, e.g. "edit" with grantStatus 0 gives 1, grantStatus 2 gives 5,
        // any other gives 0; outside "edit", selfGrantStatus 0 gives 4, anything else gives 3.
        val type = if (TextUtils.equals("edit", paramType)) {
            when (item.grantStatus) {
                0 -> 1
                2 -> 5
                else -> 0
            }
        } else {
            if (item.selfGrantStatus != 0) {
                3
            } else {
                4
            }
        }
        // Button text and click name share the same type; type 3 falls to the else branches.
        val text = when (type) {
            0 -> "立即佩戴"
            1 -> "去完成"
            4 -> "我也想要"
            5 -> "取消佩戴"
            else -> "知道了"
        }
        val clickName = when (type) {
            0 -> "wear"
            1 -> "go_finish"
            4 -> "i_want"
            5 -> "cancel_wear"
            else -> "i_get"
        }
        // In the confirm handler, only types 0, 1, 4 and 5 act after logging; type 3 just logs.
        CompleteAchievementDialog(context) {}.bind(type, item, headUrl).setConfirmButton(text) {
            ClickLogger.logClick(item.group, item.type, clickName)
            when (type) {
                1, 4 -> {
                    // With a non-empty link list, status 1 shows grantToast instead of links, a
                    // single link opens at once, and several links open a picker dialog.
                    item.shortLink?.run {
                        if (isNotEmpty()) {
                            if (item.status == 1) {
                                ToastUtil.showToast(item.grantToast)
                                return@setConfirmButton
                            }
                            if (item.shortLink.size == 1) {
                                item.shortLink[0].run {
                                    AppLinkActivity.launch(
                                        context, Uri.parse(shortLink)
                                    )
                                }
                                return@setConfirmButton
                            }
                            ShortLinkDialog(context)
                                .apply {
                                    item.shortLink.forEach {
                                        addItem(ShortLinkDialog.Item(it.name).setClickListener { _ ->
                                            AppLinkActivity.launch(
                                                context, Uri.parse(it.shortLink)
                                            )
                                        }.build())
                                    }
                                    // Uses a fixed fallback title when grantToast is empty.
                                    setTitle(if (TextUtils.isEmpty(item.grantToast)) "和好友互唱弹幕吧～" else item.grantToast)
                                }
                                .create(context).show()
                            return@setConfirmButton
                        }
                    }
                    // Reached when shortLink is null or empty, so the user gets grantToast
                    // instead.
                    ToastUtil.showToast(item.grantToast)
                }
                // Type 5 reports "takeOff" and type 0 reports "wear" to the caller.
                0, 5 -> callbackJS(if (type == 5) "takeOff" else "wear")
            }

        }.show()
        // The show event is logged after the dialog is shown, with the same click name the confirm
        // button logs.
        ClickLogger.logShow(item.group, item.type, clickName)
    }
}
