package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/**
 * A titled dialog that lists the given items, one a row (AppFeatureApi.createListDialog).
 */
public class ListDialog extends AlertDialog {
    public ListDialog(Activity activity, List<String> items, String title) {
        super(activity);
        setTitle(title);
        android.widget.ListView list = new android.widget.ListView(activity);
        list.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        setView(list);
    }
}
