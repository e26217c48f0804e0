/*
 * Cursor adapter that builds each row by inflating a layout id with the system LayoutInflater,
 * using itemLayoutId for list rows and dropDownLayoutId for drop-down rows, while subclasses still
 * fill the views in bindView.
 */
package app.cursor;

import android.content.Context;
import androidx.cursoradapter.widget.CursorAdapter;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通过同一个布局资源创建条目视图和下拉视图的 {@link CursorAdapter}
 */

public abstract class InflatingCursorAdapter extends CursorAdapter {

    public LayoutInflater inflater;

    public int itemLayoutId;

    public int dropDownLayoutId;

    @Deprecated
    public InflatingCursorAdapter(Context context, int inflatingLayoutId,
                                  Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.itemLayoutId = inflatingLayoutId;
        // Both layout ids start as the same resource, but because the fields are public a caller
        // can point dropDownLayoutId at another layout after construction.
        this.dropDownLayoutId = inflatingLayoutId;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(itemLayoutId, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }
}
