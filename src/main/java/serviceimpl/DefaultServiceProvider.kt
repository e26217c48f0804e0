package serviceimpl

import app.loadmode.ServiceContainer
import app.loadmode.ServiceProvider
import com.kwai.kop.Kop
import kop.ksk.bridge.KskAssetBridge

/** The bundle engine's services, made from the app's Kop config. */
class DefaultServiceProvider : ServiceProvider {
    override fun getServices(): ServiceContainer = KskAssetBridge.toKskConfig(Kop.resolveConfig())
}
