/*
 * Adapter for a strip of dates in which each entry is either a date card or a "more" card, with
 * one entry at a time highlighted. getItemViewType picks the card from whether the entry's time
 * string is empty, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * and wires its click. A click is forwarded to OnDateClickListener, moves selectedPosition to the
 * clicked row and rebinds every row so the highlight moves. Callers fill the list through addDate,
 * addDates or clear and must call a notify method themselves.
 */
package com.kwai.sun.hisense.ui.feed.handpicked;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.zalmevik.features.feed.main.feed.model.SelectedInfo;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import com.kwai.sun.hisense.util.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HandPickedDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SelectedInfo> dates = new ArrayList<>();
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; the two values
     * must stay distinct.
     */
    private final int viewTypeNormal = 1;
    private final int viewTypeMore = 2;
    // listener
    private OnDateClickListener listener;
    // selected position
    private int selectedPosition = 0;

    public HandPickedDateAdapter(Context context, OnDateClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addDate(SelectedInfo dateInfo) {
        if (dates != null) {
            dates.add(dateInfo);
        }
    }

    /**
     * Appends without notifying RecyclerView, so the caller must call notifyDataSetChanged or
     * similar afterwards or the rows on screen will not reflect the new entries.
     */
    public void addDates(List<SelectedInfo> dateInfos) {
        if (dates != null) {
            dates.addAll(dateInfos);
        }
    }

    public void clear() {
        dates.clear();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeNormal) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_handpicked_date, parent, false);
            return new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_handpicked_date_more, parent, false);
            return new MoreViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedInfo dateInfo = dates.get(position);
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // cover
            int radius = context.getResources().getDimensionPixelSize(R.dimen.feed_handpicked_date_image_radius);
            GlideImageLoader.loadRoundedImageWithPlaceholder(context, viewHolder.coverIv,
                    dateInfo.getSmallImageUrl(),
                    radius, R.drawable.bg_handpicked_date_more);
            // title
            viewHolder.titleTv.setText(dateInfo.getTitle());
            // time
            viewHolder.timeTv.setTypeface(FontManager.getOswaldMediumFor(context));
            String time = dateInfo.getTimeStr();
            // selected date background
            if (selectedPosition == position) {
                viewHolder.timeTv.setBackgroundResource(R.drawable.bg_handpicked_date_time_selected);
                viewHolder.coverSelectedIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.timeTv.setBackgroundResource(R.drawable.bg_handpicked_date_time);
                viewHolder.coverSelectedIv.setVisibility(View.GONE);
            }
            // Time strings of five or more characters are shortened: a date that is today under
            // the yyyy/MM/dd pattern shows the today string, otherwise the first five characters
            // are dropped, e.g. 2020/03/15 becomes 03/15. Shorter or empty time strings are shown
            // as they are.
            if (!TextUtils.isEmpty(time) && time.length() >= 5) {
                if (DateUtils.isToday("yyyy/MM/dd", dateInfo.getTimeStr())) {
                    viewHolder.timeTv.setText(R.string.today);
                } else {
                    viewHolder.timeTv.setText(dateInfo.getTimeStr().substring(5));
                }
            } else {
                viewHolder.timeTv.setText(dateInfo.getTimeStr());
            }
            // click
            viewHolder.contentCl.setOnClickListener(view -> {
                // The lambda captures this bind's entry and position, so a click reports the
                // values from the most recent bind of this row.
                onDateItemClick(dateInfo, position, view);
            });

        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            // selected date background
            if (selectedPosition == position) {
                // The more card shows its selection through its whole background rather than
                // through a separate badge.
                viewHolder.contentCl.setBackgroundResource(R.drawable.bg_handpicked_date_more_selected);
            } else {
                viewHolder.contentCl.setBackgroundResource(R.drawable.bg_handpicked_date_more);
            }
            // click
            viewHolder.contentCl.setOnClickListener(view -> {
                onMoreItemClick(position, view);
            });
        }

    }

    /**
     * Selection changes only when a listener is set. The listener is told first, then
     * selectedPosition is updated and every row is rebound, so the old highlight clears and the
     * new one appears.
     */
    private void onDateItemClick(SelectedInfo date, int position, View view) {
        if (listener != null) {
            listener.onDateClick(date);
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Same flow as onDateItemClick, but it reports onMoreClick without an entry.
     */
    private void onMoreItemClick(int position, View view) {
        if (listener != null) {
            listener.onMoreClick();
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null as empty, so a null or empty time string selects the more
        // card and any other selects the date card; e.g. an entry with time 2020/03/15 becomes
        // viewTypeNormal.
        return TextUtils.isEmpty(dates.get(position).getTimeStr()) ? viewTypeMore : viewTypeNormal;
    }

    // date list item
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_iv)
        ImageView coverIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.selected_iv)
        ImageView coverSelectedIv;
        @BindView(R.id.content_cl)
        ConstraintLayout contentCl;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }

    // more item
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_cl)
        ConstraintLayout contentCl;

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the two card kinds: onMoreClick for the more card, and onDateClick with the
     * clicked entry for a date card.
     */
    public interface OnDateClickListener {
        void onMoreClick();

        void onDateClick(SelectedInfo date);
    }
}
