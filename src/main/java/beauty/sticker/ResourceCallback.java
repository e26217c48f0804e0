/*
 * Callback with a start notification and a delivery of a possibly null ResourceResult.
 */
package beauty.sticker;

import com.kwai.camera.model.nano.ResourceResult;

import org.jetbrains.annotations.Nullable;

public interface ResourceCallback {

    void onStart();

    void onResource(@Nullable ResourceResult resourceResult);

}
