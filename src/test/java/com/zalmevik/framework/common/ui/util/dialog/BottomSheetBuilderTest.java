package com.zalmevik.framework.common.ui.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kwai.sun.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetBuilderTest {

    @Test
    public void aTappedRowRunsItsListenerAndClosesTheSheetUnlessKeptOpen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<String> tapped = new ArrayList<>();
        BottomSheetDialog dialog = new BottomSheetBuilder(activity)
                .setTitle("头像")
                .addItem(new BottomSheetBuilder.ItemBuilder("拍照").setKeepOpen(true)
                        .setListener(tapped::add).build())
                .addItem(new BottomSheetBuilder.ItemBuilder("从相册选择").setMessage("最多一张")
                        .setListener(tapped::add).build())
                .create(activity);
        dialog.show();
        assertEquals("头像", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        ListView list = dialog.findViewById(R.id.dialog_list);
        FrameLayout parent = new FrameLayout(activity);
        View keptOpen = list.getAdapter().getView(0, null, parent);
        View closes = list.getAdapter().getView(1, null, parent);
        assertEquals(View.GONE, keptOpen.findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.VISIBLE, closes.findViewById(R.id.tv_message).getVisibility());

        keptOpen.performClick();
        assertTrue(dialog.isShowing());
        closes.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("拍照", "从相册选择"), tapped);
    }
}
