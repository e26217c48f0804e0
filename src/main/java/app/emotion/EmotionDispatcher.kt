/*
 * Forwards emotion and text send requests to one listener held by a process-wide object.
 * setListener replaces that listener, and passing null makes both dispatch methods do nothing.
 */
package app.emotion

import com.kwai.robust.PatchProxy

object EmotionDispatcher {
    private var listener: EmotionListener? = null

    fun setListener(listener: EmotionListener?) {
        this.listener = listener
    }

    fun dispatchEmotion(emotionString: String, targetId: String, index: Int) {
        // If the patch proxy reports support and its call returns true, the method returns before
        // the listener is reached. The "1" and "2" arguments differ between the two methods.
        if (PatchProxy.isSupport(
                EmotionDispatcher::class.java
            ) && PatchProxy.applyVoidThreeRefs(
                emotionString,
                targetId,
                index,
                this,
                EmotionDispatcher::class.java,
                "1"
            )
        ) return
        // With no listener set, the request is dropped.
        listener?.apply {
            sendEmotion(emotionString, targetId, index)
        }
    }

    fun dispatchText(text: String, targetId: String, type: Int) {
        if (PatchProxy.isSupport(EmotionDispatcher::class.java)
            && PatchProxy.applyVoidThreeRefs(
                text,
                targetId,
                type,
                this,
                EmotionDispatcher::class.java,
                "2"
            )
        ) return
        listener?.apply {
            sendText(text, targetId, type)
        }
    }
}
