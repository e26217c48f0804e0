package com.kuaishou.krn.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.debug.fragments.KdsDebugFaradayFragment;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.krn.init.KrnHisenseCommonParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.DebugSettings;

@RunWith(RobolectricTestRunner.class)
public class KdsDebugFaradayFragmentTest {

    @After
    public void tearDown() {
        DebugSettings.getInstance().enableKrnFaradayDataRecord(false);
    }

    @Test
    public void theRecordSwitchShowsTheSettingAndATapStoresTheNewOne() {
        Application app = RuntimeEnvironment.getApplication();
        KrnManager.get().init(app, null, new KrnHisenseCommonParams(app));
        DebugSettings.getInstance().enableKrnFaradayDataRecord(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new KdsDebugFaradayFragment()).commitNow();
        CompoundButton recordSwitch = activity.findViewById(R.id.krn_faraday_enable_data_record_switch)
                .findViewById(R.id.debug_switch);
        assertTrue(recordSwitch.isChecked());

        recordSwitch.performClick();

        assertFalse(recordSwitch.isChecked());
        assertFalse(DebugSettings.getInstance().isKrnFaradayDataRecordEnabled());
    }
}
