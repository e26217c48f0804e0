/*
 * Offers one static touch hook that accepts a layout touch callback but neither stores nor invokes
 * it.
 */
package barrage2;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.OnTouchConstraintLayout;

public final class TouchHelper {
    /**
     * Intentionally does nothing.
     */
    public static void onTouch(OnTouchConstraintLayout.TouchCallback callback) {
    }
}
