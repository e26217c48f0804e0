/*
 * Wheel adapter that fills a WheelItemView with each WheelData item's id and name, reusing any
 * recycled view.
 */
package com.kwai.sun.hisense.ui.view.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.sun.hisense.ui.view.wheelview.common.WheelData;
import com.kwai.sun.hisense.ui.view.wheelview.widget.WheelItemView;

public class WheelDataAdapter extends BaseWheelAdapter<WheelData> {

    private Context context;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new view uses the context field when it is set and the parent's context otherwise; a
        // reused view must be a WheelItemView or the cast fails.
        view = view == null ? new WheelItemView(context != null ? context : parent.getContext()) : view;
        WheelItemView v = (WheelItemView)view;
        v.setItemId(items.get(position).getId());
        v.setText(items.get(position).getName());
        return view;
    }
}
