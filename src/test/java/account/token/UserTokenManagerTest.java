package account.token;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class UserTokenManagerTest {
    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
    }

    @Test
    public void tokensStoredByOneManagerAreReadByTheNext() {
        UserTokenManager first = new UserTokenManager();
        first.setUserId("1001");
        first.setPassToken("pass");
        first.setSsecurity("sec");
        first.setSalt("salt");

        UserTokenManager next = new UserTokenManager();
        assertEquals("1001", next.getUserId());
        assertEquals("pass", next.getPassToken());
        assertEquals("sec", next.getSsecurity());
        assertEquals("salt", next.getSalt());
        // Never stored: the getters give "" rather than null.
        assertEquals("", next.getNewUserId());
    }
}
