package com.kwai.module.component;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextProviderTest {

    @Test
    public void anActivityHandedInIsKeptAsItsApplicationContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ContextProvider.INSTANCE.setAppContext(activity);

        assertSame(activity.getApplicationContext(), ContextProvider.INSTANCE.getContext());
    }
}
