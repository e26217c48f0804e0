package com.kwai.sun.hisense.ui.new_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.new_editor.subtitle.LyricRecognitionDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor's confirm dialog and the lyric recognition dialog, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class EditorDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        app.util6.AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmTapRunsOnlyTheConfirmListenerAndCloses() {
        List<String> calls = new ArrayList<>();
        EditConfirmDialog dialog = new EditConfirmDialog(activity)
                .setOnConfirmClickListener(() -> calls.add("confirm"))
                .setOnCancelClickListener(() -> calls.add("cancel"));
        dialog.show();
        View confirm = dialog.findViewById(R.id.confirm_btn);
        View cancel = dialog.findViewById(com.kwai.hisense.R.id.cancel_btn);
        assertTrue(confirm.isSelected());

        confirm.performClick();

        assertEquals(List.of("confirm"), calls);
        assertTrue(confirm.isSelected());
        assertFalse(cancel.isSelected());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelTapMovesTheSelectionAndCloses() {
        List<String> calls = new ArrayList<>();
        EditConfirmDialog dialog = new EditConfirmDialog(activity)
                .setOnCancelClickListener(() -> calls.add("cancel"));
        dialog.show();
        View confirm = dialog.findViewById(R.id.confirm_btn);
        View cancel = dialog.findViewById(com.kwai.hisense.R.id.cancel_btn);

        cancel.performClick();

        assertEquals(List.of("cancel"), calls);
        assertTrue(cancel.isSelected());
        assertFalse(confirm.isSelected());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recognitionDialogShowsRetryTipsOnlyWhenAsked() {
        LyricRecognitionDialog first = LyricRecognitionDialog.newInstance(activity, false);
        first.show();
        assertEquals(View.GONE, first.findViewById(R.id.retry_tips).getVisibility());

        LyricRecognitionDialog retry = LyricRecognitionDialog.newInstance(activity, true);
        retry.show();
        assertEquals(View.VISIBLE, retry.findViewById(R.id.retry_tips).getVisibility());
    }

    @Test
    public void recognitionTapStartsRecognitionAndCloses() {
        List<String> calls = new ArrayList<>();
        LyricRecognitionDialog dialog = LyricRecognitionDialog.newInstance(activity, false)
                .setListener(() -> calls.add("start"));
        dialog.show();

        dialog.findViewById(R.id.recognition_btn).performClick();

        assertEquals(List.of("start"), calls);
        assertFalse(dialog.isShowing());
    }
}
