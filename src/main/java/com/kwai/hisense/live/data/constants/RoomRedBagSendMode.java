/*
 * Source-only int annotation with two send modes, 0 and 1. Its Companion also turns a mode into a
 * display label.
 */
package com.kwai.hisense.live.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface RoomRedBagSendMode {
    @NotNull
    Companion Companion = RoomRedBagSendMode.Companion.INSTANCE;
    int ALL_CAN_SEND = 0;
    int ONLY_OWNER_MANAGER = 1;

    final class Companion {
        public static final int ALL_CAN_SEND = 0;
        public static final int ONLY_OWNER_MANAGER = 1;

        public static final Companion INSTANCE = new RoomRedBagSendMode.Companion();

        @NotNull
        public final String getModeText(int mode) {
            if (mode == ALL_CAN_SEND) {
                return "所有人可发";
            } else if (mode == ONLY_OWNER_MANAGER) {
                return "仅房主&管理可发";
            }
            return "所有人可发";
        }
    }
}
