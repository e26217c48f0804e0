package com.zalmevik.component.album.loader;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gallery's duration filter: the tighter of each bound wins and 0 means no bound. */
@RunWith(RobolectricTestRunner.class)
public class BucketMediaLoaderHelperTest {

    private BucketMediaLoaderHelper helper(long maxDuration, long minDuration) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return new BucketMediaLoaderHelper(activity, 2, maxDuration, minDuration);
    }

    @Test
    public void boundsCombineTheCallersAndTheHelpersLimits() {
        assertEquals("3000 <= duration and duration <= 10000",
                helper(0, 3000).buildDurationSelection(10000, 0));
        assertEquals("5000 <= duration and duration <= 8000",
                helper(8000, 3000).buildDurationSelection(10000, 5000));
    }

    @Test
    public void noLowerBoundDropsEmptyVideosAndNoUpperBoundIsUnlimited() {
        assertEquals("0 < duration and duration <= " + Long.MAX_VALUE,
                helper(0, 0).buildDurationSelection(0, 0));
    }
}
