package com.kwai.sun.hisense.ui.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the public fields of one project message as "name = value" rows for EditProjectActivity.
 * A tap on a primitive field asks for a number, on a String for a file, and on anything else
 * (a nested message or an array) opens it.
 */
public class EditObjectAdapter extends BaseAdapter {
    public interface OnObjectClickListener {
        void onObjectItemEditClicked(Field field, Object object);

        void onNumberObjectClicked(Field field, Object object);

        void onStringObjectClicked(Field field, Object object);
    }

    private final Context context;
    private OnObjectClickListener listener;
    private Object object;
    private final List<Field> fields = new ArrayList<>();

    public EditObjectAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnObjectClickListener listener) {
        this.listener = listener;
    }

    public void setObject(Object object) {
        this.object = object;
        fields.clear();
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fields.size();
    }

    @Override
    public Field getItem(int position) {
        return fields.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(24, 24, 24, 24);
        final Field field = fields.get(position);
        Object value = null;
        try {
            value = field.get(object);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        view.setText(field.getName() + " = " + describe(value));
        final Object fieldValue = value;
        view.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (field.getType().isPrimitive()) {
                listener.onNumberObjectClicked(field, object);
            } else if (field.getType() == String.class) {
                listener.onStringObjectClicked(field, object);
            } else {
                listener.onObjectItemEditClicked(field, fieldValue);
            }
        });
        return view;
    }

    static String describe(Object value) {
        if (value == null) {
            return "null";
        }
        if (value.getClass().isArray()) {
            return value.getClass().getComponentType().getSimpleName() + "["
                    + java.lang.reflect.Array.getLength(value) + "]";
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof Character) {
            return String.valueOf(value);
        }
        return value.getClass().getSimpleName();
    }
}
