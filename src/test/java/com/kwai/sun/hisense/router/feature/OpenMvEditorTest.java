package com.kwai.sun.hisense.router.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor_mv.BrileDexActivity;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OpenMvEditorTest {
    @Test
    public void openMvEditorStartsTheMvEditorWithItsEditData() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BrileDexData data = new BrileDexData();

        new AppFeatureApiImpl().openMvEditor(activity, data, false, null);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BrileDexActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1200, started.requestCode);
        assertFalse(started.intent.getBooleanExtra("from_draft", true));
        assertNotNull(Parcels.unwrap(started.intent.getParcelableExtra("edit_data")));

        BrileDexActivity editor = Robolectric.buildActivity(BrileDexActivity.class, started.intent).setup().get();
        assertFalse(editor.isFinishing());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tab_layout).getVisibility());
    }
}
