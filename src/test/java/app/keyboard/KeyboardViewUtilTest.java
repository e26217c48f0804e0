package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewUtilTest {

    @Test
    public void aPanelTakesTheLastSavedKeyboardHeightUnlessItAlreadyHasTheAskedHeight() {
        Context context = RuntimeEnvironment.getApplication();
        KeyboardUtil.saveKeyboardHeight(context, 777);

        View panel = new View(context);
        panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));

        // The panel is not laid out (height 0): asking for 0 changes nothing.
        assertFalse(KeyboardViewUtil.applyKeyboardHeight(panel, 0));
        assertEquals(10, panel.getLayoutParams().height);

        // Any other height brings the saved keyboard height, not the asked one.
        assertTrue(KeyboardViewUtil.applyKeyboardHeight(panel, 500));
        assertEquals(777, panel.getLayoutParams().height);
    }
}
