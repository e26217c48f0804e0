/*
 * Runs as an app-init task that exercises the Azeroth2 middleware: init calls initNetwork,
 * initLogger and initLog in that order. initNetwork enqueues an asynchronous GET on the OkHttp
 * client obtained from Azeroth2 and hands the outcome to NetworkCallback. The two logging steps
 * each write one entry through objects obtained from Azeroth2.
 */
package app.push2

import android.os.Process
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object AzerothInitializer : AppInitTask {

    override fun init() {
        if (PatchProxy.applyVoid(null, this, AzerothInitializer::class.java, "1")) {
            return
        }

        "Azeroth has init ${com.kwai.middleware.azeroth.a_2.d().g()} in ${Process.myPid()}"
        initNetwork()
        initLogger()
        initLog()
    }

    fun initLog() {
        if (PatchProxy.applyVoid(null, this, AzerothInitializer::class.java, "4")) {
            return
        }

        val logger = Azeroth2.o()
        "Azeroth log has init $logger"
        logger.debug("AtlasAzeroth log has init")
    }

    fun initLogger() {
        if (PatchProxy.applyVoid(null, this, AzerothInitializer::class.java, "3")) {
            return
        }

        val logger = Azeroth2.t()
        "Azeroth logger has init $logger"
        // The logger may be null, in which case the safe call writes nothing; the payload is an
        // empty JSON object.
        logger?.m("atlas", "ATLAS_AZEROTH_LOGGER", "{}")
    }

    fun initNetwork() {
        if (PatchProxy.applyVoid(null, this, AzerothInitializer::class.java, "2")) {
            return
        }

        val okHttpClient = Azeroth2.x().b()
        "Azeroth network has init $okHttpClient"
        // enqueue returns at once, so the next line runs before NetworkCallback receives any
        // result.
        okHttpClient.newCall(Request.Builder().get().url("https://www.company.example/").build()).enqueue(
            NetworkCallback()
        )
        Azeroth2.x().c()
    }

    class NetworkCallback : Callback {

        override fun onFailure(call: Call, e: IOException) {
            if (PatchProxy.applyVoidTwoRefs(call, e, this, NetworkCallback::class.java, "1")) {
                return
            }

            "Azeroth net fail ${e.message}"
        }

        override fun onResponse(call: Call, response: Response) {
            if (PatchProxy.applyVoidTwoRefs(call, response, this, NetworkCallback::class.java, "2")) {
                return
            }

            "Azeroth net success ${response.code}"
            // Closing the response releases its body and connection; onFailure has no response to
            // release.
            response.close()
        }
    }
}
