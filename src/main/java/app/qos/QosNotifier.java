/*
 * Static entry points taking a live-player QoS listener plus either QoS info or a low-quality
 * reason; both bodies are empty, so calls have no effect.
 */
package app.qos;

import com.kwai.player.qos.KwaiQosInfo;
import com.kwai.video.waynelive.qosmoniter.LivePlayerQosListener;
import com.kwai.video.waynelive.qosmoniter.QosLowReason;

public final class QosNotifier {

    public static void notifyQosInfo(LivePlayerQosListener listener, KwaiQosInfo info) {
    }

    public static void notifyQosLowReason(LivePlayerQosListener listener, QosLowReason reason) {
    }
}
