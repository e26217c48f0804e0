/*
 * Fills the rows of a wheel list of lyric lines: each row shows the line's text plus its start and
 * end times shifted so the crop start, taken from the callback, counts as zero. Untimed lines are
 * drawn grey with blank times, timed lines purple. The ViewHolder exposes the three text views and
 * whether either time is shown to the wheel's holder base. Tapping a row only shows a hint toast.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow;
import com.kwai.sun.hisense.ui.view.wheelview.common.WheelViewHolder;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.util.DateUtils;
import com.kwai.sun.hisense.util.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.wheel.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<LrcRow> {

    private Context context;
    private String logTag = "MyWheelAdapter";

    /**
     * May be null, in which case the crop start is taken as 0.
     */
    private ICallbackListener callback;

    public interface ICallbackListener {
        double getCropStartTime();
    }

    public MyWheelAdapter(Context context, ICallbackListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Recycled rows keep their ViewHolder in the view tag, so inflation and lookups happen
        // only for a new row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_list, null);
            viewHolder.itemContainer = view.findViewById(R.id.rl_container);
            viewHolder.nameView = view.findViewById(R.id.item_name);
            viewHolder.startTimeView = view.findViewById(R.id.start_time);
            viewHolder.startTimeView.setTag(position);
            viewHolder.endTimeView = view.findViewById(R.id.end_time);
            viewHolder.nameView.setTag(101);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With no items, or a position past the end, the view is returned without being filled.
        if (CollectionUtils.isEmpty(items)) {
            return view;
        }
        if (position < items.size()) {
            viewHolder.nameView.setText(items.get(position).content);
            // throttled clicks on the row only show a hint
            RxView.clicks(viewHolder.itemContainer)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(MyWheelAdapter::showTip);
            // A line counts as untimed only when it has no start string and a negative startTime;
            // otherwise it goes to the timed branch even if the times themselves end up blank.
            if (TextUtils.isEmpty(items.get(position).startStrTime) && items.get(position).startTime < 0) {
                viewHolder.startTimeView.setText("");
                viewHolder.endTimeView.setText("");
                viewHolder.nameView.setTextColor(view.getContext().getResources().getColor(R.color.black_38));
                viewHolder.startTimeView.setTextColor(view.getContext().getResources().getColor(R.color.black_38));
                viewHolder.endTimeView.setTextColor(view.getContext().getResources().getColor(R.color.black_38));
            } else {
                long cropStartTime = 0;
                if (callback != null) {
                    // The crop start is scaled to milliseconds before the cast, so fractions are kept.
                    // For example, 2.7 s becomes 2700 ms.
                    cropStartTime = (long) (callback.getCropStartTime() * 1000);
                }
                // startTime and cropStartTime are subtracted directly, so they share units; with
                // startTime 5000 and crop 2700 the start shows formatDuration(2300), while
                // startTime 2000 would leave it blank.
                if (items.get(position).startTime < 0
                        || items.get(position).startTime - cropStartTime < 0) {
                    viewHolder.startTimeView.setText("");
                } else {
                    viewHolder.startTimeView.setText(DateUtils.formatDuration(items.get(position).startTime - cropStartTime));
                }

                if (items.get(position).endTime < 0
                        || items.get(position).endTime - cropStartTime < 0) {
                    viewHolder.endTimeView.setText("");
                } else {
                    viewHolder.endTimeView.setText(DateUtils.formatDuration(items.get(position).endTime - cropStartTime));
                    // When the end lies inside the crop but the start was cut off, the start shows
                    // formatDuration(0). The row then still reads as a range that begins at the crop.
                    if (items.get(position).startTime < 0 || items.get(position).startTime - cropStartTime < 0) {
                        viewHolder.startTimeView.setText(DateUtils.formatDuration(0L));
                    }
                }
                // Timed rows turn purple even when both times fall before the crop and stay blank,
                // for example start 1000 and end 2000 with crop 2700.
                viewHolder.nameView.setTextColor(view.getContext().getResources().getColor(R.color.purple));
                viewHolder.startTimeView.setTextColor(view.getContext().getResources().getColor(R.color.purple));
                viewHolder.endTimeView.setTextColor(view.getContext().getResources().getColor(R.color.purple));
            }

            viewHolder.nameView.setTag(101);
        }
        return view;
    }

    /**
     * Matches the Consumer signature for the click stream and ignores the emitted event.
     */
    private static void showTip(Object o) throws Exception {
        ToastUtils.show((CharSequence) "点击视频区域才能添加歌词噢～");
    }

    static class ViewHolder extends WheelViewHolder {
        TextView nameView;
        TextView startTimeView;
        TextView endTimeView;
        RelativeLayout itemContainer;

        /**
         * Reads the displayed text, so it reflects the crop offset: a row whose times both precede
         * the crop reports false.
         */
        @Override
        public boolean hasTs() {
            return !TextUtils.isEmpty(startTimeView.getText()) || !TextUtils.isEmpty(endTimeView.getText());
        }

        /**
         * Builds a new list on each call, ordered start time, end time, then name.
         */
        @Override
        public List<TextView> getTextView() {
            List<TextView> list = new ArrayList<>();
            list.add(startTimeView);
            list.add(endTimeView);
            list.add(nameView);
            return list;
        }
    }
}
