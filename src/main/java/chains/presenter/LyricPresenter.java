/*
 * Keeps the on-screen lyric view in step with the recording session. The view is looked up once in
 * the constructor. onBind registers the presenter as a play listener and as the per-line style
 * decorator, and passes line updates to the context. Progress scrolls the lyrics only while
 * RECORDING, and a status change either rewinds to the range start or makes the view visible.
 */
package chains.presenter;

import androidx.core.content.ContextCompat;

import com.kwai.sun.hisense.ui.record.ktv.lyric.KtvLineView;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;
import com.kwai.sun.hisense.ui.record.model.Lyrics;

import com.velbeno.utility.ViewUtils;

import app.util8.DimenUtils;

import app.chains.progress.ChainsPlayProgressNotifier;

public class LyricPresenter extends ChainsPresenter implements ChainsRecordContext.ChainsPlayProgressListener, KtvLyricView.LineStyleUpdater {
    public KtvLyricView lyricView;
    public int lastPlayPosition;
    public LyricPresenter(ChainsRecordContext context) {
        super(context);
        // The activity must already contain sg_lyrics; findViewById returns null otherwise, and
        // every later use of lyricView would fail.
        lyricView = context.mActivity.findViewById(R.id.sg_lyrics);
    }
    @Override
    public void onSingStatusChanged(ChainsRecordContext.SingStatus oldStatus, ChainsRecordContext.SingStatus newStatus) {
        if (PatchProxy.applyVoidTwoRefs(oldStatus, newStatus, this, LyricPresenter.class, "3")) {
            return;
        }
        super.onSingStatusChanged(oldStatus, newStatus);
        // Branches on the context's current status rather than on newStatus: UNSTART rewinds to
        // mRange.start and redraws, and any other status makes the view visible (0 is
        // View.VISIBLE).
        if (context.mSingStatus == ChainsRecordContext.SingStatus.UNSTART) {
            lyricView.scrollToPosition(context.mRange.start, true, true);
            lyricView.invalidate();
        } else {
            ViewUtils.setVisibility(lyricView, 0, true);
        }
    }
    @Override
    public void handleDestroy() {
        if (PatchProxy.applyVoid(null, this, LyricPresenter.class, "2")) {
            return;
        }
        super.handleDestroy();
        context.mPlayListeners.remove(this);
    }
    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, LyricPresenter.class, "1")) {
            return;
        }
        super.onBind();
        context.mPlayListeners.add(this);
        lyricView.setLineDecor(this);
        lyricView.setLineUpdater(context);
    }
    @Override
    public void onPlayToOnUiThread(int playPosition) {
        if (PatchProxy.isSupport(LyricPresenter.class) && PatchProxy.applyVoidOneRefs(playPosition, this, LyricPresenter.class, "4")) {
            return;
        }
        // Skips repeated positions so the same tick does not scroll twice.
        if (playPosition == lastPlayPosition) {
            return;
        }
        lastPlayPosition = playPosition;
        // Scrolls to context.mPlayPosition, not to the playPosition argument, which only serves
        // the duplicate check.
        if (context.mSingStatus == ChainsRecordContext.SingStatus.RECORDING) {
            lyricView.scrollToPosition((int) context.mPlayPosition, true, false);
        }
    }
    @Override
    public void updateStyle(KtvLineView v, Lyrics.Line line) {
        if (PatchProxy.applyVoidTwoRefs(v, line, this, LyricPresenter.class, "5")) {
            return;
        }
        // Every line gets the same shadow: 2 dp and 1 dp converted to pixels with a horizontal
        // argument of 0, in the black60 color.
        v.setShadowLayer(DimenUtils.dpToPx(2f), 0f, DimenUtils.dpToPx(1f), ContextCompat.getColor(getContext(), R.color.black60));
    }
    @Override
    public void onPlayToImmediately(int playPosition) {
        ChainsPlayProgressNotifier.onPlayProgress(this, playPosition);
    }
}
