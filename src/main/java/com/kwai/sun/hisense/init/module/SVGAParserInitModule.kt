/*
 * Prepares SVGA animation playback at app start. It sets up a file-backed SVGACache, the shared
 * SVGAParser, CacheModule and SvgaCacheManager, in that order. It then installs the platform HTTP
 * response cache in the app's cache directory.
 */
package com.kwai.sun.hisense.init.module

import android.app.Application
import android.net.http.HttpResponseCache
import app.cache3.CacheModule
import app.fragments.SvgaCacheManager
import app.init.InitModule
import com.kwai.robust.PatchProxy
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import java.io.File
import java.io.IOException

class SVGAParserInitModule : InitModule() {
    override fun onCreateApp(application: Application) {
        if (PatchProxy.applyVoidOneRefs(
                application,
                this,
                SVGAParserInitModule::class.java,
                "1"
            )
        ) {
            return
        }

        SVGACache.onCreate(
            application,
            SVGACache.Type.FILE
        )
        SVGAParser.shareParser().init(
            application
        )
        CacheModule.initialize()
        SvgaCacheManager.init(application)
        // The cache lives in cacheDir/http and is capped at 64 MiB, which is 67,108,864 bytes,
        // computed as an Int and then widened to Long. If install throws IOException, the stack
        // trace is printed and start-up continues without an HTTP cache.
        try {
            //初始化系统层http磁盘缓存
            HttpResponseCache.install(
                File(
                    application.cacheDir, "http"
                ),
                (1024 * 1024 * 64).toLong()
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
