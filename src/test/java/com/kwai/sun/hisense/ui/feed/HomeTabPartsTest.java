package com.kwai.sun.hisense.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.view.ImportCategoryView;
import com.kwai.sun.hisense.util.dialog.RewardDialog;
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The parts the home tab shows: its tab titles, the reward popup and the reward toast.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPartsTest {

    @Test
    public void tabTitleShowsSelectionAndBlendsWhileScrolling() {
        ImportCategoryView title = new ImportCategoryView(RuntimeEnvironment.getApplication());
        title.setNormalColor(Color.BLACK);
        title.setSelectedColor(Color.WHITE);
        title.setText("推荐");
        TextView text = title.findViewById(R.id.tv_text);
        View icon = title.findViewById(R.id.iv_icon);
        View split = title.findViewById(R.id.view_split);

        title.onSelected(0, 2);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.VISIBLE, split.getVisibility());

        title.onDeselected(0, 2);
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        // the icon keeps its room, the split line does not
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(View.GONE, split.getVisibility());

        title.onEnter(0, 2, 0.5f, true);
        assertEquals(Color.argb(255, 127, 127, 127), text.getCurrentTextColor());
        assertEquals("推荐", text.getText().toString());
    }

    @Test
    public void rewardPopupRunsItsActionsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        List<Dialog> given = new ArrayList<>();
        RewardDialog dialog = new RewardDialog(activity, () -> {
            calls.add("close");
            return Unit.INSTANCE;
        }).setCoins(50).setBonusCoins(0).setButton("收下", d -> {
            given.add(d);
            return Unit.INSTANCE;
        });
        dialog.show();

        TextView coins = dialog.findViewById(R.id.tv_reward_coins);
        assertEquals("+50 金币", coins.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_reward_bonus).getVisibility());

        dialog.findViewById(R.id.tv_reward_button).performClick();
        assertEquals(1, given.size());
        assertSame(dialog, given.get(0));
        assertTrue(calls.isEmpty());

        dialog.findViewById(R.id.iv_reward_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, calls.size());
    }

    @Test
    public void rewardToastSitsOnTheActivityAndLeavesAfterItsTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();

        new ReceiveGiftSuccessResultView(activity).showText(new SpannableString("领取成功！"), null);
        assertEquals(before + 1, content.getChildCount());
        TextView text = content.getChildAt(before).findViewById(R.id.tv_receive_gift_result);
        assertNotNull(text);
        assertEquals("领取成功！", text.getText().toString());

        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(before, content.getChildCount());
    }
}
