package jsbridge

import com.kwai.sun.hisense.util.AppGlobals
import com.kwai.sun.hisense.util.token.TokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthParamCacheTest {

    @Test
    fun refreshTakesTheSignedInUsersFieldsFromTheRequestCookie() {
        val app = RuntimeEnvironment.getApplication()
        AppGlobals.init(app, false)
        TokenStore.getInstance().init(app)
        TokenStore.getInstance().setUserId("e1")
        TokenStore.getInstance().setNewUserId("u1")
        TokenStore.getInstance().setSalt("st")
        TokenStore.getInstance().setPassToken("pt")

        // The web page's auth params come through AppFeatureApi.getHeaders (the app's request cookie fields).
        AuthParamCache.INSTANCE.refreshAuthParams()

        val params = AuthParamCache.INSTANCE.authParams
        assertEquals(setOf("did", "eUserId", "userId", "imv.api_st", "passToken"), params.keys)
        assertTrue(params["did"]!!.startsWith("ANDROID_"))
        assertEquals(listOf("e1", "u1", "st", "pt"), listOf(params["eUserId"], params["userId"], params["imv.api_st"], params["passToken"]))
    }
}
