/*
 * Logs krn page lifecycle events under the "ReactNative" tag. attach stores the context in the
 * inherited mKrnContext. The load-start and page-created callbacks use it to build a
 * KrnErrorEvent, which they serialize with Gson, so attach must run before they can log anything.
 */
package com.zalmevik.component.krn.init

import app.krn.context.KrnContext
import app.upload.model.KrnErrorEvent
import app.logging2.Logger2
import com.google.gson.Gson
import com.kuaishou.krn.listener.KrnBaseRequestListener
import com.kuaishou.krn.model.LaunchModel

class KrnHisenseExceptionCluesListener : KrnBaseRequestListener() {
    companion object {
        const val KEY = "krn"
    }

    override fun attach(krnContext: KrnContext) {
        mKrnContext = krnContext
    }

    override fun onBundleLoadStart() {
        // Nothing is logged if attach has not stored a context yet.
        mKrnContext?.let {
            val str = Gson().toJson(KrnErrorEvent(it))
            Logger2.ImLogger.info("ReactNative", " onBundleLoadStart $str")
        }
    }

    override fun onPageCreated(launchModel: LaunchModel) {
        mKrnContext?.let {
            val str = Gson().toJson(KrnErrorEvent(it))
            Logger2.ImLogger.info("ReactNative", "onPageCreated $str")
        }
    }

    /**
     * Unlike the two callbacks above, this one does not check mKrnContext and passes it to
     * KrnErrorEvent as it is.
     */
    override fun onPageDestroy() {
        Logger2.ImLogger.info("ReactNative", "onPageDestroy ${Gson().toJson(
            KrnErrorEvent(
                mKrnContext
            ))}")

    }
}
