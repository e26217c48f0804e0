package com.kwai.video.kwaiplayer_debug_tools.view_model.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;

import com.kwai.sun.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KwaiPlayerDialogViewTest {

    @Test
    public void theCheckedChoiceReadsBackAsItsRank() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KwaiPlayerDialogView view = new KwaiPlayerDialogView(activity);

        ((RadioButton) view.findViewById(R.id.rg_dialog_single_item_2)).setChecked(true);

        assertEquals(2, KwaiPlayerDialogView.rgResourceIdSwitchToInt(view.getSelectRank()));
    }

    @Test
    public void anUnknownRankChecksTheFirstChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KwaiPlayerDialogView view = new KwaiPlayerDialogView(activity);

        view.setSelectRank(12345);

        assertEquals(R.id.rg_dialog_single_item_0, view.mRadioGroupQualityRank.getCheckedRadioButtonId());
        assertEquals(0, KwaiPlayerDialogView.rgResourceIdSwitchToInt(view.getSelectRank()));
    }
}
