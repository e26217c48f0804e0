/*
 * Shows lyric lines in a vertical list and labels lines with the role name of the duet group they
 * fall in. Callers pass lyrics, whole or clipped to a time window, together with the duet groups.
 * The adapter matches groups to lines once, when lines are set, and looks the match up at bind
 * time. Text size and row height are kept on the view and read during each bind, so updateStyle
 * rebinds every row.
 */
package com.kwai.hisense.features.record.common.view.lyric;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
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

import display.ScreenUtils;
import app.font2.FontManager;
import app.lyrics.LyricsClipper;
import uiutil.DensityUtils;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.barrage.extension.ViewLayoutExtensionKt;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import java.util.ArrayList;
import java.util.List;

public class VoiceActingPreviewLyricView extends RecyclerView {

    public Typeface typeface;
    public VoiceActingLyricAdapter adapter;
    /**
     * Passed to TextView.setTextSize(float), so it is in scaled pixels.
     */
    public int lyricTextSize = 16;
    /**
     * Together with secondOffset sets each line's height as their sum in dp, but only once both
     * are positive.
     */
    public int firstOffset = 0;
    public int secondOffset = 0;
    /**
     * Read by the adapter's setLines, so it must be assigned before lines are set.
     */
    public ArrayList<MusicInfo.DuetGroup> duetGroups;

    public VoiceActingPreviewLyricView(Context context) {
        super(context);
        initView();
    }

    public VoiceActingPreviewLyricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceActingPreviewLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setLyricsInRange(Lyrics lyrics, long startTime, long endTime, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        if (PatchProxy.isSupport(VoiceActingPreviewLyricView.class)
                && PatchProxy.applyVoidFourRefs(lyrics, startTime, endTime, duetGroups, this,
                VoiceActingPreviewLyricView.class, "3")) {
            return;
        }

        // Assigned before setLines because that call reads duetGroups to build the role match; the
        // other order would match the new lines against the previous groups.
        this.duetGroups = duetGroups;

        // A null input reaches setLines, which clears the shown lines and role names.
        if (lyrics == null || lyrics.mLines == null) {
            adapter.setLines(null);
        } else {
            // The clipper takes a start and a duration, so the window is converted: start 3000,
            // end 8000 gives duration 5000.
            Lyrics selected = LyricsClipper.clipLyrics(lyrics, startTime, endTime - startTime);
            adapter.setLines(selected.mLines);
        }
    }

    /**
     * 设置歌词
     *
     * @param lyrics        原始歌词
     * @param duetGroups    角色数据
     */
    public void setLyrics(Lyrics lyrics, ArrayList<MusicInfo.DuetGroup> duetGroups) {
        if (PatchProxy.applyVoidTwoRefs(lyrics, duetGroups, this,
                VoiceActingPreviewLyricView.class, "2")) {
            return;
        }
        this.duetGroups = duetGroups;

        if (lyrics == null || lyrics.mLines == null) {
            adapter.setLines(null);
        } else {
            adapter.setLines(lyrics.mLines);
        }
    }

    public Lyrics getLyrics() {
        Object result = PatchProxy.apply(null, this, VoiceActingPreviewLyricView.class, "4");
        if (result != PatchProxyResult.class) {
            return (Lyrics) result;
        }
        // The returned Lyrics holds a new list, but its Line objects are the ones the adapter
        // shows, including any clipping done by setLyricsInRange.
        Lyrics lyrics = new Lyrics();
        if (adapter.getLines() != null) {
            lyrics.mLines.addAll(adapter.getLines());
        }
        return lyrics;
    }


    public void initView() {
        if (PatchProxy.applyVoid(null, this, VoiceActingPreviewLyricView.class, "1")) {
            return;
        }
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        typeface = FontManager.getOswaldMediumFor(getContext());

        adapter = new VoiceActingLyricAdapter();
        setAdapter(adapter);
    }

    public void updateStyle(Integer textSize, Integer leftOffset, Integer rightOffset) {
        if (PatchProxy.applyVoidThreeRefs(textSize, leftOffset, rightOffset, this,
                VoiceActingPreviewLyricView.class, "5")) {
            return;
        }
        // A null argument keeps the previous value, so callers can change one setting alone.
        if (textSize != null) {
            this.lyricTextSize = textSize;
        }
        if (leftOffset != null) {
            this.firstOffset = leftOffset;
        }
        if (rightOffset != null) {
            this.secondOffset = rightOffset;
        }
        if (adapter != null) {
            // Style is read only at bind time, so every row must be rebound to pick it up.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 配音预览歌词适配器
     */
    public class VoiceActingLyricAdapter extends RecyclerView.Adapter<VoiceActingLyricAdapter.LyricLineViewHolder>{
        /**
         * Current lines; the three lists below are parallel, entry i of each describing one group
         * matched to a line, and all are rebuilt in setLines.
         */
        public List<Lyrics.Line> lines;
        // 存储有角色分组的歌词行索引
        public List<Integer> lineIndices = new ArrayList<>();
        // 存储这些歌词行对应的角色名
        public List<String> roleNames = new ArrayList<>();
        // 存储这些歌词行对应的分组
        public List<MusicInfo.DuetGroup> lineGroups = new ArrayList<>();


        public List<Lyrics.Line> getLines() {
            return lines;
        }

        @NonNull
        @Override
        public LyricLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(VoiceActingLyricAdapter.class)) {
                Object result = PatchProxy.applyTwoRefs(parent, viewType, this, VoiceActingLyricAdapter.class, "1");
                if (result != PatchProxyResult.class) {
                    return (LyricLineViewHolder) result;
                }
            }
            return new LyricLineViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.record_item_lyric_voice_acting_line, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LyricLineViewHolder holder, int position) {
            // Binds and setLines lock the same adapter instance, so a bind does not run while
            // setLines is rebuilding the lists.
            synchronized (this) {
                if (PatchProxy.isSupport(VoiceActingLyricAdapter.class)
                        && PatchProxy.applyVoidTwoRefs(holder, position, this, VoiceActingLyricAdapter.class, "2")) {
                    return;
                }

                Lyrics.Line line = lines.get(position);
                holder.lineText.setText(line.mText);
                holder.lineText.setTextSize(lyricTextSize);

                // Example: offsets 20 and 30 set the line height to 50dp; if either is 0 or
                // negative the height is left unchanged.
                if (secondOffset > 0 && firstOffset > 0) {
                    ViewLayoutExtensionKt.setLayoutHeight(holder.lineText,
                            DensityUtils.dpToPx(holder.itemView.getContext(), secondOffset + firstOffset));
                }

                // 查找角色分组
                int groupIndex = lineIndices.indexOf(position);
                // indexOf returns the first match, so a line listed twice shows the earlier
                // group's role; an empty name hides both label and badge.
                if (groupIndex >= 0 && !TextUtils.isEmpty(roleNames.get(groupIndex))) {
                    holder.roleNameText.setVisibility(View.VISIBLE);
                    holder.roleNameText.setText(roleNames.get(groupIndex));
                    holder.roleBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.roleNameText.setVisibility(View.GONE);
                    holder.roleBadge.setVisibility(View.GONE);
                }

                holder.lineText.setTextColor(Color.WHITE);
            }
        }

        @Override
        public int getItemCount() {
            Object result = PatchProxy.apply(null, this, VoiceActingLyricAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Null lines count as an empty list.
            return lines == null ? 0 : lines.size();
        }

        public synchronized void setLines(List<Lyrics.Line> lines) {
            if (PatchProxy.applyVoidOneRefs(lines, this, VoiceActingLyricAdapter.class, "4")) {
                return;
            }
            this.lines = lines;

            // Cleared first so matches built for earlier lines cannot be looked up against the new
            // ones.
            lineIndices.clear();
            roleNames.clear();
            lineGroups.clear();
            // Null or empty input leaves the list and the role lists empty.
            if (lines == null || lines.isEmpty()) {
                notifyDataSetChanged();
                return;
            }

            // 只有在有角色配置的情况下才处理角色相关逻辑
            if (duetGroups != null && !duetGroups.isEmpty()) {
                // Groups are scanned in order and each search starts at the previous match, so a
                // group whose lines all lie before that match gets no label.
                int currentLineIndex = 0;

                // 建立歌词行与角色的对应关系
                for (MusicInfo.DuetGroup group : duetGroups) {
                    // 寻找匹配当前分组的歌词行
                    for (int lineIndex = currentLineIndex; lineIndex < lines.size(); lineIndex++) {
                        Lyrics.Line line = lines.get(lineIndex);
                        int lineStart = line.mStart;
                        int lineEnd = lineStart + line.mDuration;

                        // Only a line lying wholly inside the group qualifies, and only the first
                        // such line; e.g. group 1000–5000 with lines (0, 800) and (1200, 1500)
                        // matches index 1, since 1200 ≥ 1000 and 2700 ≤ 5000.
                        if (lineStart >= group.beginTime && lineEnd <= group.endTime) {
                            lineGroups.add(group);
                            lineIndices.add(lineIndex);
                            // A null role name is stored as empty so the lists stay parallel and
                            // bind hides the label.
                            roleNames.add(group.roleName == null ? "" : group.roleName);
                            // Not advanced past the match, so the next group's search starts at
                            // this same line and may match it too.
                            currentLineIndex = lineIndex;
                            break;
                        }
                    }
                }

                notifyDataSetChanged();
            } else {
                // 无角色时只刷新列表
                notifyDataSetChanged();
            }
        }

        public class LyricLineViewHolder extends RecyclerView.ViewHolder {
            public TextView lineText;
            public ImageView roleBadge;
            public TextView roleNameText;

            public LyricLineViewHolder(@NonNull View itemView) {
                super(itemView);
                lineText = itemView.findViewById(R.id.tv_line);
                roleNameText = itemView.findViewById(R.id.tv_role_name);
                roleBadge = itemView.findViewById(R.id.iv_role_badge);
                // Caps a line's width at the screen's short side minus 100dp, so the cap does not
                // change with orientation.
                lineText.setMaxWidth(ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(100f));
            }
        }
    }
}
