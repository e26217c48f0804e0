package guide

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.kwai.sun.hisense.R

/**
 * The grab-mic (SolteZa) play mode's rules, shown from the screen's description row.
 */
object GrabMicDescriptionHelper {

    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.ktv_grab_mic_description_title)
            .setMessage(R.string.ktv_grab_mic_description)
            .setPositiveButton(R.string.wealth_level_up_confirm, null)
            .show()
    }
}
