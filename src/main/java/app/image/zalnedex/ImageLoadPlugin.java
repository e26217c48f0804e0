package app.image.zalnedex;

import android.content.Context;
import android.view.View;

import com.zalnedex.component.imageview.model.TKImageLoadParam;

import java.util.List;

/**
 * Loads the images of TK image nodes into views of type V. ImageManager2 holds the process's one.
 */
public interface ImageLoadPlugin<V extends View> {
    V createView(Context context);

    void prefetchImages(List<String> urls, TKImageLoadParam param);

    void setRoundAsCircle(V imageView, String color, boolean isRound);

    void setBorderColorRounding(V imageView, int width, boolean isRound);

    void setCornerRadius(V imageView, double radius, boolean isRound);

    void setCornerRadiusPosition(V imageView, int corner, int radius, boolean isRound);

    void setScaleType(V imageView, String scaleType);

    void setBorderColor(V imageView, String color);

    void loadImage(V imageView, TKImageLoadParam param, long requestTime, boolean isReloadController, boolean isWebP);

    void clearImage(V imageView);
}
