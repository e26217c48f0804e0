/*
 * Supplies the rows of a lyrics wheel, one view per LrcRow in the inherited items list, each
 * showing the lyric text and its start time. createItemView inflates a row once and keeps a
 * ViewHolder in the view's tag, so a recycled convertView skips the findViewById lookups. It sets
 * the text height from the row's position relative to visibleItemCount and routes taps on the row
 * container through handleClick to the listener. Each patched method first asks PatchProxy and
 * returns its result whenever that result is not the PatchProxyResult class marker.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import display.ScreenUtils;
import app.view3.TextViewSource;
import app.util6.ClickThrottle;
import app.util6.CollectionUtils2;
import app.wheel.BaseWheelAdapter;

import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;

import java.util.ArrayList;
import java.util.List;

public class LyricsWheelAdapter extends BaseWheelAdapter<LrcRow> {
    public String TAG = "LyricsWheelAdapter";

    /**
     * Receives tap notifications from handleClick; it may be null, in which case taps are ignored.
     */
    public ICallbackListener callbackListener;
    public Context context;

    public interface ICallbackListener {
        void onClickLyric();
    }

    public LyricsWheelAdapter(Context context, ICallbackListener callbackListener) {
        this.context = context;
        this.callbackListener = callbackListener;
    }

    /**
     * ClickThrottle.isFastClick drops taps that come too soon after the previous one, so a double
     * tap calls onClickLyric at most once.
     */
    private void handleClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        ICallbackListener listener = this.callbackListener;
        if (listener != null) {
            listener.onClickLyric();
        }
    }

    @Override
    public View createItemView(final int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(LyricsWheelAdapter.class)) {
            Object result = PatchProxy.applyThreeRefs(position, convertView, parent, this, LyricsWheelAdapter.class,
                    "1");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        View view;
        LyricsWheelAdapter.ViewHolder viewHolder;
        // Only a newly inflated row gets its holder built; a reused row must already carry a
        // ViewHolder in its tag, or the cast below fails.
        if (convertView == null) {
            viewHolder = new LyricsWheelAdapter.ViewHolder();
            view = (LayoutInflater.from(context)).inflate(R.layout.item_list, null);
            viewHolder.container = view.findViewById(R.id.rl_container);
            viewHolder.nameView = view.findViewById(R.id.item_name);
            viewHolder.startTimeView = view.findViewById(R.id.start_time);
            viewHolder.startTimeView.setTag(position);
            viewHolder.endTimeView = view.findViewById(R.id.end_time);

            viewHolder.nameView.setTag(101);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (LyricsWheelAdapter.ViewHolder) convertView.getTag();
        }
        // With no items or a position past the end, the row is returned without being bound and
        // keeps whatever text it showed before.
        if (CollectionUtils2.isEmpty(items) || position >= items.size()) {
            return view;
        }

        ViewGroup.LayoutParams itemNameParams = viewHolder.nameView.getLayoutParams();
        // the centre row is taller than the others
        if (position == visibleItemCount / 2) {
            itemNameParams.height = ScreenUtils.dpToPx(30.0F);
        } else {
            // Rows other than index visibleItemCount / 2 are also 30dp when three or fewer rows
            // are visible; for example, with 5 visible, index 2 gets 30dp and every other index
            // gets 25dp.
            if (visibleItemCount <= 3) {
                itemNameParams.height = ScreenUtils.dpToPx(30.0F);
            } else {
                itemNameParams.height = ScreenUtils.dpToPx(25.0F);
            }
        }
        viewHolder.nameView.setLayoutParams(itemNameParams);
        viewHolder.nameView.setText(items.get(position).content);
        viewHolder.container.setOnClickListener(v -> handleClick(v));

        // Clears the text a reused row carried over before the new start time is written.
        viewHolder.startTimeView.setText("");


        LrcRow lrcyric = items.get(position);
        new StringBuilder().append(" ========  ").append(lrcyric.startTime);
        // A start time of zero or less prints "--"; any positive value is formatted by
        // DateUtils.formatMinutesSeconds.
        if (lrcyric.startTime <= 0L) {
            viewHolder.startTimeView.setText("--");
        } else {
            String formatMinutesSeconds = DateUtils.formatMinutesSeconds(lrcyric.startTime);
            viewHolder.startTimeView.setText(formatMinutesSeconds);
        }
        viewHolder.nameView.setTag(101);
        return view;
    }


    /**
     * Holds a row's views so rebinding avoids lookups; getTextViews hands back start time, end
     * time and name in that order.
     */
    public static class ViewHolder extends TextViewSource {
        public RelativeLayout container;
        public TextView startTimeView;
        public TextView endTimeView;
        public TextView nameView;

        @Override
        public List<TextView> getTextViews() {
            Object result = PatchProxy.apply(null, this, LyricsWheelAdapter.ViewHolder.class, "1");
            if (result != PatchProxyResult.class) {
                return (List<TextView>) result;
            }
            List<TextView> list = new ArrayList<>();
            list.add(startTimeView);
            list.add(endTimeView);
            list.add(nameView);
            return list;
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }
}
