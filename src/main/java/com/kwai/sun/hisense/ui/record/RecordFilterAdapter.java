/*
 * Feeds a RecyclerView with lookup filters. Each row shows the filter nickname and a round
 * thumbnail made by applying that filter to a shared icon. Selection is not stored here. The
 * listener answers isSelect for each bound row and receives selectFilter on a tap, so the caller
 * must notify the adapter after the selection changes for the highlight to redraw.
 */
package com.kwai.sun.hisense.ui.record;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.filter.FilterPostProcessor;
import com.kwai.sun.hisense.ui.launcher.GlideHolder;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem;
import app.font2.FontManager;

import java.util.ArrayList;
import java.util.List;

public class RecordFilterAdapter extends RecyclerView.Adapter<RecordFilterAdapter.ViewHolder> {
    private List<KSLookupFilterItem> filters = new ArrayList<>();
    private Context context;
    private RecordFilterImpl listener;

    public RecordFilterAdapter(Context ctx, RecordFilterImpl listener) {
        this.context = ctx;
        this.listener = listener;
    }

    /**
     * Only the reference is replaced and no change is signalled, so the caller must notify the
     * adapter afterwards.
     */
    public void setFilters(List<KSLookupFilterItem> items) {
        filters = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_filter, viewGroup, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        KSLookupFilterItem filterItem = filters.get(i);
        viewHolder.nameTv.setTypeface(FontManager.getOswaldRegularFor(context));
        viewHolder.nameTv.setText(filterItem.nickname);

        if (listener != null) {
            // A selected row gets white text with the mask shown, and other rows get 48%-white
            // text with the mask gone. With a null listener, a recycled holder keeps the colours
            // and mask from its previous binding.
            if (listener.isSelect(filterItem)) {
                viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.maskV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.white_48));
                viewHolder.maskV.setVisibility(View.GONE);
            }
        }
        // The item is captured for each bind, so a recycled holder's click always selects the item
        // it currently shows.
        viewHolder.filterCl.setOnClickListener(v -> {
            if (listener != null) {
                listener.selectFilter(filterItem);
            }
        });
        // The transformations run in order: filter, centre crop, then circle crop. The filter step
        // receives the position offset by 1000, so row 2 passes 1002.
        MultiTransformation multi = new MultiTransformation<>(new FilterPostProcessor(filterItem, i + 1000), new CenterCrop(), new CircleCrop());
        GlideHolder.getRequestManager(context).load(R.drawable.icon_record_filter).transform(multi).into(viewHolder.filterIv);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RecordFilterAdapter adapter;
        @BindView(R.id.filter_iv)
        ImageView filterIv;
        @BindView(R.id.mask_v)
        View maskV;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.filter_cl)
        ConstraintLayout filterCl;

        public ViewHolder(RecordFilterAdapter filterAdapter, View view) {
            super(view);
            adapter = filterAdapter;
            // This fills the annotated views from the inflated item_record_filter layout, so every
            // bound id must exist there.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Gives the adapter both the selection test and the tap action.
     */
    public interface RecordFilterImpl {
        void selectFilter(KSLookupFilterItem filterItem);

        boolean isSelect(KSLookupFilterItem filterItem);
    }
}
