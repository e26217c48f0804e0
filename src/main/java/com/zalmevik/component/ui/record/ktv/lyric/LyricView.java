/*
 * Shows lyric lines as a vertical scrolling list. Each Lyrics.Line becomes one row inflated from
 * item_line and drawn with the view's current typeface, text size and optional fixed row height.
 * setLyrics passes in a whole Lyrics and setLyricsSegment passes in a clipped part of one; both
 * end in LyricAdapter.setLines, which keeps the list and redraws. The style setters only change
 * fields on LyricView, which the inner adapter reads again on every bind, so they call
 * notifyDataSetChanged to repaint existing rows. getLyrics goes the other way and wraps the
 * adapter's current lines in a new Lyrics.
 */
package com.zalmevik.component.ui.record.ktv.lyric;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.font2.FontManager;
import app.lyrics.LyricsClipper;
import uiutil.DensityUtils;

import com.zalmevik.framework.common.tools.barrage.extension.ViewLayoutExtensionKt;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.List;

public class LyricView extends RecyclerView {
    public LyricAdapter adapter;
    public Typeface typeface;
    /**
     * Passed to TextView.setTextSize, which reads it in sp; it stays 16 until setTextStyle changes
     * it.
     */
    public int textSize = 16;
    /**
     * extraSpacing and extraPadding are dp amounts. A row's height is fixed to their sum only when
     * both are above zero, so the defaults of 0 leave row height to the layout.
     */
    public int extraSpacing = 0;
    public int extraPadding = 0;

    /**
     * Every constructor ends in initView, so the layout manager, default typeface and adapter
     * exist whichever constructor runs, including inflation from XML.
     */
    public LyricView(Context context) {
        super(context);
        initView();
    }

    public LyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public Lyrics getLyrics() {
        // PatchProxy returns the PatchProxyResult.class marker when it does not handle the call;
        // any other value is returned in place of running the body.
        Object invoke = PatchProxy.apply(null, this, LyricView.class, "6");
        if (invoke != PatchProxyResult.class) {
            return (Lyrics) invoke;
        }

        // Builds a fresh Lyrics holding the adapter's current lines. When no list is set, for
        // example after setLyrics(null), nothing is added.
        Lyrics lyrics = new Lyrics();
        List<Lyrics.Line> lines = adapter.getLines();
        if (lines != null) {
            lyrics.mLines.addAll(lines);
        }
        return lyrics;
    }

    public void initView() {
        if (PatchProxy.applyVoid(null,this,LyricView.class, "1")) {
            return;
        }

        setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
        typeface = FontManager.getOswaldMediumFor(getContext());
        adapter = new LyricAdapter();
        setAdapter(adapter);
    }

    public void setLyrics(Lyrics lyrics) {
        if (PatchProxy.applyVoidOneRefs(lyrics, this, LyricView.class, "4")) {
            return;
        }

        // A missing Lyrics, or one without lines, clears the list, so getItemCount drops to 0
        // instead of showing the previous song's rows.
        if (lyrics == null || lyrics.mLines == null) {
            adapter.setLines(null);
        } else {
            // The adapter keeps this same list object, so later edits to lyrics.mLines appear on
            // the next rebind.
            adapter.setLines(lyrics.mLines);
        }
    }

    public void setTypeface(Typeface typeface) {
        if (PatchProxy.applyVoidOneRefs(typeface, this, LyricView.class, "3")) {
            return;
        }

        // A null argument falls back to the same default medium font that initView picks, so rows
        // never get a null typeface from this setter.
        if (typeface == null) {
            typeface = FontManager.getOswaldMediumFor(getContext());
        }
        this.typeface = typeface;
        // adapter is unset only if initView was handled by PatchProxy and returned before creating
        // it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setTextStyle(Integer textSize, Integer extraSpacing, Integer extraPadding) {
        if (PatchProxy.applyVoidThreeRefs(textSize, extraSpacing, extraPadding, this, LyricView.class, "2")) {
            return;
        }

        // A null argument leaves that setting as it was; for example, setTextStyle(20, null, null)
        // changes only the size.
        if (textSize != null) {
            this.textSize = textSize;
        }
        if (extraSpacing != null) {
            this.extraSpacing = extraSpacing;
        }
        if (extraPadding != null) {
            this.extraPadding = extraPadding;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setLyricsSegment(Lyrics lyrics, long time, long len){
        if (PatchProxy.isSupport(LyricView.class) && PatchProxy.applyVoidThreeRefs(lyrics, time, len,this, LyricView.class, "5")) {
            return;
        }
        if (lyrics == null || lyrics.mLines == null) {
            adapter.setLines(null);
            return;
        }
        // The clipper gets a length of len minus time. With time 2000 and len 5000 it receives
        // start 2000 and length 3000.
        Lyrics lyric = LyricsClipper.clipLyrics(lyrics, time, len - time);
        adapter.setLines(lyric.mLines);
    }

    /**
     * An inner, non-static class, so binding reads textSize, typeface, extraPadding and
     * extraSpacing straight from the enclosing LyricView at the time each row is bound.
     */
    public class LyricAdapter extends RecyclerView.Adapter<LyricView.LyricAdapter.LineViewHolder> {

        public List<Lyrics.Line> lines;

        @Override
        @NonNull
        public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(LyricAdapter.class)) {
                Object invoke = PatchProxy.applyTwoRefs(parent, viewType, this, LyricAdapter.class, "1");
                if (invoke != PatchProxyResult.class) {
                    return (LineViewHolder) invoke;
                }
            }

            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // lets the row's layout params resolve against it.
            return new LineViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_line, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LyricView.LyricAdapter.LineViewHolder holder, final int position) {
            if (PatchProxy.isSupport(LyricAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, LyricAdapter.class, "2")) {
                return;
            }

            // lines is non-null here because getItemCount reports 0 for a null list, so no row is
            // bound then.
            Lyrics.Line line = lines.get(position);
            holder.lineText.setText(line.mText);
            holder.lineText.setTextSize(textSize);
            holder.lineText.setTypeface(typeface);
            // Applies only when both values are positive. Padding 8 and spacing 12 give a row of
            // 20 dp in pixels, while padding 8 and spacing 0 leave the height untouched.
            if (extraPadding > 0 && extraSpacing > 0) {
                //高度取 extraPadding+extraSpacing（dp）
                ViewLayoutExtensionKt.setLayoutHeight(holder.lineText, DensityUtils.dpToPx(holder.itemView.getContext(), extraPadding+extraSpacing));
            }
        }

        @Override
        public int getItemCount() {
            Object invoke = PatchProxy.apply(null, this, LyricAdapter.class, "3");
            if (invoke != PatchProxyResult.class) {
                return ((Number) invoke).intValue();
            }

            // A null list counts as empty.
            return lines == null ? 0 : lines.size();
        }

        public void setLines(List<Lyrics.Line> lines) {
            if (PatchProxy.applyVoidOneRefs(lines, this, LyricAdapter.class, "4")) {
                return;
            }

            // Stores the caller's list itself, not a copy, then redraws every row.
            this.lines = lines;
            notifyDataSetChanged();
        }

        public List<Lyrics.Line> getLines() {
            return lines;
        }

        public class LineViewHolder extends RecyclerView.ViewHolder {

            public TextView lineText;

            public LineViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looks up tv_line once per holder, so each bind reuses the reference.
                this.lineText = itemView.findViewById(R.id.tv_line);
            }
        }
    }
}
