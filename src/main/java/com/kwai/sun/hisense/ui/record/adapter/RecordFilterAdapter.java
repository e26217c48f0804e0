/*
 * Shows the recording filters as a row of thumbnails with names and forwards taps to a
 * RecordFilterImpl callback. The callback owns the selection: each bind asks isSelect to choose
 * the label colour and the mask, and a tap calls selectFilter. setSelectedPos only stores a
 * position and rebinds every row. Items are matched by lookupID both for replacement and for
 * lookup.
 */
package com.kwai.sun.hisense.ui.record.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.j;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.filter.FilterPostProcessor;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem;
import com.kwai.sun.hisense.util.font.FontUtils;
import com.velbeno.utility.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.d;

public class RecordFilterAdapter extends RecyclerView.Adapter<RecordFilterAdapter.ViewHolder> {
    private String tag = "RecordFilterAdapter";

    private List<KSLookupFilterItem> filters = new ArrayList<>();
    private int selectedPos = 0;
    private RecordFilterImpl filterCallback;

    private Context context;

    public RecordFilterAdapter(Context context, RecordFilterImpl filterCallback) {
        this.context = context;
        this.filterCallback = filterCallback;
    }

    public void setFilters(List<KSLookupFilterItem> filters) {
        this.filters = filters;
        notifyDataSetChanged();
    }

    public void updateFilter(KSLookupFilterItem item) {
        // Replaces the first entry whose lookupID equals the item's, skipping null entries. With
        // no match the list is unchanged. No notify call is made here, so the row shows the new
        // item when it is next bound.
        if (item == null || filters == null) {
            return;
        } else {
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i) != null && item.lookupID == filters.get(i).lookupID) {
                    filters.set(i, item);
                    return;
                }
            }
        }
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public KSLookupFilterItem getKSLookupFilterItemByLookupID(int lookupId) {
        // A null or empty list gives null; otherwise, with lookupIDs [5, 7] for example, asking
        // for 7 returns the second item.
        if (filters == null || CollectionUtils.isEmpty(filters)) {
            return null;
        }
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i) != null && lookupId == filters.get(i).lookupID) {

                return filters.get(i);
            }
        }

        // no match: fall back to the first filter
        return filters.get(0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_record_filter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind replaces the container's click listener, so the lambda always carries the item
        // most recently bound to this row.
        final KSLookupFilterItem item = filters.get(position);
        holder.nameTv.setTypeface(FontUtils.getFilterNameTypeface(context));

        holder.nameTv.setText(item.nickname);
        // The highlight comes from the callback's isSelect, not from selectedPos.
        if (filterCallback != null) {
            if(filterCallback.isSelect(item)) {
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
                holder.maskV.setVisibility(View.VISIBLE);
            } else {
                holder.nameTv.setTextColor(context.getResources().getColor(R.color.white_48));
                holder.maskV.setVisibility(View.GONE);
            }
        }


        holder.filterCl.setOnClickListener(view -> onFilterClick(item, view));


        // Glide loads the same icon_record_filter drawable for every row and runs it through
        // FilterPostProcessor, then j, then d, in list order. The processor gets the position plus
        // 1000, so row 2 gives 1002.
        MultiTransformation<Bitmap>
                transformation = new MultiTransformation<>(
                new FilterPostProcessor(item, position + 1000),
                new j(),
                new d()
        );
        ((RequestBuilder) Glide.with(context).load(R.drawable.icon_record_filter)
                .a(transformation)).into(holder.filterIv);

    }

    private void onFilterClick(KSLookupFilterItem item, View view) {
        if(filterCallback != null) {
            // Passes true as isCurrent for every tap, including a tap on the filter that is
            // already selected.
            filterCallback.selectFilter(item, true);


        }

    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_iv)
        ImageView filterIv;
        @BindView(R.id.mask_v)
        View maskV;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.filter_cl)
        ConstraintLayout filterCl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * isSelect is queried for each bound row and selectFilter is called once per tap; neither is
     * called when the adapter was built with a null callback.
     */
    public interface RecordFilterImpl {
        public void selectFilter(KSLookupFilterItem item, boolean isCurrent);
        public boolean isSelect(KSLookupFilterItem item);

    }
}
