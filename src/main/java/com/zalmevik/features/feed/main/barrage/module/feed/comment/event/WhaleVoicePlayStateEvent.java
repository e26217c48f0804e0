/*
 * A mutable event carrying an id, an int state code and a progress value. The state is stored
 * exactly as passed, and nothing checks it against the constants declared here.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.event;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WhaleVoicePlayStateEvent {
    @NotNull
    public static final Companion Companion =  new Companion(null);
    /**
     * State codes run from -1 to 3; an int outside this range is still accepted by the
     * constructors and setState.
     */
    public static final int VOICE_COMMENT_ERROR =  -1;
    public static final int VOICE_COMMENT_INIT = 0;
    public static final int VOICE_COMMENT_PLAYING = 1;
    public static final int VOICE_COMMENT_FINISH =  2;
    public static final int BARRAGE_PLAY_COMPLETE  = 3;

    public long id;
    /**
     * Stays 0 when the event is built with the two-argument constructor.
     */
    public int progress;
    public int state;

    public WhaleVoicePlayStateEvent(long id, int state) {
        this.id = id;
        this.state = state;
    }

    public final long getId() {
        return this.id;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getState() {
        return this.state;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setState(int state) {
        this.state = state;
    }

    static public final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Sets id and state through the two-argument constructor, then sets progress.
     */
    public WhaleVoicePlayStateEvent(long commentId, int state, int progress) {
        this(commentId, state);
        this.progress = progress;
    }
}
