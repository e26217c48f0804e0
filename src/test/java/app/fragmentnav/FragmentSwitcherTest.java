package app.fragmentnav;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.fragments.FragmentTransactions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editor's bottom panels: added hidden, one shown at a time, all hidden together. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSwitcherTest {

    private FragmentManager manager;
    private FragmentSwitcher switcher;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager = activity.getSupportFragmentManager();
        switcher = new FragmentSwitcher(android.R.id.content, manager);
    }

    @Test
    public void addedPanelsStayHiddenUntilOneIsShownAndShowingHidesTheOthers() {
        Fragment subtitle = new Fragment();
        Fragment filter = new Fragment();
        switcher.add("subtitle", subtitle).add("filter", filter);
        manager.executePendingTransactions();
        assertTrue(subtitle.isAdded());
        assertTrue(subtitle.isHidden());
        assertFalse(switcher.hasVisibleFragment());

        switcher.show("subtitle", true, 0, 0);
        manager.executePendingTransactions();
        assertFalse(subtitle.isHidden());
        assertTrue(filter.isHidden());
        assertTrue(switcher.hasVisibleFragment());

        switcher.show("filter", true, 0, 0);
        manager.executePendingTransactions();
        assertTrue(subtitle.isHidden());
        assertFalse(filter.isHidden());

        // Hiding all (the panel's exit) keeps the fragments so a tab can show them again.
        switcher.setAnimations(0, 0);
        manager.executePendingTransactions();
        assertFalse(switcher.hasVisibleFragment());
        switcher.show("filter", true, 0, 0);
        manager.executePendingTransactions();
        assertFalse(filter.isHidden());
    }

    @Test
    public void addingUnderATagInUseReplacesTheOldFragment() {
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        switcher.add("bg", first);
        manager.executePendingTransactions();
        switcher.add("bg", second);
        manager.executePendingTransactions();
        assertFalse(first.isAdded());
        assertTrue(second.isAdded());
    }

    @Test
    public void transactionHelpersAddHideShowAndReplaceByTag() {
        Fragment page = new Fragment();
        FragmentTransactions.addFragment(manager, page, android.R.id.content);
        manager.executePendingTransactions();
        assertTrue(page.isAdded());

        FragmentTransactions.hideFragmentAnimated(manager, "Fragment", false);
        manager.executePendingTransactions();
        assertTrue(page.isHidden());
        FragmentTransactions.showFragmentAnimated(manager, "Fragment", false);
        manager.executePendingTransactions();
        assertFalse(page.isHidden());

        Fragment other = new Fragment();
        FragmentTransactions.addFragmentSimple(manager, other, "other", android.R.id.content);
        manager.executePendingTransactions();
        assertFalse(page.isAdded());
        assertTrue(other.isAdded());

        FragmentTransactions.detachFragmentAnimated(manager, "other", false);
        manager.executePendingTransactions();
        assertNull(manager.findFragmentByTag("other"));
    }

    @Test
    public void aPageAddedAfterTheScreenSavedItsStateIsStillAdded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().pause().stop().get();
        FragmentManager stopped = activity.getSupportFragmentManager();
        assertTrue(stopped.isStateSaved());
        Fragment page = new Fragment();
        FragmentTransactions.addFragment(stopped, page, android.R.id.content);
        stopped.executePendingTransactions();
        assertTrue(page.isAdded());
    }
}
