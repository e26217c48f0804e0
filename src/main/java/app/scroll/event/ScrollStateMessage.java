/*
 * Immutable message holding one int scroll state, which Gson serializes under the key scrollState.
 */
package app.scroll.event;

import com.google.gson.annotations.SerializedName;

public final class ScrollStateMessage {
    @SerializedName("scrollState")
    public final int scrollState;

    public ScrollStateMessage(int scrollState) {
        this.scrollState = scrollState;
    }

}
