/*
 * Sets up the resource download SDK at app start, only when the process name is unknown or this is
 * the push process, and then starts a remote resource preload. ResourceDownloadEnv is the provider
 * handed to the SDK. It places files under the external cache directory, supplies the shared Gson
 * and has no DNS resolver. Each time it is asked for a download config, it returns a new
 * ResourceDownloadCdnReporter.
 */
package com.kwai.sun.hisense.init.module

import android.app.Application
import app.init.InitModule
import app.util6.JsonUtils
import com.google.gson.Gson
import com.kwai.middleware.resourcemanager.ResourceSdk
import com.kwai.middleware.resourcemanager.download.config.DownloadConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager
import com.kwai.video.hodor.ResourceDownloadTask
import com.velbeno.httpdns.DnsResolver
import java.io.File
import resource.download2.ResourceProvider

class ResourceDownloadInitModule : InitModule() {

    private val tag = "ResourceDownloadInit"

    override fun onCreateApp(application: Application) {
        if (PatchProxy.applyVoidOneRefs(
                application,
                this,
                ResourceDownloadInitModule::class.java,
                "1"
            )
        ) {
            return
        }

        super.onCreateApp(application)
        // In any other process the module stops after super.onCreateApp, so ResourceSdk gets no
        // provider and no preload starts there.
        if (InitModule.isProcessNameUnknown() || InitModule.isPushProcess()) {
            ResourceSdk.h.l(
                ResourceDownloadEnv(
                    application,
                    this@ResourceDownloadInitModule
                )
            )
            // The preload starts only after the provider has been passed to ResourceSdk.h.l.
            RemoteResourceManager.getInstance.preload()
        }
    }

    private class ResourceDownloadEnv(
        private val application: Application,
        private val module: ResourceDownloadInitModule
    ) :
        ResourceProvider {
        override fun getFile(
            subPath: String
        ): File? {
            val result = PatchProxy.applyOneRefs(
                subPath,
                this,
                ResourceDownloadEnv::class.java,
                "1"
            )
            // subPath is resolved under the external cache directory, so "fonts/a.ttf" becomes
            // externalCacheDir/fonts/a.ttf. If getExternalCacheDir returns null, java.io.File
            // treats subPath as a path on its own.
            return if (result != PatchProxyResult::class.java) (result as File?) else File(application.getExternalCacheDir(), subPath)
        }

        override fun getDownloadConfig(): DownloadConfig.Config? {
            val result = PatchProxy.apply(
                null,
                this,
                ResourceDownloadEnv::class.java,
                "3"
            )
            // A new reporter is built on each call. It keeps a reference to the owning module.
            return if (result != PatchProxyResult::class.java) (result as DownloadConfig.Config?) else ResourceDownloadCdnReporter(
                module
            )
        }

        override fun getGson(): Gson? {
            val result = PatchProxy.apply(
                null,
                this,
                ResourceDownloadEnv::class.java,
                "2"
            )
            return if (result != PatchProxyResult::class.java) (result as Gson?) else JsonUtils.getGson()
        }

        override fun getDnsResolver(): DnsResolver? {
            return null
        }

        private class ResourceDownloadCdnReporter(private val module: ResourceDownloadInitModule) :
            DownloadConfig.Config {
            /**
             * super.a runs first. The rest of the body only assembles the report text from
             * downloadConfig and info, and each null shows up as "null".
             */
            override fun a(
                downloadConfig: DownloadConfig,
                info: ResourceDownloadTask.TaskInfo?
            ) {
                if (PatchProxy.applyVoidTwoRefs(
                        downloadConfig,
                        info,
                        this,
                        ResourceDownloadCdnReporter::class.java,
                        "1"
                    )
                ) {
                    return
                }

                super.a(downloadConfig, info)
                module.tag
                // The report text is built but never emitted
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("onCdnReport:")
                stringBuilder.append(" downloadConfig=")
                stringBuilder.append(downloadConfig)
                stringBuilder.append(" info=")
                stringBuilder.append(info)
            }
        }
    }
}
