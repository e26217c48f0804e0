/*
 * Shows short, centered toasts with custom layouts, built on the application context from
 * AppContextHolder. The success and fail toasts put the message into the layout's R.id.message
 * view and do nothing for an empty message. The sing-chains success toast shows its layout without
 * setting any text. Each call inflates a new view and creates a new Toast.
 */
package app.toast

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.process2.AppContextHolder
import com.kwai.sun.hisense.R

object ToastHelper {
    fun showSuccessToast(msg: String) {
        // An empty message returns before anything is inflated, so no toast appears.
        if (msg.isEmpty()) return

        val ctx = AppContextHolder.getApplication()
        // Inflated without a parent because the Toast takes the view as its content.
        val view = LayoutInflater.from(ctx).inflate(R.layout.toast_rob_mak_success, null)
        view.findViewById<TextView>(R.id.message).text = msg
        val toast = Toast(ctx).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            setView(view)
        }
        toast.show()
    }

    fun showFailToast(msg: String) {
        if (msg.isEmpty()) return

        val ctx = AppContextHolder.getApplication()
        // Same steps as showSuccessToast, with only the layout changed.
        val view = LayoutInflater.from(ctx).inflate(R.layout.toast_sing_chains_fail, null)
        view.findViewById<TextView>(R.id.message).text = msg
        val toast = Toast(ctx).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            setView(view)
        }
        toast.show()
    }

    fun showSingChainsSuccessToast() {
        val ctx = AppContextHolder.getApplication()
        // The layout is shown as inflated; this toast never sets any text.
        val view = LayoutInflater.from(ctx).inflate(R.layout.toast_sing_chains_success, null)
        val toast = Toast(ctx).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            setView(view)
        }
        toast.show()
    }
}
