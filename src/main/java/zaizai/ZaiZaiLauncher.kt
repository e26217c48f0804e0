package zaizai

import android.app.Activity
import android.net.Uri
import service.ServiceLocator

/** Opens the zaizai page (the IMVZaiZaiBuilder bundle) for a chat's target user, with the chat's zaizai status. */
object ZaiZaiLauncher {

    @JvmStatic
    fun open(activity: Activity, userId: String, source: String) {
        ServiceLocator.build("hisense://app/link")
            .withParam(
                "router_request_build_uri",
                "imv://krn?bundleId=IMVZaiZaiBuilder&componentName=ZaiZaiHome&targetUid=$userId&zaizaiStatus=${Uri.encode(source)}"
            )
            .start(activity)
    }
}
