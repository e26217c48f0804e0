/*
 * Lists beauty intensity levels as tappable numbers in a RecyclerView and tracks which one is
 * chosen. The chosen index lives in the adapter, and each row compares its own position against it
 * while binding. Tapping a row moves the index, rebinds every row and logs the level. The
 * rebinding of the newly chosen row is what tells the listener about the new choice.
 */
package com.kwai.sun.hisense.ui.record.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.log.newlog.EventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeautyIntensityAdapter extends RecyclerView.Adapter<BeautyIntensityAdapter.ViewHolder> {
    private List<Integer> datas = new ArrayList<>();
    /**
     * Starts at 3, so the fourth level is chosen before any tap or setSelectedPos call.
     */
    private int selectedPos = 3;

    private Context context;

    public void setDatas(List<Integer> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public BeautyIntensityAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    private OnItemListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_beauty_intensity, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mask_v)
        FrameLayout maskV;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.beauty_quality_cl)
        ConstraintLayout beautyCl;

        /**
         * Stays -1 until bind records the row's adapter position, which clickContainer then
         * compares with and copies into selectedPos.
         */
        int position = -1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int item, int position) {
            this.position = position;
            boolean selected = selectedPos == this.position;

            // the selected item hides its number behind the mask and is reported to the listener
            nameTv.setText(String.valueOf(item));
            nameTv.setVisibility(selected ? View.GONE : View.VISIBLE);
            maskV.setVisibility(selected ? View.VISIBLE : View.GONE);

            // Runs on every bind of the chosen row, so the listener can hear the same selection
            // again after any notifyDataSetChanged.
            if (selected){
                if (listener != null) {
                    listener.onItemClick(item, this.position);
                }
            }
        }

        @OnClick(R.id.beauty_quality_cl)
        public void clickContainer() {
            // Tapping the already chosen row does nothing. For example, with datas [1,2,3,4,5] and
            // a tap on row 0, selectedPos becomes 0, the rebind makes row 0 call onItemClick(1,
            // 0), and BEAUTY_LEVEL is logged with level "1".
            if (selectedPos != position) {
                selectedPos = position;
                notifyDataSetChanged();
                reportLevel(String.valueOf(datas.get(selectedPos)));
            }
        }
    }

    public interface OnItemListener {
        void onItemClick(int item, int position);
    }

    private void reportLevel(String level){
        if (!TextUtils.isEmpty(level)){
            Map<String, String> map = new HashMap<>();
            map.put("level", level);
            EventLogger.logEvent("BEAUTY_LEVEL", map);
        }
    }
}
