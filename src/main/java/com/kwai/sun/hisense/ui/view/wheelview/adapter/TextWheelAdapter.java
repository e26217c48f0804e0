/*
 * Wheel adapter that shows each item as text in a WheelItemView, reusing the recycled view when
 * one is passed in.
 */
package com.kwai.sun.hisense.ui.view.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelItemView;

/**
 * Text Wheel 的adapter
 */

public class TextWheelAdapter<T> extends BaseWheelAdapter<T> {

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = convertView == null ? new WheelItemView(parent.getContext()) : convertView;
        WheelItemView view = (WheelItemView)convertView;
        T data = getItem(position);
        // CharSequence items are passed as they are; any other item goes through toString, so a
        // null item throws NullPointerException.
        if (data instanceof CharSequence) {
            view.setText((CharSequence) data);
        } else {
            view.setText(data.toString());
        }


        return convertView;
    }
}
