/*
 * Looks up the preview item's views once per holder: a DraggedFrameLayout container, the zoomable
 * image and a TextView with id download_failed; PreviewAdapter binds only the image. Each field is
 * null if the layout lacks its id.
 */
package photo.preview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiZoomImageView;
import com.zalmevik.features.produce.workshop.module.photo.ui.DraggedFrameLayout;
import com.kwai.sun.hisense.R;

/** 图片holder
 */
public class PreviewViewHolder extends RecyclerView.ViewHolder {
    public DraggedFrameLayout dragFrame;
    public KwaiZoomImageView zoomImage;
    public TextView failedText;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        dragFrame = itemView.findViewById(R.id.preview_container);
        zoomImage = itemView.findViewById(R.id.preview);
        failedText = itemView.findViewById(R.id.download_failed);
    }
}
