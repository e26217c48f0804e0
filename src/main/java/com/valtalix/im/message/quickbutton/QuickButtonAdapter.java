/*
 * Binds a list of quick-reply strings to button rows inflated from item_quick_button. Creation and
 * binding go through public helper methods, so each step can be called or overridden on its own.
 */
package com.valtalix.im.message.quickbutton;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwai.module.component.im.R;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.velbeno.utility.ViewUtils;

public class QuickButtonAdapter extends BaseRecyclerAdapter<String, QuickButtonViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull QuickButtonViewHolder holder, int position) {
        bindQuickViewHolder(holder, position);
    }

    @NonNull
    @Override
    public QuickButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createQuickViewHolder(parent, viewType);
    }

    public QuickButtonViewHolder createQuickViewHolder(ViewGroup parent, int viewType) {
        return new QuickButtonViewHolder(ViewUtils.inflate(parent, R.layout.item_quick_button));
    }

    public void bindQuickViewHolder(QuickButtonViewHolder holder, int position) {
        // The base adapter's binding runs first. Then the string at this position is read and
        // handed to the holder to display.
        super.onBindViewHolder(holder, position);
        String data = getData(position);
        holder.bind(data, position);
    }
}
