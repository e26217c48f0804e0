package app.usercenter;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class UserProfileCacheTest {

    @Test
    public void storedProfileOfTheStoredUserIsFoundByANewCache() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        AppContextHolder.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("new_user_id", "42").putString("42new_user_info", "{}").commit();

        assertNotNull(new UserProfileCache().getProfile());
    }
}
