/*
 * Keeps process-wide state for the team page background in one object. setWall stores the wall and
 * copies its images into a list, setNormalBackground stores a fallback URL, and getBackgroundUrl
 * prefers the first copied image over that fallback. The customization counts are read from the
 * stored wall on each call.
 */
package sellaria

import com.zalmevik.framework.common.model.userinfo.DrabeFenBackground
import com.zalmevik.framework.common.model.userinfo.DrabeFenWall

/**
 * 超级组队背景管理工具类
 * 负责管理超级组队页面的背景图片信息
 */
object DrabeFenBackgroundManager {

    private var wall: DrabeFenWall? = null
    private val backgrounds = ArrayList<DrabeFenBackground>()
    private var normalBackground: String? = ""

    /**
     * 设置 DrabeFenWall 数据，自动更新背景信息
     */
    fun setWall(drabeFenWall: DrabeFenWall?) {
        wall = drabeFenWall
        // Clearing first means a wall that is null or has no images leaves no earlier images
        // behind, so getBackgroundUrl falls back to the normal background.
        backgrounds.clear()
        drabeFenWall?.images?.let {
            backgrounds.addAll(it)

        }
    }

    /**
     * 设置普通背景图片
     */
    fun setNormalBackground(normalBackground: String) {
        this.normalBackground = normalBackground

    }

    /**
     * 获取当前背景图片 URL
     * 优先返回自定义背景的第一张图片，如果没有则返回普通背景
     */
    fun getBackgroundUrl(): String? {
        return if (backgrounds.isEmpty()) {
            normalBackground
        } else {
            // With images present, the normal background is never used; a first image that lacks a
            // url or an imageUrl yields an empty string instead.
            backgrounds[0].url?.imageUrl ?: ""
        }
    }

    /**
     * 判断是否有自定义背景图片
     */
    fun hasBackgrounds(): Boolean {
        return backgrounds.isNotEmpty()
    }

    /**
     * 获取背景图片列表
     */
    fun getBackgrounds(): List<DrabeFenBackground> = backgrounds

    /**
     * 获取普通背景图片
     */
    fun getNormalBackground(): String? = normalBackground

    /**
     * 获取剩余可自定义次数
     */
    fun getRemainingCustomCount(): Int {
        val totalCount = wall?.bgCustomizationCount ?: 0
        val usedCount = wall?.bgCustomizationUsedCount ?: 0
        // A missing wall or a missing count reads as 0; for example, a total of 3 with 1 used
        // returns 2.
        return totalCount - usedCount
    }

    /**
     * 获取总的自定义次数
     */
    fun getBgCustomizationCount(): Int {
        return wall?.bgCustomizationCount ?: 0
    }

}
