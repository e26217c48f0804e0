package com.kwai.sun.hisense.ui.recoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiAdapterPresenterTest {

    /** The recorder panel's presenter gets its views through its binder and shares the free height out as margins. */
    @Test
    public void freeHeightOfThePanelGoesToTheMargins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setId(R.id.screenRecorderBottomPanel);
        View seekbar = child(panel, R.id.seekbarLayout, 60);
        View record = child(panel, R.id.recordBtn, 100);
        child(panel, R.id.iv_close, 0);
        activity.setContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));

        PresenterV2 presenters = new PresenterV2();
        presenters.add(new UiAdapterPresenter());
        presenters.create(panel);
        presenters.bind();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(60, ((ViewGroup.MarginLayoutParams) seekbar.getLayoutParams()).topMargin);
        assertEquals(60, ((ViewGroup.MarginLayoutParams) record.getLayoutParams()).topMargin);
    }

    private static View child(LinearLayout panel, int id, int height) {
        View view = new View(panel.getContext());
        view.setId(id);
        panel.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
