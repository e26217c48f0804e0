package com.kwai.sun.hisense.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.kwai.hisense.R;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The project editor: open a project's array, add an item, type a number, and get the edited project back. */
@RunWith(RobolectricTestRunner.class)
public class EditProjectTest {

    private static EditProjectActivity open(EditorSdk2.VideoEditorProject project) {
        Intent intent = new Intent().putExtra(EditProjectActivity.PROJECT_TAG, MessageNano.toByteArray(project));
        ActivityController<EditProjectActivity> controller = Robolectric.buildActivity(EditProjectActivity.class, intent);
        return controller.setup().get();
    }

    /** Taps the row of the shown message that holds the named field. */
    private static void tapField(EditProjectActivity activity, String name) {
        ListView list = activity.findViewById(R.id.listView);
        EditObjectAdapter adapter = (EditObjectAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getName().equals(name)) {
                adapter.getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static EditorSdk2.VideoEditorProject update(EditProjectActivity activity) throws Exception {
        activity.findViewById(R.id.updateBtn).performClick();
        assertEquals(EditProjectActivity.EDIT_PROJECT_RESULT_CODE, shadowOf(activity).getResultCode());
        return EditorSdk2.VideoEditorProject.parseFrom(
                shadowOf(activity).getResultIntent().getByteArrayExtra(EditProjectActivity.PROJECT_TAG));
    }

    @Test
    public void addedTrackAndTypedWidthComeBack() throws Exception {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[] {new EditorSdk2.TrackAsset()};
        EditProjectActivity activity = open(project);
        TextView type = activity.findViewById(R.id.typeTv);
        assertEquals("VideoEditorProject", type.getText().toString());

        tapField(activity, "trackAssets");
        assertEquals("TrackAsset", type.getText().toString());
        activity.findViewById(R.id.addBtn).performClick();
        // Back writes the grown array into the project before showing it again.
        activity.findViewById(R.id.backBtn).performClick();
        assertEquals("VideoEditorProject", type.getText().toString());

        tapField(activity, "projectOutputWidth");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1080");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        EditorSdk2.VideoEditorProject edited = update(activity);
        assertEquals(2, edited.trackAssets.length);
        assertEquals(1080, edited.projectOutputWidth);
    }

    @Test
    public void numberThatDoesNotParseLeavesTheField() throws Exception {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.projectOutputHeight = 720;
        EditProjectActivity activity = open(project);

        tapField(activity, "projectOutputHeight");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(720, update(activity).projectOutputHeight);
    }
}
