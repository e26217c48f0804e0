package com.kwai.hisense.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.login.DouyinLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Douyin's sign-in answer reaches its entry activity, which hands the code (or the error) to the Douyin login. */
@RunWith(RobolectricTestRunner.class)
public class DouYinEntryTest {
    @After
    public void signOut() {
        DouyinLogin.Companion.setAuthCode("");
        DouyinLogin.Companion.setErrorCode("");
    }

    @Test
    public void theAnswerSignsInOrCarriesTheError() {
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class);
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0));
        DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class,
                new Intent(answer).putExtra("auth_code", "c1")).setup().get();
        assertTrue(entry.isFinishing());
        DouyinLogin login = new DouyinLogin(RuntimeEnvironment.getApplication());
        assertEquals("c1", login.getCredential());
        assertTrue(login.isLoggedIn());

        // A cancelled sign-in carries its error code and no credential.
        entry = Robolectric.buildActivity(DouYinEntryActivity.class, new Intent(answer).putExtra("error_code", -2)).setup().get();
        assertTrue(entry.isFinishing());
        assertFalse(login.isLoggedIn());
        assertEquals("-2", DouyinLogin.Companion.getErrorCode());

        // An intent with no answer leaves the page to the user.
        entry = Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup().get();
        assertFalse(entry.isFinishing());
    }
}
