package shared

import app.util.provider.CachedProvider

/** Makes the one SharedService. */
class SharedServiceProvider : CachedProvider<SharedService>() {
    override fun createInstance(): SharedService = object : SharedService {}
}
