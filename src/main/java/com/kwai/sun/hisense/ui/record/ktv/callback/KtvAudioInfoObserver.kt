/*
 * Singleton that subscribes to Stannis audio info and turns each reported pitch frequency into a
 * rounded MIDI note number for a weakly held listener. register and unregister set both the
 * observer and the registration flag, in mirrored order. Because the listener is held by a
 * WeakReference, a collected listener silently stops receiving updates.
 */
package com.kwai.sun.hisense.ui.record.ktv.callback

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.AudioInfoObserver
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class KtvAudioInfoObserver : AudioInfoObserver {
    private val sampleRate = 1
    private var pitchKey = 0
    /**
     * Null when no listener is set; setCallback(null) clears it.
     */
    private var callbackRef: WeakReference<ICallback>? = null

    interface ICallback {
        fun onUpdatePitch(notePitch: Int)
    }

    fun setCallback(callback: ICallback?) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KtvAudioInfoObserver::class.java, "1")) return
        callbackRef = if (callback == null) {
            null
        } else WeakReference(callback)
    }

    fun register() {
        if (PatchProxy.applyVoid(null, this, KtvAudioInfoObserver::class.java, "2")) return
        // The observer is installed before the flag is turned on, and unregister turns the flag
        // off before removing the observer.
        Stannis.getInstance().registerAudioInfoObserver(this)
        Stannis.getInstance().setRegisterAudioInfoObserver(true)
    }

    fun unregister() {
        if (PatchProxy.applyVoid(null, this, KtvAudioInfoObserver::class.java, "3")) return
        Stannis.getInstance().setRegisterAudioInfoObserver(false)
        Stannis.getInstance().registerAudioInfoObserver(null)
    }

    override
    fun onGetAudioInfo(info: Map<Any, Any>?): Boolean {
        val result = PatchProxy.applyOneRefs(info, this, KtvAudioInfoObserver::class.java, "4")
        if (result != PatchProxyResult::class.java) return (result as Boolean)
        // Nothing is read from info unless a live listener exists; when one does, info must be
        // non-null and hold a Float at key pitchKey (0).
        callbackRef?.get()?.apply {
            val freq = (info!![pitchKey] as Float).toDouble()
            // Frequencies of 80 Hz or less report note 0.
            if (freq > 80) {
                // 计算音高
                val noteValue = (12000 * Math.log10(freq / 440.0) / Math.log10(2.0) + 69000.5).toFloat() / 1000
                val value = noteValue.roundToInt()
                onUpdatePitch(value)
            } else {
                onUpdatePitch(0)
            }
        }
        // Returns false every time the body runs.
        return false
    }

    companion object {

        @Volatile
        private var instance: KtvAudioInfoObserver? = null

        fun getInstance(): KtvAudioInfoObserver {
            val result = PatchProxy.apply(null, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) return (result as KtvAudioInfoObserver)
            // Double-checked locking; @Volatile makes the instance written inside the lock visible
            // to threads that read it without locking.
            if (instance == null) {
                synchronized(KtvAudioInfoObserver::class.java) {
                    if (instance == null) {
                        instance = KtvAudioInfoObserver()
                    }
                }
            }
            return instance!!
        }
    }
}
