/*
 * Names, as source-retained ints, how a mini player data request is processed: 0 in the
 * foreground, 1 and 2 in the background. The nested Companion mirrors each value so code can reach
 * them through MiniPlayerDataRequestType.Companion; nothing here checks that a given int is one of
 * these three.
 */
package com.zalmevik.components.feed.common.miniplayer.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface MiniPlayerDataRequestType {
    int FOREGROUND = 0;// 前台处理
    int WELL_CHOSEN_BACKGROUND = 1;// 后台处理
    int HISENSE_BACKGROUND = 2;// 后台处理


    // Qualified access: the simple name would resolve to this field itself
    @NotNull
    Companion Companion = MiniPlayerDataRequestType.Companion.$$INSTANCE;

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();

        private Companion() { }

        public static final int FOREGROUND = MiniPlayerDataRequestType.FOREGROUND;
        public static final int WELL_CHOSEN_BACKGROUND = MiniPlayerDataRequestType.WELL_CHOSEN_BACKGROUND;
        public static final int HISENSE_BACKGROUND = MiniPlayerDataRequestType.HISENSE_BACKGROUND;
    }
}
