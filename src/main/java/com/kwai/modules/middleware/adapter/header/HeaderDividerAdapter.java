package com.kwai.modules.middleware.adapter.header;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.middleware.recyclerview.decoration.FlexibleDividerDecoration;

/**
 * The header adapter for lists that take their dividers from drawables (the list's default draw type).
 */
public class HeaderDividerAdapter extends BaseHeaderAdapter implements FlexibleDividerDecoration.DrawableProvider {

    public HeaderDividerAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> contentAdapter) {
        super(contentAdapter);
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        return new ColorDrawable(dividerColor(position, parent));
    }
}
