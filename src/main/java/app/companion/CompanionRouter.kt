/*
 * Builds bottom-sheet links for the companion pages and opens them through the app link router.
 * Each public method returns early on a null activity, starts from the shared map of current room
 * and user data, adds its componentName and any page keys, then calls openLink. openLink appends
 * the map entries as plain key=value pairs to the fixed base URL. Only the room title, owner
 * avatar, owner name and current user avatar are URL-encoded in buildParams; roomId and keys added
 * later, such as source, are appended as given.
 */
package app.companion

import android.app.Activity
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import java.net.URLEncoder
import service.ServiceLocator

object CompanionRouter {

    /**
     * The base URL already carries a query string, so openLink joins the extra pairs with "&"
     * rather than starting one with "?".
     */
    private const val COMPANION_URL = "imv://kds/bottom_sheet?bundleId=IMVCompanion"

    /**
     * 打开陪玩页面
     */
    fun openMainPage(activity: Activity?, joinSource: String) {
        activity ?: return
        val urlParam = buildParams()
        urlParam["componentName"] = "CompanionMainPage"
        urlParam["source"] = joinSource
        openLink(activity, urlParam)
    }

    /**
     * 打开点单页
     */
    fun openTaskPage(activity: Activity? = HisenseActivityManager.getTopActivity()) {
        activity ?: return
        val urlParam = buildParams()
        urlParam["componentName"] = "TelvaRelPage"
        openLink(activity, urlParam)
    }

    /**
     * 打开成员管理页
     */
    fun openMemberPage(activity: Activity?, tab: Int) {
        activity ?: return
        val urlParam = buildParams()
        urlParam["componentName"] = "CompanionMemberPage"
        // The tab index is sent as its decimal text, so a tab of 2 becomes tab=2.
        urlParam["tab"] = tab.toString()
        openLink(activity, urlParam)
    }

    private fun openLink(activity: Activity, urlParam: Map<String, String>) {
        // Entries keep insertion order. For example, componentName=TelvaRelPage yields
        // COMPANION_URL&roomId=…&…&componentName=TelvaRelPage.
        val link = COMPANION_URL + "&" + urlParam.entries.joinToString(separator = "&", transform = ::formatEntry)
        ServiceLocator.build("hisense://app/link")
            .withParam("router_request_build_uri", link)
            .open(activity)
    }

    private fun formatEntry(entry: Map.Entry<String, String>) = "${entry.key}=${entry.value}"

    /**
     * Reads room and user state fresh on every call, so the link reflects the room at the moment
     * it is opened. Missing room, owner or author data becomes an empty string instead of failing.
     */
    private fun buildParams(): MutableMap<String, String> {
        val roomInfo = IxreNixManager.getInstance().roomInfo as? RoomInfo
        val roomOwnerInfo = roomInfo?.owner
        return mutableMapOf(
            "roomId" to IxreNixManager.getInstance().roomId,
            "roomTitle" to encodeParam(roomInfo?.title ?: ""),
            "roomOwnerAvatarUrl" to encodeParam(roomOwnerInfo?.avatar ?: ""),
            "roomOwnerName" to encodeParam(roomOwnerInfo?.nickName ?: ""),
            "currentUserAvatarUrl" to encodeParam(UserInfoProvider.getAuthor()?.headUrl ?: ""),
            "isOwner" to IxreNixManager.getInstance().isRoomOwner.toString(),
            "isAdmin" to IxreNixManager.getInstance().isRoomManager(UserInfoProvider.getUserId()).toString(),
        )
    }

    /**
     * A failed encoding gives an empty string, the same result as a missing value.
     */
    private fun encodeParam(value: String): String {
        return try {
            URLEncoder.encode(value, "UTF-8")
        } catch (e: Exception) {
            ""
        }
    }
}
