package resource

import com.kwai.sun.hisense.manager.remoteresource.IResourceDownloadListener

/**
 * Remote resources kept on the device, each asked for by its type (its material id): fetch the
 * list and download what is missing, download one, where one lies and whether it is there.
 */
interface ResourceManager {
    fun preload()

    fun requestResource(resourceType: String)

    fun addListener(listener: IResourceDownloadListener)

    fun removeListener(listener: IResourceDownloadListener)

    fun getResourcePath(resourceType: String): String?

    fun isResourceReady(resourceType: String): Boolean
}
