package notification.prompt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;
import prompt.PromptStore;

@RunWith(RobolectricTestRunner.class)
public class NotificationPopupTest {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        PromptStore.getInstance().setLastPromptTime(0L);
        PromptStore.getInstance().setPromptCount(0L);
    }

    private void setNotificationsEnabled(boolean enabled) {
        NotificationManager manager =
                AppContextHolder.getContext().getSystemService(NotificationManager.class);
        shadowOf(manager).setNotificationsEnabled(enabled);
    }

    @Test
    public void promptShowsAtMostOnceADayAndThreeTimesWhileNotificationsAreOff() {
        setNotificationsEnabled(false);
        assertTrue(NotificationPopup.shouldShowPrompt());

        NotificationPopup.recordPromptShown(false);
        assertFalse(NotificationPopup.shouldShowPrompt());

        PromptStore.getInstance().setLastPromptTime(System.currentTimeMillis() - 2 * DAY_MS);
        assertTrue(NotificationPopup.shouldShowPrompt());

        PromptStore.getInstance().setPromptCount(3L);
        assertFalse(NotificationPopup.shouldShowPrompt());
    }

    @Test
    public void alwaysPopShowDoesNotCountOrStartTheDayGap() {
        setNotificationsEnabled(false);
        NotificationPopup.recordPromptShown(true);
        assertTrue(NotificationPopup.shouldShowPrompt());
    }

    @Test
    public void noPromptWhileNotificationsAreOn() {
        setNotificationsEnabled(true);
        assertFalse(NotificationPopup.shouldShowPrompt());
    }
}
