/*
 * Mutable holder for five progress values. Each is a public field with a matching getter and
 * setter that read or write it directly, with no checks. @Keep protects the class from shrinking.
 */
package com.kwai.hisense.live.component.controller.model;

import androidx.annotation.Keep;

@Keep
public final class ProgressStreamData {
    /**
     * No units or ranges are enforced, so any int or long is stored as given.
     */
    public int duration;
    public int position;
    public long uId;
    public int bgmId;
    public long interval;

    public final int getBgmId() {
        return bgmId;
    }

    public final int getDuration() {
        return duration;
    }

    public final long getInterval() {
        return interval;
    }

    public final int getPosition() {
        return position;
    }

    public final long getUId() {
        return uId;
    }

    public final void setBgmId(int value) {
        bgmId = value;
    }

    public final void setDuration(int value) {
        duration = value;
    }

    public final void setInterval(long value) {
        interval = value;
    }

    public final void setPosition(int value) {
        position = value;
    }

    public final void setUId(long value) {
        uId = value;
    }
}
