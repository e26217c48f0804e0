package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import app.util6.ClickThrottle;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor_mv.publish.display.model.TopicSugResponse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The topic suggestion rows: the create-topic row, the work counts and a tap. */
@RunWith(RobolectricTestRunner.class)
public class TopicSugAdapterTest {

    private static TopicSugResponse.TopicSugItem item(long id, String name, int videoCount) {
        TopicSugResponse.TopicSugItem item = new TopicSugResponse.TopicSugItem();
        item.id = id;
        item.name = name;
        item.videoCount = videoCount;
        return item;
    }

    @Test
    public void firstNewTopicRowOffersCreationAndTapHandsTheTopicOn() {
        Context context = RuntimeEnvironment.getApplication();
        Object[] tapped = new Object[1];
        TopicSugAdapter adapter = new TopicSugAdapter(context, (holder, data) -> tapped[0] = data);
        TopicSugResponse.TopicSugItem fresh = item(0L, "新话题", 0);
        TopicSugResponse.TopicSugItem quiet = item(7L, "旧话题", 0);
        adapter.setData(Arrays.asList(fresh, quiet));
        FrameLayout parent = new FrameLayout(context);

        TopicSugAdapter.TopicSugViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        TopicSugAdapter.TopicSugViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals("新话题", ((TextView) first.itemView.findViewById(R.id.tv_search_title)).getText().toString());
        assertEquals("创建新话题", ((TextView) first.itemView.findViewById(R.id.tv_publish_cnt)).getText().toString());
        assertEquals("", ((TextView) second.itemView.findViewById(R.id.tv_publish_cnt)).getText().toString());
        // the click throttle is shared app-wide: a tap of an earlier test must not swallow this one
        ClickThrottle.lastClickTime = 0;
        second.itemView.performClick();
        assertSame(quiet, tapped[0]);
    }
}
