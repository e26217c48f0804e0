package com.kuaishou.krn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.debug.fragments.KdsDebugFaradayFragment;
import com.kuaishou.krn.debug.fragments.KdsDebugHomeFragment;
import com.kuaishou.krn.debug.fragments.KdsDebugKxbFragment;
import com.kuaishou.krn.debug.fragments.KdsDebugViewContainerFragment;
import com.kwai.kanas.Kanas;
import com.kwai.kop.debug.page.KopBizDebugEntranceActivity;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.krn.init.KrnHisenseCommonParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import settings.DebugSettings;

@RunWith(RobolectricTestRunner.class)
public class KdsDebugFaradayFragmentTest {

    @After
    public void tearDown() {
        DebugSettings.getInstance().enableKrnFaradayDataRecord(false);
        DebugSettings.getInstance().enableLoadErrorTip(false);
        DebugSettings.getInstance().enableOfflineJsRedBoxDialog(false);
    }

    private static FragmentActivity show(Fragment page) {
        Application app = RuntimeEnvironment.getApplication();
        KrnManager.get().init(app, null, new KrnHisenseCommonParams(app));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    @Test
    public void theRecordSwitchShowsTheSettingAndATapStoresTheNewOne() {
        DebugSettings.getInstance().enableKrnFaradayDataRecord(true);
        FragmentActivity activity = show(new KdsDebugFaradayFragment());
        CompoundButton recordSwitch = activity.findViewById(R.id.krn_faraday_enable_data_record_switch)
                .findViewById(R.id.debug_switch);
        assertTrue(recordSwitch.isChecked());

        recordSwitch.performClick();

        assertFalse(recordSwitch.isChecked());
        assertFalse(DebugSettings.getInstance().isKrnFaradayDataRecordEnabled());
    }

    @Test
    public void theFaultTolerancePageShowsEachSettingAndATapStoresItsRowOnly() {
        DebugSettings.getInstance().enableOfflineJsRedBoxDialog(true);
        FragmentActivity activity = show(new KdsDebugViewContainerFragment());
        CompoundButton errorTip = activity.findViewById(R.id.enable_load_error_tip_switch).findViewById(R.id.debug_switch);
        CompoundButton redBox = activity.findViewById(R.id.open_offline_red_box_switch).findViewById(R.id.debug_switch);
        assertFalse(errorTip.isChecked());
        assertTrue(redBox.isChecked());

        errorTip.performClick();

        assertTrue(DebugSettings.getInstance().isLoadErrorTipEnabled());
        assertTrue(DebugSettings.getInstance().isOfflineJsRedBoxDialogEnabled());
        assertFalse(DebugSettings.getInstance().isForceLowVersionCompatTipEnabled());
    }

    @Test
    public void theKxbRowOpensTheBundleDebugEntrance() {
        FragmentActivity activity = show(new KdsDebugKxbFragment());

        activity.findViewById(R.id.react_kxb_view).performClick();

        assertEquals(KopBizDebugEntranceActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomePageReportsItsTabEachTimeItComesBackOnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        KrnManager.get().init(app, null, new KrnHisenseCommonParams(app));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new KdsDebugHomeFragment()).commitNow();
        String expected = "custom krn_debug_page_action {\"tabName\":\""
                + app.getString(R.string.krn_outside_debug_tool) + "\"}";
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Kanas.get().addCustomStatEvent("marker", "before resume");

        controller.pause().resume();

        List<String> events = Kanas.get().events();
        assertEquals(expected, events.get(events.size() - 1));
    }
}
