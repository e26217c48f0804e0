/*
 * Immutable holder for a possibly null result Intent, set once by the constructor and read through
 * the public field or the getter.
 */
package com.kwai.sun.hisense.ui.moment.event;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

/*
 *  描述：内嵌发布成功事件
 */
public final class AiDigitalAvatarNestedPublishSuccessEvent {
    @Nullable
    public final Intent publishResult;

    /**
     * Null is stored as given, so readers must check before use.
     */
    public AiDigitalAvatarNestedPublishSuccessEvent(@Nullable Intent publishResult) {
        this.publishResult = publishResult;
    }

    @Nullable
    public final Intent getPublishResult() {
        return this.publishResult;
    }
}
