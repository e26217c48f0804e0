/*
 * A BaseMessageEvent that carries one optional Payload, fixed at construction and read back
 * through getPayload; null is allowed.
 */
package app.eventbus;

import com.kwai.middleware.skywalker.bus.BaseMessageEvent;

import org.jetbrains.annotations.Nullable;

public class PayloadEvent extends BaseMessageEvent {
    @Nullable
    public final Payload payload;

    public PayloadEvent(@Nullable Payload payload) {
        this.payload = payload;
    }

    @Nullable
    public final Payload getPayload() {
        return this.payload;
    }
}
