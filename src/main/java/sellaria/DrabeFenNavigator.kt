package sellaria

import android.content.Context

import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenDetailActivity
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui.DrabeFenDetailV2Activity

import app.bridge6.UserProfileProvider
import app.ui.constants.WebUrls
import service.ServiceLocator

/**
 * 颜值超级组队入口管理工具类
 * 用于管理老版本和新版本（v2）的跳转控制
 *
 * 灰度开关：通过 FeatureFlags 控制
 * - false：使用老版本 DrabeFenDetailActivity
 * - true：使用新版本 DrabeFenDetailV2Activity
 */
object DrabeFenNavigator {

    /**
     * 获取颜值超级组队详情页路由
     * @return 根据灰度开关返回对应版本的路由 URL
     */
    fun getDetailSchemeUrl(): String {
        // Reads the same flag as openDetail, on every call, so the route and a direct start pick
        // the same version.
        return if (FeatureFlags.isDetailV2Enabled()) {
            "hisense://social/super_team_detail_v2"
        } else {
            "hisense://social/super_team_detail"
        }
    }

    /**
     * 构建颜值超组队详情页跳转 URL
     * @param from 来源标识
     * @return 完整的跳转 URL
     */
    fun buildDetailUrl(from: String?): String {
        // The user profile extra "enableRecoBand" picks between two square URLs; when it is absent
        // the group square is used.
        val baseUrl = if (ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableRecoBand", false)) WebUrls.OBVEREX_SQUARE_URL else WebUrls.GROUP_SQUARE_URL
        // Joined with "&", so the base URL must already carry a query string. A null or empty from
        // returns the base unchanged.
        return if (!from.isNullOrEmpty()) {
            "$baseUrl&from=$from"
        } else {
            baseUrl
        }
    }

    /**
     * 打开颜值超组队详情页
     * 根据灰度开关自动选择老版本或新版本
     *
     * @param context 上下文
     * @param id 组队 ID
     * @param isScrollFeed 是否是上下滑
     * @param position 在数据流中的下标
     * @param from 来源标识
     */
    fun openDetail(
        context: Context,
        id: String,
        isScrollFeed: String = "0",
        position: Int = 0,
        from: String = ""
    ) {
        // The defaults "0", 0 and "" are passed on as they are to whichever activity starts.
        if (FeatureFlags.isDetailV2Enabled()) {
            DrabeFenDetailV2Activity.start(context, id, isScrollFeed, position, from)
        } else {
            DrabeFenDetailActivity.start(context, id, isScrollFeed, position, from)
        }
    }
}
