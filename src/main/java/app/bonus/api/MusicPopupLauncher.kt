/*
 * Shows the music produce dialog for a KsMusicPopup: showIfNeeded skips it on the app's first
 * launch, while showDialog always builds a new KsMusicProduceDialog, binds the popup and shows it.
 */
package app.bonus.api

import android.app.Activity
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.model.produce.KsMusicPopup
import com.zalmevik.features.produce.entrance.dialog.KsMusicProduceDialog
import service.ServiceLocator

object MusicPopupLauncher {

    fun showIfNeeded(activity: Activity, body: KsMusicPopup) {
        if (!ServiceLocator.get(AppFeatureApi::class.java).isFirstLaunch()) {
            showDialog(activity, body)
        }
    }

    fun showDialog(activity: Activity, body: KsMusicPopup) {
        val dialog = KsMusicProduceDialog(activity)
        dialog.bind(body).show()
    }
}
