/*
 * Annotation that limits message-type ints to the range -1 through 20 and holds the named values.
 * With SOURCE retention, the range is checked only by build-time tools and is absent at runtime.
 */
package com.zalmevik.feature.apis.message.model;

import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntRange(from = -1, to = 20)
@Retention(RetentionPolicy.SOURCE)
public @interface MessageType$MT {
    int TYPE_ALL = -1;
    int TYPE_TOTAL = 0;
    int TYPE_DANMU = 1;
    int TYPE_COMMENT = 2;
    int TYPE_LIKE = 3;
    int TYPE_FANS = 4;
    int TYPE_MOMENT = 5;
    int TYPE_NOTICE = 6;
    int TYPE_CHAT = 7;
    /**
     * The values jump from 7 to 10 and from 12 to 20, and any new constant must stay within the -1
     * to 20 IntRange.
     */
    int TYPE_AT = 10;
    int TYPE_GIFT = 11;
    int TYPE_TEAM = 12;
    int TYPE_OTHER = 20;
}
