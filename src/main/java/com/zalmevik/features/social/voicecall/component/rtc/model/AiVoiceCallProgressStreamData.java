/*
 * A plain holder of four progress values: two int (duration, position) and two long (interval,
 * uId). Each has a getter and setter and no logic beyond field access.
 */
package com.zalmevik.features.social.voicecall.component.rtc.model;

import androidx.annotation.Keep;

@Keep
public final class AiVoiceCallProgressStreamData {
    public int duration;
    public long interval;
    public int position;
    public long uId;

    public final int getDuration() {
        return this.duration;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getUId() {
        return this.uId;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setInterval(long interval) {
        this.interval = interval;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setUId(long uId) {
        this.uId = uId;
    }
}
