package compat

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts a service that will post its foreground notification (startForegroundService from Android 8). */
object ServiceStarter {
    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
