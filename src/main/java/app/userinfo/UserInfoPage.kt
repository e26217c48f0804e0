/*
 * Holds one page of author records parsed by Gson, accepting alternate key names, and reports
 * through hasMore whether the cursor points to another page.
 */
package app.userinfo

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class UserInfoPage {
    @SerializedName(value = "userInfos", alternate = ["list", "users"])
    var userInfos: List<AuthorInfo>? = null

    @SerializedName(value = "nextCursor", alternate = ["cursor"])
    var nextCursor: String? = null

    fun hasMore(): Boolean {
        val result: Any? = PatchProxy.apply(
            null, this, UserInfoPage::class.java, "1"
        )
        if (result !== PatchProxyResult::class.java) {
            return (result as Boolean)
        }
        // A null, empty or "-1" cursor all mean there is no further page.
        return !nextCursor.isNullOrEmpty() && nextCursor != "-1"
    }
}
