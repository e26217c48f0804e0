package com.kwai.sun.hisense.ui.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import com.zalmevik.components.feed.common.model.FeedInfo;

import app.util6.AppContextHolder;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gift taps on a video add up: the overlay counts them until the batch is sent. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftSuccessResultViewTest {

    @Test
    public void secondTapShowsTheBatchCount() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SendGiftSuccessResultView view = new SendGiftSuccessResultView(activity, unsent -> Unit.INSTANCE, new FeedInfo());
        TextView count = view.findViewById(R.id.tv_send_gift_result);

        view.showResult(activity.getWindow(), "v1");
        assertEquals(View.INVISIBLE, count.getVisibility());

        view.showResult(activity.getWindow(), "v1");
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("X 2", count.getText().toString());
    }
}
