/*
 * Shows a row of preview images, each from a model's drawable, and keeps at most one marked as
 * selected through selectedIndex. A tap makes that preview the selection, redraws the list so bind
 * updates every image's selected state, and reports the position and model to the Listener.
 * setSelected moves the selection from code without telling the Listener. The model classes carry
 * the drawable plus an optional color or type value for the Listener to read.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<BaseModel> models = new ArrayList<>();
    /**
     * Starts at 0, so the first item shows as selected before any tap.
     */
    public int selectedIndex = 0;

    public ModelAdapter(Listener listener) {
        this.listener = listener;
    }

    public Listener listener;

    @Override
    public int getItemCount() {
        Object result = PatchProxy.apply((Object)null, this, ModelAdapter.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        }
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(ModelAdapter.class)) {
            if (PatchProxy.applyVoidTwoRefs(holder, position, this, ModelAdapter.class, "4")) {
                return;
            }
        }
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        BaseModel model = models.get(position);
        viewHolder.bind(model,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(ModelAdapter.class)) {
            Object result =  PatchProxy.applyTwoRefs(parent, viewType, this, ModelAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return (RecyclerView.ViewHolder)result;
            }
        }
       View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lyric_facade, parent, false);
        return new ItemViewHolder(root);
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen; null leaves the list empty. selectedIndex is kept, so the same position stays selected
     * in the new data.
     */
    public void setData(List<? extends BaseModel> models) {
        if (PatchProxy.applyVoidOneRefs(models, this, ModelAdapter.class, "1")) return;
        if (this.models != null) {
            this.models.clear();
        }
        if (models != null) {
            this.models.addAll(models);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws only when the index actually changes, and unlike a tap it never calls the Listener.
     */
    public void setSelected(int index){
        if (PatchProxy.isSupport(ModelAdapter.class) && PatchProxy.applyVoidOneRefs(index, this, ModelAdapter.class, "2")) {
            return;
        }
        if(index !=selectedIndex){
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    public interface Listener {
        void clickItem(int position, BaseModel model);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public int mPosition;
        public BaseModel mModel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.preview);
        }


        private void onPreviewClick(View view) {
            clickItem();
        }

        public void bind(BaseModel model,int position){
            if (PatchProxy.isSupport(ModelAdapter.ItemViewHolder.class)) {
                if (PatchProxy.applyVoidTwoRefs(model, position, this, ModelAdapter.ItemViewHolder.class, "2")) {
                    return;
                }
            }
            if(model ==null) return;
            // The drawable goes in as background and the selected flag is set on the view, so a
            // state-list background can show the selection.
            imageView.setBackgroundResource(model.imgResId);
            imageView.setSelected(selectedIndex ==position);
            // Kept for clickItem and refreshed whenever the row is bound again, which every
            // selection change triggers through notifyDataSetChanged.
            mPosition = position;
            mModel = model;
            imageView.setOnClickListener(view -> onPreviewClick(view));
        }

        /**
         * Tapping the already selected item does nothing; otherwise the index is stored before the
         * redraw so bind marks the right image, and only then is the Listener told.
         */
        public void clickItem() {
            if (PatchProxy.applyVoid((Object)null, this, ModelAdapter.ItemViewHolder.class, "1")) {
                return;
            }
            if(mPosition!=selectedIndex) {
                selectedIndex = mPosition;
                notifyDataSetChanged();
                if(listener!=null) listener.clickItem(mPosition, mModel);
            }
        }

    }


    /**
     * A non-static inner class, so instances need an adapter, e.g. adapter.new BaseModel(resId).
     */
    public class BaseModel {
        @DrawableRes
        public int imgResId;
        public BaseModel(){}
        public BaseModel(@DrawableRes int resId){
            imgResId = resId;
        }
    }


    public class StrokeModel extends BaseModel{
        @ColorInt
        public int color;
        public StrokeModel(@ColorInt int colorValue,@DrawableRes int resId){
            super(resId);
            color = colorValue;
        }
    }

    public class AlignmentModel extends BaseModel {
        /**
         * type defaults to 1, but the only constructor always overwrites it.
         */
        public int type = 1;
        public AlignmentModel(int theType,@DrawableRes int resId){
            super(resId);
            type = theType;
        }
    }
}
