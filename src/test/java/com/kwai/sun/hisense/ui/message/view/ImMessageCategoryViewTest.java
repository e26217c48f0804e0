package com.kwai.sun.hisense.ui.message.view;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.util6.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A message center tab: its unread badge and the colour it takes as the pager slides onto it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessageCategoryViewTest {

    @Test
    public void theBadgeCapsAt99AndHidesAtZeroAndTheTabBlendsTowardSelected() {
        // the tab's number font is looked up through the app context holder
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        ImMessageCategoryView tab = new ImMessageCategoryView(RuntimeEnvironment.getApplication());
        tab.setText("评论");
        assertEquals("评论", tab.titleView.getText().toString());

        tab.setNum(150);
        assertEquals(View.VISIBLE, tab.numView.getVisibility());
        assertEquals("99+", tab.numView.getText().toString());
        tab.setNum(7);
        assertEquals("7", tab.numView.getText().toString());
        tab.setNum(0);
        assertEquals(View.GONE, tab.numView.getVisibility());

        tab.setSelectProgress(1f);
        assertEquals(tab.selectedTextColor, tab.titleView.getCurrentTextColor());
        assertEquals(tab.selectedBackgroundColor,
                ((GradientDrawable) tab.contentView.getBackground()).getColor().getDefaultColor());
        tab.setSelectProgress(0f);
        assertEquals(tab.normalTextColor, tab.titleView.getCurrentTextColor());
    }
}
