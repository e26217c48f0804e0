/*
 * Keeps the quick-recording lyric view in step with the shared record context. On bind it joins
 * the context's play listeners, hands the context to the view and loads the clipped lyrics, and
 * range changes reload them. Status changes reposition the lyrics at the segment start, and during
 * recording each new play position scrolls them.
 */
package com.kwai.sun.hisense.ui.quick_produce.presenter;

import butterknife.BindView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.quick_produce.QuickRecordContext;
import com.kwai.sun.hisense.ui.quick_produce.view.QuickProduceLyricView;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.velbeno.utility.Log;
import com.velbeno.utility.ViewUtils;

public class QuickLyricRecordPresenter extends QuickRecordPresenter implements KtvRecordContext.KtvPlayProgressListener {
    @BindView(R.id.sg_lyrics)
    QuickProduceLyricView mLyricsView;

    private int lastPlayPosition;

    @Override
    protected void onBind(MusicInfo musicInfo, QuickRecordContext ctx) {
        super.onBind(musicInfo, ctx);

        // Added here and removed in onUnbind, so the listener is active only between bind and
        // destroy.
        this.context.mPlayListeners.add(this);
        mLyricsView.setKtvCtx(this.context);
        bindLyric("handleBind");
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();

        context.mPlayListeners.remove(this);
    }

    @Override
    public void onSelectionRangeChanged() {
        super.onSelectionRangeChanged();

        bindLyric("onSelectionRangeChanged");
    }

    private void bindLyric(String from) {
        Log.d(tag, "bindLyric from =" + from);
        // The lyrics come from the context's clipped lyric list, laid out against its total
        // duration.
        mLyricsView.bind(this.context.mClipLyrics, this.context.mTotalDuration);
    }

    @Override
    public void onSingStatusChanged(KtvRecordContext.SingStatus oldStatus, KtvRecordContext.SingStatus newStatus) {
        super.onSingStatusChanged(oldStatus, newStatus);
        // Switches on the context's mSingStatus rather than the newStatus argument.
        switch (context.mSingStatus) {
            case UNSTART:
            case COUNTDOWN:
            case RECORDING:
                this.mLyricsView.seekTo(this.context.mSegmentPosition, true, true, this.tag + " onSingStatusChanged");
                this.mLyricsView.refresh();
                break;
            default:
                // Any other status only makes the view visible, since 0 is Android's View.VISIBLE
                // value.
                ViewUtils.setVisibility(this.mLyricsView, 0, true);
                break;
        }
    }

    @Override
    public void onPlayToOnUiThread(int pos) {
        // Repeated positions are skipped; lastPlayPosition starts at 0, so a first callback at 0
        // is skipped as well.
        if (pos == this.lastPlayPosition) {
            return;
        }
        this.lastPlayPosition = pos;
        if (this.context.mSingStatus == KtvRecordContext.SingStatus.RECORDING) {
            // Seeks to the context's mPlayPosition rather than the pos argument.
            this.mLyricsView.seekTo((int) this.context.mPlayPosition, true, false, this.tag + "onPlayToOnUiThread 1");
        }

    }
}
