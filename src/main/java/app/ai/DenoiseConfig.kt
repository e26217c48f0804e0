package app.ai

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.bridge6.UserProfileProvider
import service.ServiceLocator

/**
 * AI 降噪等级配置类.
 *
 * 负责管理 AI 降噪功能的开关状态以及降噪等级的解析逻辑。
 * 采用单例模式（object），在应用内全局共享配置。
 * 
 * 主要功能：
 * 1. 维护 AI 降噪功能的开关状态（aiDenoiseEnabled）
 * 2. 根据音频编辑数据和开关状态解析最终的降噪等级
 */
object DenoiseConfig : Any() {

    /** AI 降噪功能开关，读取配置项 enableAiDenoise，缺省为关闭 (false) */
    var aiDenoiseEnabled: Boolean = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableAiDenoise", false)

    /**
     * 根据音频数据解析并返回最终的降噪等级.
     *
     * 业务逻辑优先级：
     * 1. 如果启用了自动调音（AutoTune），则不进行降噪（返回 0）。
     * 2. 如果启用了AI演唱（AiSong），本地降噪返回 0。
     * 3. 如果 AI 降噪总开关关闭，返回 0。
     * 4. 否则使用音频数据中配置的超级降噪等级（superDenoiseLevel）。
     *
     * @param editData 包含音频处理配置信息的数据模型.
     * @return 最终的降噪等级，0 表示不降噪.
     */
    fun resolveDenoiseLevel(editData: BrileDexData): Int {
        // A patched result replaces this whole method; the checks below run only when the proxy
        // returns the PatchProxyResult sentinel.
        val obj = PatchProxy.applyOneRefs(editData, this, DenoiseConfig::class.java, "1")
        if (obj != PatchProxyResult::class.java) {
            return (obj as Number).toInt()
        }
        if (editData.isUseAutoTune()) {
            return 0
        }
        if (editData.isUseAiSong()) {
            return 0
        }
        // The switch is read from the user profile once, when this object is created; afterwards
        // it changes only through this var.
        return if (!aiDenoiseEnabled) 0 else editData.superDenoiseLevel
    }
}
