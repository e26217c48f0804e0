package app.bridge3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.kwai.kanas.Kanas;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util6.AppContextHolder;
import toast.ToastDispatcher;
import track.AnalyticsDispatcher;

@RunWith(RobolectricTestRunner.class)
public class SharedModuleRegistrarsTest {

    @Before
    public void setUp() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
    }

    @Test
    public void sharedModuleExposureIsReportedAsACustomStat() {
        AnalyticsRegistrar.INSTANCE.register();

        AnalyticsDispatcher.INSTANCE.elementExposure("kmp_banner", Collections.singletonMap("pos", "1"), true);

        assertTrue(Kanas.get().events().contains("custom kmp_banner {pos=1}"));
    }

    @Test
    public void sharedModuleToastIsShownByTheAppToast() {
        ToastRegistrar.INSTANCE.register();

        ToastDispatcher.INSTANCE.showToast("saved");
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message);
        assertEquals("saved", message.getText().toString());
    }
}
