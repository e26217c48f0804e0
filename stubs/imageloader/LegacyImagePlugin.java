// Stand-in for the Tachikoma (TK) engine's legacy image plugin contract (icons and blur), which ImageManager2 holds as
// its legacy plugin: part of an outside engine that no registry serves and that is not rebuilt here. The host sets
// one through ImageManager2.setLegacyPlugin; while none is set, icon and blur loads fail and are reported as such.
package imageloader;

import android.content.Context;
import android.view.View;

import com.facebook.imagepipeline.request.Postprocessor;
import com.zalnedex.component.imageview.model.TKIcon;

import io.reactivex.Single;

public interface LegacyImagePlugin {
    TKIcon fetchIcon(View view, String iconName, int viewMode);

    Single<TKIcon> fetchIconAsync(View view, String iconName, int viewMode);

    Postprocessor createBlurPostprocessor(int blurRadius, Context context);
}
