package bridge4

import bridge.config.BridgeConfig
import bridge.context.BridgeContext
import bridge2.BridgeHandler
import bridge2.LoadCallback
import bridge3.ImvBridgeContext
import bridgesupport.BridgeJsonHelper
import com.kwai.bridge.BridgeCenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeManagerTest {

    @Test
    fun bridgeNamesAreListedWithoutAGlobalNamespaceAlias() {
        BridgeCenter.init(
            BridgeConfig.Builder()
                .setJsonHelper(BridgeJsonHelper())
                .setGlobalContext(ImvBridgeContext())
                .build()
        )
        val manager = BridgeManager()
        manager.registerBridge("calc", "sum", object : BridgeHandler<Any> {
            override fun invoke(context: BridgeContext, paramsStr: String, callback: LoadCallback<Any>?) {}
        })

        assertEquals(mapOf("calc" to listOf("sum")), manager.getBridgeNames())
    }
}
