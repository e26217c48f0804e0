/*
 * Immutable event carrying one int state, set once in the constructor and read through getState.
 * Three constants, 1 to 3, name the exceptional ways a call can finish, but the constructor
 * accepts any int.
 */
package com.zalmevik.feature.api.social.im.event;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VoiceCallFinishStateEvent {
    @NotNull public static final VoiceCallFinishStateEvent.Companion Companion = new VoiceCallFinishStateEvent.Companion((DefaultConstructorMarker)null);
    public static final int VOICE_CALL_FINISH_EXCEPTION_NO_VOICE = 1;
    public static final int VOICE_CALL_FINISH_EXCEPTION_NET_ERROR = 2;
    public static final int VOICE_CALL_FINISH_EXCEPTION_TIME_END = 3;
    public final int state;

    public final int getState() {
        return this.state;
    }

    public VoiceCallFinishStateEvent(int state) {
        this.state = state;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * This marker overload only delegates to the no-arg constructor; the companion holds no
         * state.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
