package com.kwai.sun.hisense.ui.imp.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;

import app.util6.AppContextHolder;

import com.kwai.sun.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NormalCategoryViewTest {
    @Test
    public void onlyTheSelectedSingTabShowsItsMark() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
        NormalCategoryView tab = new NormalCategoryView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        tab.setText("热歌");
        View mark = tab.findViewById(R.id.view_indicator);

        tab.onSelected(1, 3);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("热歌", tab.getTitleView().getText().toString());

        tab.onDeselected(1, 3);
        assertEquals(View.INVISIBLE, mark.getVisibility());
    }
}
