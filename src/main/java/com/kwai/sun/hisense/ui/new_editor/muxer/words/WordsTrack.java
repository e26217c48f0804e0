/*
 * A Track view for text. The width it reports is the width field, and when laid out horizontally
 * it sets edgeInset to TRACK_HEIGHT before the base class lays it out. setText appends a white
 * TextView with black, vertically centered text, sized by the width and height fields.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.words;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.new_editor.muxer.track.Track;

import display.ScreenUtils;

public class WordsTrack extends Track {
    /**
     * Pixel sizes converted from dp once, when the class loads.
     */
    public static final int DEFAULT_WIDTH = ScreenUtils.dpToPx(400.0F);
    public static final int DEFAULT_HEIGHT = ScreenUtils.dpToPx(40.0F);
    public static final int TRACK_HEIGHT = ScreenUtils.dpToPx(100.0F);

    public int width = DEFAULT_WIDTH;
    public int height = DEFAULT_HEIGHT;

    public WordsTrack(Context context) {
        super(context);
    }

    public WordsTrack(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WordsTrack(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setHorizontal() {
        if (PatchProxy.applyVoid(null, this,
                WordsTrack.class, "1")) {
            return;
        }
        // Set before super.setHorizontal so the base layout already sees the new inset.
        edgeInset = TRACK_HEIGHT;
        super.setHorizontal();
    }

    @Override
    public int getTotalWidth() {
        return width;
    }

    @Override
    public Track copy() {
        return null;
    }

    public void setText(String text) {
        if (PatchProxy.applyVoidOneRefs(text,
                this, WordsTrack.class, "2")) {
            return;
        }
        // Each call adds another TextView and leaves earlier ones in place, so calling it twice
        // shows two text boxes.
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        textView.setLayoutParams(lp);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.BLACK);
        textView.setText(text);
        addView(textView);
    }
}
