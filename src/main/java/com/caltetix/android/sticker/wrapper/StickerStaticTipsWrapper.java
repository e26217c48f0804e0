/*
 * Shows a fixed tip header in a sticker list. createView inflates the header and keeps its
 * TextView, and bind, which must run after it, sets the long-press prompt no matter what data it
 * receives.
 */
package com.caltetix.android.sticker.wrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltetix.android.sticker.base.ListViewBaseWrapper;
import com.kwai.sun.hisense.R;

public class StickerStaticTipsWrapper extends ListViewBaseWrapper {

    public TextView tipView;

    public StickerStaticTipsWrapper(Context context) {
        super(context);
    }

    @Override
    public void bind(Object data, int position) {
        tipView.setText(R.string.long_click_add_prompt);
    }

    @Override
    public View createView(LayoutInflater inflater, int pos, ViewGroup parent) {
        view = inflater.inflate(R.layout.item_sticker_header, parent, false);
        tipView = view.findViewById(R.id.add_favour_prompt_view);
        return view;
    }

}
