package app.pkg.listener

import android.content.Intent
import app.support.intExtra
import app.support.stringExtra
import com.kwai.wake.pojo.Element
import com.kwai.wake.pojo.PkgModel
import com.google.gson.JsonObject

/**
 * define request to handle
 * @param sessionId the session id
 */
class SessionRequest(
    val sessionId: String, val callback: JsonObject?,
    val pkgModel: PkgModel, val element: Element, val intent: Intent
) {

    //package name
    var packageName: String? = ""

    //sub package from the intent extras
    var subPkg: String? = ""

    //maximum times, defaults to 1
    var maxTimes: Int = 1

    /**
     * Overwrites the field defaults. packageName becomes null when the intent has no explicit
     * package, and maxTimes falls back to 1 without the extra.
     */
    init {
        packageName = intent.getPackage()
        subPkg = intent.stringExtra("sub_pkg")
        maxTimes = intent.intExtra("max_times", 1)
    }
}
