package com.kwai.kop.debug.uicomponents;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.kwai.sun.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchBoxTest {

    @Test
    public void clearEmptiesTheQueryHidesItselfAndSearchesAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchBox box = new SearchBox(activity);
        List<String> searches = new ArrayList<>();
        box.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searches.add(box.getText());
            }
            return true;
        });
        View clear = box.findViewById(R.id.clearButton);
        EditText query = box.findViewById(R.id.searchBundleEt);

        query.setText("kop");
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();

        assertEquals("", box.getText());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        assertEquals(1, searches.size());
        assertEquals("", searches.get(0));
    }
}
