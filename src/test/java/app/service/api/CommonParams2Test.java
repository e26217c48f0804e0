package app.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import account.token.UserTokenManager;
import app.util6.AppContextHolder;
import app.util8.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class CommonParams2Test {

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
        UserTokenManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signedInUserAddsItsIdsAndPassToken() {
        UserTokenManager tokens = UserTokenManager.getInstance();
        tokens.setUserId("1001");
        tokens.setNewUserId("n1001");
        tokens.setPassToken("pass");

        Map<String, String> params = CommonParams2.getParams();

        assertEquals("n1001", params.get("userId"));
        assertEquals("pass", params.get("passToken"));
        assertEquals("test", params.get("appver"));
        assertTrue(CommonParams2.getEncodedParams().contains("passToken=pass"));
    }

    @Test
    public void signedOutUserSendsNoUserParams() {
        UserTokenManager.getInstance().setUserId("");

        Map<String, String> params = CommonParams2.getParams();

        assertFalse(params.containsKey("userId"));
        assertFalse(params.containsKey("passToken"));
        assertTrue(params.containsKey("coldStartClientTs"));
    }
}
