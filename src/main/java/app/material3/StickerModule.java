package app.material3;

import com.caltetix.android.sticker.model.StickerData;
import com.caltetix.android.sticker.module.OnRequestListener;

/**
 * Loads the sticker list for the preload data (StickerModuleImpl): from the local cache and, when asked, from the
 * server.
 */
public interface StickerModule {

    void requestStickers(OnRequestListener<StickerData> listener, boolean isNeedRequest, boolean isNeedRequestFromNet);

    /** Cancels the loads still running. */
    void release();
}
