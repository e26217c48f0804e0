package com.kwai.sun.hisense.ui.imp.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.util6.AppContextHolder;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.AppGlobals;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryViewTest {
    private SearchHistoryView view;
    private final List<String> searched = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false, "", 0, "", "");
        AppGlobals.init(app, false);
        GlobalData.initialize(app);
        GlobalData.setApplication(app);
        view = new SearchHistoryView(app);
        view.setHistoryKey("home_search_history");
        view.setOnSearchListener(searched::add);
    }

    private List<String> recentTags() {
        TagFlowLayout layout = view.findViewById(R.id.fl_recent_search);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            tags.add(((TextView) ((TagView) layout.getChildAt(i)).getTagView()).getText().toString());
        }
        return tags;
    }

    @Test
    public void showListsStoredQueriesNewestFirstAndATapSearchesIt() {
        view.show();
        view.addRecentSearch("a");
        view.addRecentSearch("b");
        view.addRecentSearch("a");

        view.show();

        assertEquals(Arrays.asList("a", "b"), recentTags());
        TagFlowLayout layout = view.findViewById(R.id.fl_recent_search);
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList("b"), searched);
    }

    @Test
    public void clearForgetsTheHistoryAndHidesTheSection() {
        view.show();
        view.addRecentSearch("a");
        view.show();

        view.findViewById(R.id.tv_clear_search).performClick();

        assertEquals(View.GONE, view.findViewById(R.id.fl_recent_search).getVisibility());
        view.show();
        assertEquals(View.GONE, view.findViewById(R.id.fl_recent_search).getVisibility());
    }
}
