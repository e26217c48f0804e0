/*
 * Lists sound effects, each an IntTriple whose first value is used as an image resource and whose
 * second value is used as a string resource, and tracks the chosen one by index. Rows compare
 * their position with selectedPos while binding. A tap on a preview sets selectedPos, rebinds
 * every row and logs the effect name. The newly chosen row reports itself to the ItemListener
 * during that rebind.
 */
package com.kwai.sun.hisense.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.model.IntTriple;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.log.newlog.EventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SonorityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<IntTriple> items = new ArrayList<>();

    /**
     * Starts at 1, so the second effect is chosen before any tap.
     */
    private int selectedPos = 1;
    private ItemListener listener;

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen. A null argument just empties the list, and no notify call is made here.
     */
    public void setData(List<IntTriple> items) {
        if(this.items !=null ){
            this.items.clear();
        }

        if(items != null){
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_soundeffect, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {


        int position;
        IntTriple item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.preview)
        ImageView imageView;

        @BindView(R.id.name)
        TextView textView;

        @BindView(R.id.cancel)
        TextView mCancelView;


        public void bind(IntTriple item, int index) {
            imageView.setImageResource(item.first);
            textView.setText(item.second);
            textView.setTypeface(FontManager.getOswaldMediumFor(itemView.getContext()));
            this.position = index;
            this.item = item;
            // The chosen row shows its cancel label and calls onItemSelect on every bind, not only
            // after a tap.
            if (index == selectedPos) {
                mCancelView.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onItemSelect(itemView.getContext(), selectedPos, this.item);
                }
            } else {
                // the last item shows its name only while selected
                if (index == getItemCount() - 1) {
                    textView.setText("");
                }
                // INVISIBLE keeps the cancel label's space, so the row layout does not shift
                // between chosen and unchosen states.
                mCancelView.setVisibility(View.INVISIBLE);
            }
        }

        @OnClick(R.id.preview)
        public void clickItem() {
            // Unlike the beauty levels, tapping the chosen row again still rebinds and logs. For
            // example, tapping row 2 of four makes row 2 show its cancel label while row 3 blanks
            // its name.
            selectedPos = position;
            notifyDataSetChanged();

            reportSoundEffect(items.get(selectedPos));
        }
    }

    public interface ItemListener {
        void onItemSelect(Context context, int position, IntTriple item);
    }

    private void reportSoundEffect(IntTriple item) {
        // A second value of zero or less is skipped, since that value is resolved through
        // getString as a resource id.
        if (item != null && item.second >0 ){
            Map<String, String> map = new HashMap<>();
            map.put("name", GlobalData.app().getString(item.second));
            EventLogger.logEvent("SOUND_EFFECT_MODE", map);
        }
    }
}
