package render;

import android.view.View;

import androidx.annotation.NonNull;

public interface RenderHolder {
    void setZOrderMediaOverlay(boolean mediaOverlay);

    @NonNull
    com.kuaishou.live.render.legacy.Renderer getRenderer();

    @NonNull
    View getView();
}
