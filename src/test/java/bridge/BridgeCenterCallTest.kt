package bridge

import android.os.Bundle
import bridge.context.BridgeContext
import bridge.event.EventReporter
import bridge.permission.PermissionResult
import bridge2.BridgeModule
import bridge2.LoadCallback
import bridge3.ImvBridgeContext
import bridge.config.BridgeConfig
import bridgesupport.BridgeExceptionHandler
import bridgesupport.BridgeJsonHelper
import com.kwai.bridge.BridgeCenter
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.bridge.exception.BridgeInvokeException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeCenterCallTest {

    class CalcModule : BridgeModule {
        override val nameSpace: String = "calc"

        @Bridge("sum", notifySuccess = true)
        fun sum(@Param("a") a: Int, @Param("b") b: Int): Int = a + b

        @Bridge("echo")
        fun echo(context: BridgeContext, @Param("") all: String, callback: LoadCallback<Any>) {
            callback.onSuccess(context.bizId + ":" + all)
        }

        @Bridge("count", notifySuccess = true)
        fun count(@Param("") all: JSONObject): Int = all.length()

        @Bridge("refuse")
        fun refuse(): Unit = throw BridgeInvokeException(42, "nope")

        @Bridge("crash")
        fun crash(): Unit = throw IllegalStateException("boom")
    }

    class Recorder : LoadCallback<Any?> {
        var result: Any? = null
        var code: Int? = null
        var message: String? = null
        override fun onSuccess(result: Any?) { this.result = result }
        override fun onError(code: Int, msg: String?, errorData: Bundle?) { this.code = code; message = msg }
    }

    @Before
    fun setUp() {
        BridgeCenter.init(
            BridgeConfig.Builder()
                .setJsonHelper(BridgeJsonHelper())
                .setGlobalContext(ImvBridgeContext())
                .setExceptionHandler(BridgeExceptionHandler())
                .build()
        )
        BridgeCenter.registerModule(CalcModule::class.java, CalcModule())
    }

    @Test
    fun callReadsParamsRunsTheModulesMethodAndReportsItsResult() {
        val sum = Recorder()
        BridgeCenter.call(null, "calc", "sum", "{\"a\":2,\"b\":3}", sum)
        assertEquals(5, sum.result)
        assertNull(sum.code)

        val echo = Recorder()
        BridgeCenter.call(null, "calc", "echo", "{\"x\":1}", echo)
        assertEquals("imv:{\"x\":1}", echo.result)
    }

    @Test
    fun blankParamsGiveAWholeParamsObjectAnEmptyObject() {
        val r = Recorder()
        BridgeCenter.call(null, "calc", "count", "", r)
        assertEquals(0, r.result)
        assertNull(r.code)
    }

    @Test
    fun unknownBridgeIsReportedAsNotFound() {
        val r = Recorder()
        BridgeCenter.call(null, "calc", "missing", "{}", r)
        assertEquals(200, r.code)
        assertEquals("bridge not found", r.message)
    }

    @Test
    fun businessErrorKeepsItsCodeAndOtherErrorsAreReportedAs300() {
        val refused = Recorder()
        BridgeCenter.call(null, "calc", "refuse", "{}", refused)
        assertEquals(42, refused.code)
        assertEquals("nope", refused.message)

        val crashed = Recorder()
        BridgeCenter.call(null, "calc", "crash", "{}", crashed)
        assertEquals(300, crashed.code)
    }

    @Test
    fun callingContextCanDenyTheCall() {
        val denying = object : com.kwai.bridge.context.AbsBridgeContext() {
            override val bizId = "page"
            override val context = null
            override fun getEventReporter() = object : EventReporter {
                override fun check(context: BridgeContext?, nameSpace: String, methodName: String) =
                    PermissionResult(methodName != "sum", 403, "denied")
            }
        }
        val r = Recorder()
        BridgeCenter.call(denying, "calc", "sum", "{\"a\":1,\"b\":1}", r)
        assertEquals(403, r.code)
        assertEquals("denied", r.message)
        assertNull(r.result)
    }
}
