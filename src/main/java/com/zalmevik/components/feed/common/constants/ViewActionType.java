/*
 * Source-retained int codes for a view action: 0 does nothing, 1 shows the skin dialog and 2 the
 * publish-share dialog. Values copies them, and Companion refers to its single instance.
 */
package com.zalmevik.components.feed.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ViewActionType {
    /**
     * 不执行任何操作
     */
    int NO_ACTION = 0;

    /**
     * 显示皮肤选择弹窗
     */
    int SHOW_SKIN_DIALOG = 1;

    /**
     * 显示发布分享弹窗
     */
    int SHOW_PUBLISH_SHARE_DIALOG = 2;



    /**
     * Values is kept in step with the constants above by hand, so a new code must be added here
     * too.
     */
    final class Values {
        public static final int NO_ACTION = 0;
        public static final int SHOW_SKIN_DIALOG = 1;
        public static final int SHOW_PUBLISH_SHARE_DIALOG = 2;
        public static final Values INSTANCE = new Values();
    }

    @NotNull
    Values Companion = Values.INSTANCE;
}
