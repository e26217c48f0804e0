/*
 * Shows an anti-fraud alert whose confirm button stays disabled through a countdown, then sends a
 * one-time acknowledgement for the room when it is confirmed. show builds the dialog,
 * bindConfirmClick installs the real click handler, and startCountdown runs a one-second
 * CountDownTimer that relabels the button through updateButtonText until confirming is allowed.
 * The dialog, timer, canConfirm and confirmSent flags and request subscriptions are shared across
 * these methods. release cancels and resets all of them.
 */
package app.antifraud

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.data.model.JoinRoomConfigInfo
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.room.api2.ServiceRegistry

class AntiFraudDialogController {

    private var dialog: AlertDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private val disposables = CompositeDisposable()
    private var canConfirm = false
    private var confirmSent = false

    fun show(
        activity: FragmentActivity,
        antiFraudInfo: JoinRoomConfigInfo.SummerRiskRoomAntiFraudPopupInfo?,
        roomId: String,
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val popupInfo = antiFraudInfo ?: return
        // A dialog that is already visible is kept, and the new popup info is dropped rather than
        // replacing it.
        if (dialog?.isShowing == true) {
            return
        }

        // Reset per popup, so each newly shown dialog can send one acknowledgement.
        confirmSent = false
        dialog = AlertDialog.Builder(activity)
            .setTitle(popupInfo.title)
            .setMessage(popupInfo.content)
            .setPositiveButton(popupInfo.confirmText) { _, _ -> }
            .setCanceledOnTouchOutside(false)
            .show()

        bindConfirmClick(dialog!!, roomId)
        startCountdown(dialog!!, popupInfo.popupDurationSec, popupInfo.confirmText)
    }

    fun release() {
        // The timer is cancelled first so no later tick or finish touches the dialog being
        // dismissed; clearing the disposables also drops any pending acknowledgement request.
        cancelCountdown()
        disposables.clear()
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
        canConfirm = false
        confirmSent = false
    }

    private fun bindConfirmClick(dialog: AlertDialog, roomId: String) {
        val button =
            dialog.builder?.positiveButton
                ?: return
        // If the color state list resolves to null, the button keeps its default text color.
        ContextCompat.getColorStateList(dialog.context, R.color.ktv_selector_anti_fraud_dialog_button_text)
            ?.let { button.setTextColor(it) }
        button.setOnClickListener {
            // Clicks during the countdown are ignored even if the button is somehow enabled.
            if (!canConfirm) {
                return@setOnClickListener
            }
            cancelCountdown()
            // Guards against repeated taps before dismissal sending the acknowledgement more than
            // once.
            if (!confirmSent) {
                confirmSent = true
                reportConfirm(roomId)
            }
            dialog.dismiss()
        }
    }

    private fun startCountdown(
        dialog: AlertDialog,
        durationSec: Int,
        confirmText: String?,
    ) {
        cancelCountdown()
        // A zero or negative duration enables confirming at once with the plain confirm text.
        if (durationSec < 1) {
            canConfirm = true
            updateButtonText(dialog, 0, confirmText)
            return
        }
        canConfirm = false
        updateButtonText(dialog, durationSec, confirmText)
        // Int times 1_000L is computed as Long, so large second counts do not overflow Int.
        countDownTimer = object : CountDownTimer(durationSec * 1_000L, TICK_INTERVAL_MS) {
            override fun onTick(millisUntilFinished: Long) {
                // Skips ticks from a timer whose dialog was replaced or is no longer visible.
                if (this@AntiFraudDialogController.dialog !== dialog || !dialog.isShowing) {
                    return
                }
                // Rounds up to whole seconds: 2300 ms left gives (2300 + 999) / 1000 = 3, and 1000
                // ms gives 1, so the label never shows 0 before onFinish.
                val remain = ((millisUntilFinished + 999) / 1_000).toInt()
                updateButtonText(dialog, remain, confirmText)
            }

            override fun onFinish() {
                if (this@AntiFraudDialogController.dialog !== dialog || !dialog.isShowing) {
                    return
                }
                canConfirm = true
                updateButtonText(dialog, 0, confirmText)
            }
        }.start()
    }

    private fun updateButtonText(dialog: AlertDialog, remainSec: Int, confirmText: String?) {
        val button =
            dialog.builder?.positiveButton
                ?: return
        // Enabled state follows the label: any positive remaining time keeps the button disabled.
        button.isEnabled = remainSec <= 0
        // A null confirm text becomes an empty label.
        val fallbackText = confirmText.orEmpty()
        button.text =
            if (remainSec > 0) {
                // The format resource receives the confirm text and the remaining seconds, in that
                // order.
                dialog.context.getString(
                    R.string.ktv_room_anti_fraud_dialog_button_countdown,
                    fallbackText,
                    remainSec,
                )
            } else {
                fallbackText
            }
    }

    private fun reportConfirm(roomId: String) {
        // With no room id, no acknowledgement request is made.
        if (roomId.isEmpty()) {
            return
        }
        val params = HashMap<String, Any>()
        params["roomId"] = roomId
        val disposable =
            ServiceRegistry.getRoomService()
                .ackAntiFraudSafetyPopup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    {},
                )
        disposables.add(disposable)
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        private const val TICK_INTERVAL_MS = 1_000L
    }
}
