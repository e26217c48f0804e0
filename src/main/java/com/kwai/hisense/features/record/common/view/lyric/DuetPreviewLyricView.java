/*
 * A vertical RecyclerView shows lyric lines and marks which duet group sings each one. The
 * setLyrics methods store the duet groups first and then give the lines to the adapter. setLines
 * finds the first line of each group and records whether that group is group 0. At bind time,
 * group start lines show a me or he avatar, and lines in a group-0 stretch take the main theme
 * color while the rest are white. Font size, typeface and margins live on the view and are read at
 * each bind, so their setters rebind every row.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.barrage.extension.ViewLayoutExtensionKt;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;

import uiutil.DensityUtils;
import app.font2.FontManager;
import app.lyrics.LyricsClipper;
import com.kwai.module.component.common.utils.ResourceUtils;
import display.ScreenUtils;

public class DuetPreviewLyricView extends RecyclerView {
    public Typeface typeface;

    public LyricAdapter adapter;
    public int fontSize = 16;
    public int leftMargin = 0;
    public int rightMargin = 0;

    /**
     * Must be non-null whenever lines are set, because setLines iterates it.
     */
    public ArrayList<MusicInfo.DuetGroup> duetGroups;

    public DuetPreviewLyricView(Context context) {
        super(context);
        init();
    }

    public DuetPreviewLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DuetPreviewLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setLyricsWithinRange(Lyrics rawLyrics, long startTime, long endTime,
        ArrayList<MusicInfo.DuetGroup> duetGroups) {
        this.duetGroups = duetGroups;
        // A null passed to setLines returns at once, so lines already shown stay on screen.
        if (rawLyrics == null || rawLyrics.mLines == null) {
            adapter.setLines(null);
            return;
        }

        // clipLyrics takes a start time and a duration; a 10000 to 25000 range becomes start
        // 10000, duration 15000.
        Lyrics lyrics = LyricsClipper.clipLyrics(rawLyrics, startTime, endTime - startTime);
        adapter.setLines(lyrics.mLines);
    }

    public void setLyrics(Lyrics rawLyrics, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        this.duetGroups = duetGroups;
        if (rawLyrics == null || rawLyrics.mLines == null) {
            adapter.setLines(null);
            return;
        }
        adapter.setLines(rawLyrics.mLines);
    }

    public Lyrics getLyrics() {
        Lyrics lyrics = new Lyrics();
        // Only the Line references are added to the new object's list, so the returned lyrics
        // share their Line objects with the adapter.
        lyrics.mLines.addAll(adapter.getLines());
        return lyrics;
    }

    public void setLyricTypeface(Typeface typeface) {
        // A null typeface falls back to the same Oswald medium font that init uses.
        this.typeface = typeface == null ? FontManager.getOswaldMediumFor(getContext()) : typeface;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        typeface = FontManager.getOswaldMediumFor(getContext());
        adapter = new LyricAdapter();
        setAdapter(adapter);
    }

    /**
     * A null argument keeps the current value, so a caller can change one setting alone.
     */
    public void setTextSizeAndMargins(Integer FontSize,Integer leftMargin,Integer rightMargin) {
        if(FontSize!=null) {
            this.fontSize = FontSize;
        }
        if(leftMargin!=null) {
            this.leftMargin = leftMargin;
        }
        if(rightMargin!=null) {
            this.rightMargin = rightMargin;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public class LyricAdapter extends Adapter<LyricAdapter.LyricViewHolder> {

        public List<Lyrics.Line> lines;
        /**
         * The three lists are parallel, with one entry per group that matched a line. A group that
         * matched no line adds to none of them, which keeps the entries aligned.
         */
        public List<Integer> groupStartIndexes = new ArrayList<>();
        public List<Boolean> groupIsMe = new ArrayList<>();
        public List<MusicInfo.DuetGroup> groupsForLines = new ArrayList<>();

        @NonNull
        @Override
        public LyricViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LyricViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lyric_preview_line, parent, false));
        }

        @Override
        public synchronized void onBindViewHolder(@NonNull LyricViewHolder holder, int position) {
            Lyrics.Line line = lines.get(position);
            holder.lineText.setText(line.mText);
            holder.lineText.setTextSize(fontSize);
            holder.lineText.setTypeface(typeface);
            // When both margins are positive, the row height becomes their sum in dp; 20 and 24
            // give 44dp.
            if(rightMargin>0 && leftMargin>0) {
                ViewLayoutExtensionKt.setLayoutHeight(holder.lineText, DensityUtils.dpToPx(holder.itemView.getContext(), (float) (rightMargin+leftMargin)));
            }
            if (groupStartIndexes.contains(position)) {
                holder.avatarView.setVisibility(VISIBLE);
                if (groupIsMe.get(groupStartIndexes.indexOf(position))) {
                    holder.avatarView.setImageResource(R.drawable.reccord_icon_duet_me);
                } else {
                    holder.avatarView.setImageResource(R.drawable.reccord_icon_duet_he);
                }
                if(KtvStyleConfigManager.INSTANCE.getCacheVersion()>0) {
                    // The avatar is pushed down by half of the row height minus 32dp; with a 44dp
                    // sum that is (44 - 32) / 2 = 6dp. This applies only when the style config
                    // cache version is above 0.
                    ViewLayoutExtensionKt.setTopMargin(holder.avatarView,DensityUtils.dpToPx(getContext(), (float) ((rightMargin+leftMargin-32)/2.0)));
                }
            } else {
                holder.avatarView.setVisibility(GONE);
            }

            boolean isMe = false;

            // 说明是最后一组，取最后的就行
            if (groupsForLines.size() > 0 && groupIsMe.size() > 0
                    && line.mStart >= groupsForLines.get(groupsForLines.size() - 1).beginTime) {
                isMe = groupIsMe.get(groupIsMe.size() - 1);
            } else {
                // Otherwise the line takes the isMe of the group before the first start index past
                // it. With starts [0, 4, 9] and isMe [true, false, true], position 6 stops at 9
                // and uses false. The startIndex > 0 test skips a group that starts at row 0.
                for (int i = 0; i < groupStartIndexes.size(); i++) {
                    final int startIndex = groupStartIndexes.get(i);
                    if (position < startIndex && startIndex > 0) {
                        isMe = i>0?groupIsMe.get(i - 1):false;
                        break;
                    }
                }
            }

            if (isMe) {
                holder.lineText.setTextColor(ResourceUtils.getColor(R.color.hs_main_theme));
            } else {
                holder.lineText.setTextColor(Color.WHITE);
            }
        }

        @Override
        public int getItemCount() {
            return lines == null ? 0 : lines.size();
        }

        public List<Lyrics.Line> getLines() {
            return lines;
        }

        public synchronized void setLines(List<Lyrics.Line> lines) {
            // Null or empty input is ignored, keeping the previous lines and group data.
            if (lines == null || lines.isEmpty()) {
                return;
            }

            this.lines = lines;

            groupStartIndexes.clear();
            groupIsMe.clear();
            groupsForLines.clear();

            int lastIndexBuffer = 0;
            // Each group scans forward from the previous match for the first line lying wholly
            // within its begin and end times. The scan resumes at the same index rather than the
            // next one, so one line can start two groups. Group 0 is recorded as me.
            for (MusicInfo.DuetGroup g : duetGroups) {
                for (int i = lastIndexBuffer; i < lines.size(); i++) {
                    Lyrics.Line l = lines.get(i);
                    if (l.mStart >= g.beginTime && (l.mStart + l.mDuration <= g.endTime)) {
                        groupsForLines.add(g);
                        groupStartIndexes.add(i);
                        groupIsMe.add(g.group == 0);
                        lastIndexBuffer = i;
                        break;
                    }
                }
            }


            notifyDataSetChanged();
        }

        public class LyricViewHolder extends ViewHolder {
            public TextView lineText;
            public ImageView avatarView;

            public LyricViewHolder(@NonNull View itemView) {
                super(itemView);

                lineText = itemView.findViewById(R.id.tv_line);
                avatarView = itemView.findViewById(R.id.image_avatar);

                // Caps the line width at the screen's short side minus 100dp.
                lineText.setMaxWidth(ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(100.0F));
            }
        }
    }
}
