/*
 * Turns play/pause presses from media-button intents into single, double or triple tap callbacks
 * by timing them with delayed messages on a main-looper handler. On each press the pending message
 * decides the step: none queues a delayed single tap, a pending single tap becomes a delayed
 * double tap, and a pending double tap becomes an immediate triple tap. A single or double tap is
 * reported only once the double-tap timeout passes with no further press.
 */
package com.kwai.sun.hisense.component.miniplayer.notification

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * Detects presses of the play/pause media button and reports them to the listener as single, double or triple taps
 */
class PlayPauseButtonHelper(private val tapListener: ButtonTapListener) {

    /**
     * Assigned in init with the main looper, so tap callbacks run on the main thread whichever
     * thread calls handleMediaButton.
     */
    private val tapHandler: TapHandler

    /**
     * Returns null when the intent holds no play/pause key event, false for a key event other than a press
     * and true once the press has been handled.
     */
    fun handleMediaButton(mediaButtonEvent: Intent): Boolean? {
        val keyEvent = mediaButtonEvent.getParcelableExtra<KeyEvent?>(Intent.EXTRA_KEY_EVENT)
        // A null event matches neither key code, so isPlayOrPause is false and the method returns
        // null.
        val isPlayOrPause = (keyEvent?.keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyEvent?.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        if (keyEvent != null && isPlayOrPause) {
            // Only ACTION_DOWN counts, so the ACTION_UP of the same press adds no second tap.
            if (keyEvent.action != KeyEvent.ACTION_DOWN) return false
            // With timeout T: a press at 0 queues SINGLE for T; a press at 0.1T swaps it for
            // DOUBLE due at 1.1T; a third press before then swaps DOUBLE for TRIPLE at once.
            if (tapHandler.hasMessages(MSG_SINGLE_TAP)) {
                tapHandler.removeMessages(MSG_SINGLE_TAP)
                tapHandler.sendEmptyMessageDelayed(
                    MSG_DOUBLE_TAP,
                    ViewConfiguration.getDoubleTapTimeout().toLong()
                )
            } else if (tapHandler.hasMessages(MSG_DOUBLE_TAP)) {
                tapHandler.removeMessages(MSG_DOUBLE_TAP)
                // Triple is the last level, so it is sent with no delay; a later press finds no
                // single or double pending and starts over.
                tapHandler.sendEmptyMessage(MSG_TRIPLE_TAP)
            } else {
                tapHandler.sendEmptyMessageDelayed(
                    MSG_SINGLE_TAP,
                    ViewConfiguration.getDoubleTapTimeout().toLong()
                )
            }

            return true
        }

        return null
    }

    interface ButtonTapListener {
        fun onSingleTap();

        fun onDoubleTap();

        fun onTripleTap();
    }

    private inner class TapHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_SINGLE_TAP) {
                tapListener.onSingleTap()
            }

            if (msg.what == MSG_DOUBLE_TAP) {
                tapListener.onDoubleTap()
            }

            if (msg.what == MSG_TRIPLE_TAP) {
                tapListener.onTripleTap()
            }
        }
    }

    companion object {
        private const val MSG_SINGLE_TAP = 1
        private const val MSG_DOUBLE_TAP = 2
        private const val MSG_TRIPLE_TAP = 3
    }

    init {
        tapHandler = TapHandler(Looper.getMainLooper())
    }

}
