package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwai.sun.hisense.ui.common.model.CheckUpdateResponse;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import upgrade.UpgradeChecker;
import upgrade.UpgradeGlobals;
import upgrade.UpgradeResponse;

/** An upgrade check hands the server's checkupdate answer on as the release version it offers. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {
    private UpgradeResultInfo result;
    private Throwable error;

    @After
    public void tearDown() {
        UpgradeGlobals.requester = null;
    }

    private void check(UpgradeResponse answer) {
        UpgradeGlobals.requester = () -> (listener, manual, beta) -> listener.onSuccess(answer);
        new UpgradeChecker.UpgradeCheckTask((info, err) -> {
            result = info;
            error = err;
        }, true, false).doInBackground();
    }

    @Test
    public void serverVersionBecomesTheOfferedRelease() {
        CheckUpdateResponse server = new CheckUpdateResponse();
        server.canUpgrade = true;
        server.versionCode = 420;
        server.versionName = "4.2.0";
        server.versionMsg = "fixes";
        server.versionTitle = "New version";
        server.downloadUrl = "https://example.org/app.apk";
        server.forceUpgrade = 1;

        check(DefaultUpgradeRequester.toUpgradeResponse(server));

        assertNull(error);
        assertTrue(result.canUpgrade);
        assertEquals(420, result.versionCode);
        assertEquals("4.2.0", result.versionName);
        assertEquals("fixes", result.versionMsg);
        assertEquals("New version", result.versionTitle);
        assertEquals("https://example.org/app.apk", result.downloadUrl);
        assertTrue(result.forceUpgrade);
    }

    @Test
    public void noAnswerIsReportedAsAnError() {
        check(null);
        assertNull(result);
        assertEquals("Content is null", error.getMessage());
    }
}
