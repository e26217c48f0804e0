package modelload;

import com.caltetix.android.model.net.ModelInfos;
import com.caltetix.android.sticker.module.OnRequestListener;

/**
 * Loads the face-model list (ModelLoadModuleImpl): from its local cache, from the server, or the cache first and
 * the server when the cache has none.
 */
public interface ModelLoadModule {

    /** The model list's type, the key of its request and of its cache entry. */
    String MODEL_TYPE = "model";

    void loadLocalModelInfos(String name, OnRequestListener<ModelInfos> listener);

    void requestModelInfos(String name, OnRequestListener<ModelInfos> listener);

    void loadModelInfos(String name, OnRequestListener<ModelInfos> listener);

    void release();
}
