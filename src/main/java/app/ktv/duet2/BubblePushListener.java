/*
 * Receives pushed bubble messages through two callbacks, one void and one returning a boolean.
 */
package app.ktv.duet2;

import com.zalmevik.features.ktv.duet.proto.BubblePushMsg;

import org.jetbrains.annotations.NotNull;

public interface BubblePushListener {
    void onBubblePush(@NotNull BubblePushMsg bubblePushMsg);
    boolean handleBubblePush(@NotNull BubblePushMsg bubblePushMsg);
}
