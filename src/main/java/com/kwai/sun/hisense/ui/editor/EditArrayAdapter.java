package com.kwai.sun.hisense.ui.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.hisense.R;

import java.lang.reflect.Array;

/**
 * Lists the items of one array of the project for EditProjectActivity, each with a delete button.
 * Adding and deleting replace the array with a new one of the new length; getArray hands it back.
 */
public class EditArrayAdapter extends BaseAdapter {
    public interface OnArrayClickListener {
        void onArrayItemEditClicked(Object object);

        void onArrayItemDeleted(int position, Object object);
    }

    private final Context context;
    private OnArrayClickListener listener;
    private Object array;

    public EditArrayAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnArrayClickListener listener) {
        this.listener = listener;
    }

    public void setObject(Object array) {
        this.array = array;
        notifyDataSetChanged();
    }

    public Object getArray() {
        return array;
    }

    /** Appends a new item: a new message, or the primitive's zero. */
    public void addOne() {
        int length = Array.getLength(array);
        Class<?> type = array.getClass().getComponentType();
        Object grown = Array.newInstance(type, length + 1);
        System.arraycopy(array, 0, grown, 0, length);
        if (!type.isPrimitive()) {
            try {
                Array.set(grown, length, type == String.class ? "" : type.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        setObject(grown);
    }

    public void deleteOne(int position) {
        int length = Array.getLength(array);
        Object shrunk = Array.newInstance(array.getClass().getComponentType(), length - 1);
        System.arraycopy(array, 0, shrunk, 0, position);
        System.arraycopy(array, position + 1, shrunk, position, length - position - 1);
        setObject(shrunk);
    }

    @Override
    public int getCount() {
        return array == null ? 0 : Array.getLength(array);
    }

    @Override
    public Object getItem(int position) {
        return Array.get(array, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        final Object item = getItem(position);
        TextView name = new TextView(context);
        name.setPadding(24, 24, 24, 24);
        name.setText(position + ": " + EditObjectAdapter.describe(item));
        name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onArrayItemEditClicked(item);
            }
        });
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(context);
        delete.setText(R.string.edit_project_delete);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onArrayItemDeleted(position, item);
            }
        });
        row.addView(delete);
        return row;
    }
}
