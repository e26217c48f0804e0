/*
 * Adapter for the date-picking grid, which mixes month header rows with date cards.
 * getItemViewType picks a month header for entries with an empty time string and a date card
 * otherwise; onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * Tapping a date card forwards its entry to OnDateSelectListener, while headers take no clicks. On
 * attach the adapter installs DateSelectSpanSizeLookup on the grid's layout manager, so a
 * GridLayoutManager must be set before setAdapter.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.handpicked.view.DateMonthYearTextView;
import com.zalmevik.features.feed.main.feed.model.SelectedInfo;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.image.GlideImageLoader;
import com.kwai.sun.hisense.util.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HandPickedDateSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SelectedInfo> dates = new ArrayList<>();
    private final int viewTypeNormal = 1;
    private final int viewTypeMonth = 2;
    // listener
    private OnDateSelectListener listener;

    public HandPickedDateSelectAdapter(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends without notifying, so the caller calls notifyDataSetChanged afterwards.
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
            View view = LayoutInflater.from(context).inflate(R.layout.item_handpicked_date_month, parent, false);
            return new MonthViewHolder(view);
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
            // Every date card uses the plain time background, because this grid has no selected
            // state.
            viewHolder.timeTv.setBackgroundResource(R.drawable.bg_handpicked_date_time);
            // Long time strings are trimmed as in the strip adapter: today shows the today string,
            // otherwise e.g. 2020/03/15 shows 03/15. Shorter or empty strings are shown unchanged.
            if (!TextUtils.isEmpty(time) && time.length() >= 5) {
                if (DateUtils.isToday("yyyy/MM/dd", dateInfo.getTimeStr())) {
                    viewHolder.timeTv.setText(R.string.today);
                } else {
                    viewHolder.timeTv.setText(dateInfo.getTimeStr().substring(5));
                }
            } else {
                viewHolder.timeTv.setText(time);
            }
            // click
            viewHolder.contentCl.setOnClickListener(view -> {
                onDateItemClick(dateInfo, view);
            });

        } else if (holder instanceof MonthViewHolder) {
            MonthViewHolder viewHolder = (MonthViewHolder) holder;
            // A header title must be at least seven characters long. Characters 0-3 are shown as
            // the year and characters 5-6 as the month, e.g. 2020/03 gives 2020 and 03; a shorter
            // title makes substring throw.
            String year = dateInfo.getTitle().substring(0, 4);
            String month = dateInfo.getTitle().substring(5, 7);
            viewHolder.yearTv.setText(year);
            viewHolder.monthTv.setTypeface(FontManager.getOswaldMediumFor(context));
            viewHolder.monthTv.setText(month);
        }

    }

    /**
     * Forwards the tapped entry only when a listener is set.
     */
    private void onDateItemClick(SelectedInfo date, View view) {
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast and requireNonNull make attaching to a RecyclerView without a GridLayoutManager
        // fail at once, with a ClassCastException or a NullPointerException.
        GridLayoutManager manager = Objects.requireNonNull((GridLayoutManager) recyclerView.getLayoutManager());
        // Installed on each attach, replacing any span lookup the manager already had.
        manager.setSpanSizeLookup(new DateSelectSpanSizeLookup(this));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null as empty, so entries with a null or empty time string
        // become month headers.
        return TextUtils.isEmpty(dates.get(position).getTimeStr()) ? viewTypeMonth : viewTypeNormal;
    }

    // date list item
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover_iv)
        ImageView coverIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_cl)
        ConstraintLayout contentCl;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Fills the fields from itemView here, before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    // month header item
    public class MonthViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.year_tv)
        DateMonthYearTextView yearTv;
        @BindView(R.id.month_tv)
        TextView monthTv;
        @BindView(R.id.hint_tv)
        TextView hintTv;
        @BindView(R.id.content_cl)
        ConstraintLayout contentCl;

        public MonthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the date card the user tapped; HandPickedDateSelectActivity responds by returning
     * that entry as the screen's result.
     */
    public interface OnDateSelectListener {
        void onDateSelected(SelectedInfo date);
    }
}
