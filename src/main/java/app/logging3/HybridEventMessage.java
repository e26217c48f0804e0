/*
 * Event-bus message that carries a batch of hybrid data items; the list may be null and is stored
 * exactly as passed, cast to the item type.
 */
package app.logging3;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;
import com.kwai.yoda.session.logger.HybridDataItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HybridEventMessage extends BaseMessageEvent {
    @Nullable
    public final List<HybridDataItem> items;

    public HybridEventMessage(@Nullable List<? extends HybridDataItem> list) {
        super();
        items = (List<HybridDataItem>) list;
    }

    @Nullable
    public final List<HybridDataItem> getItems() {
        return items;
    }
}
