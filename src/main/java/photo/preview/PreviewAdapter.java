/*
 * Adapter showing each QMedia as a full-width zoomable image. Holders are inflated with their
 * width set to the screen width read once at construction, so later screen changes are not picked
 * up. Binding picks the image source from the media's extra data or path, sets fit-center scaling,
 * and sends taps on the image to the click listener.
 */
package photo.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnovel.image.RetryOnFailListener;
import com.selnovel.image.photodraweeview.Attacher;
import com.selnovel.image.photodraweeview.OnViewTapListener;
import com.zalmevik.features.produce.workshop.common.view.recyclerview.OnRecyclerViewItemClickListener;
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import com.kwai.sun.hisense.util.util.ScreenUtils;

import java.io.File;

import scaling.ImageScaling;

/** 照片的预览列表
 */
public class PreviewAdapter extends BaseRecyclerAdapter<QMedia, PreviewViewHolder> {

    /**
     * Used as the item's layout width and as both size arguments when loading each image, so the
     * requested image size is square.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Gets every tap on a bound image together with the tapped holder.
     */
    public final OnRecyclerViewItemClickListener<PreviewViewHolder> clickListener;

    public PreviewAdapter(OnRecyclerViewItemClickListener<PreviewViewHolder> clickListener, Activity mContent) {
            this.clickListener = clickListener;
            itemWidth = ScreenUtils.getScreenWidth(mContent);
            itemHeight = ScreenUtils.getScreenHeight(mContent);
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(PatchProxy.isSupport(PreviewAdapter.class)){
            Object result=PatchProxy.applyTwoRefs(viewGroup,viewType,this,PreviewAdapter.class,"1");
            if(result!=PatchProxyResult.class){
                return (PreviewViewHolder)result;
            }
        }
        // Passing the parent with attachToRoot false lets the inflater create layout params from
        // the parent without adding the view, so getLayoutParams below is non-null.
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_photo_list_item_preview, viewGroup, false);
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.width = itemWidth;
        convertView.setLayoutParams(params);
        return new PreviewViewHolder(convertView);
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onBindViewHolder(final PreviewViewHolder holder, final int position) {
        if(PatchProxy.isSupport(PreviewAdapter.class) && PatchProxy.applyVoidTwoRefs(holder,position,this,PreviewAdapter.class,"2")) {
            return;
        }
        QMedia media = getItem(position);
        // Gallery selections load from galleryImageInfo.url; when that info is null nothing is
        // loaded, yet the tap and scale setup below still runs.
        if(media.extraData instanceof SelectedImageInfo) {
            GalleryImageInfo imageInfo = ((SelectedImageInfo) media.extraData).galleryImageInfo;
            if(imageInfo != null) {
                holder.zoomImage.bindUrl(imageInfo.url, itemWidth, itemWidth);
            }
        } else {
            // Any path starting with "http", "https" included, is loaded as a URL; every other
            // path is read as a local file with RetryOnFailListener attached. media.path must be
            // non-null here.
            if(media.path.startsWith("http")) {
                holder.zoomImage.bindUrl(media.path, itemWidth, itemWidth);
            } else {
                holder.zoomImage.bindFile(new File(media.path), itemWidth, itemWidth, new RetryOnFailListener(holder.zoomImage));
            }
        }

        Attacher attacher = holder.zoomImage.getAttacher();
        attacher.setScaleType(ImageScaling.ScaleType.FIT_CENTER);
        attacher.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // getClass() here is the anonymous listener's class, so its patch lookup is keyed
                // apart from the adapter's.
                if(PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(view,x,y,this,getClass(),"1")) {
                    return;
                }
                // -1 is passed in place of a position; the listener must use the holder if it
                // needs one.
                clickListener.onItemClick(view,-1, holder);
            }
        });
        holder.zoomImage.setAutoSetMinScale(true);
        holder.zoomImage.setBackgroundColor(Color.BLACK);
    }

}
