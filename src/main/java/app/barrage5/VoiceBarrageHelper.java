package app.barrage5;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageSkin;

/**
 * 语音弹幕辅助类
 */
public final class VoiceBarrageHelper {

    /**
     * 语音弹幕点击回调，空实现
     * 
     * @param listener 语音弹幕皮肤点击监听器
     * @param voice 语音弹幕数据
     */
    public static void handleVoiceBarrageClick(
            VoiceBarrageSkin.OnVoiceBarrageSkinClickListener listener,
            VoiceBarrage voice) {
    }
}
