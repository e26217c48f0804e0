/*
 * Captures raw audio samples from the editor's preview pipeline into a PCM file inside the current
 * draft's directory. startDump pauses the player, seeks to the start, turns off looping, passes
 * removeEffect a listener whose onEnd calls finishDump, and opens the output stream.
 * filterOriginalSample then appends each matching sample buffer, finishDump closes the stream and
 * shows a toast. The outputStream field is the state these methods share, and samples that arrive
 * while it is null are not written.
 */
package com.zalmevik.features.produce.workshop.debug.ui;

import app.audio.effect.AudioEffectHelper;

import androidx.annotation.Nullable;

import app.util8.ThreadUtils2;
import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.editor.video_edit.service.BrileDexService;
import com.kwai.video.editorsdk2.ExternalAudioFilterListener;
import com.kwai.video.editorsdk2.ExternalAudioFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;
import com.kwai.video.editorsdk2.PreviewPlayer;

import playback.PlaybackListener;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BgmDebugFilter extends ExternalAudioFilterListener {

    /**
     * BGM (0) matches background-music assets and writes bgm.pcm. TUNE (1) matches singing assets
     * and writes tuned.pcm.
     */
    public @interface TYPE {
        int BGM = 0;
        int TUNE = 1;
    }
    public OutputStream outputStream;

    @TYPE
    public int type;

    public BgmDebugFilter(@TYPE int type) {
        this.type = type;
    }

    public void startDump(BrileDexService brileDexService) {
        brileDexService.getPlayer().pause();
        brileDexService.getPlayer().seek(0);
        brileDexService.getPlayer().setLoop(false);
        brileDexService.removeEffect(new PlaybackListener(){
            @Override
            public void onEnd(PreviewPlayer player) {
                super.onEnd(player);
                finishDump();
            }
        });
        // Closes any stream left from an earlier dump before replacing it, so the old file handle
        // is released.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            String pcmPath = "bgm.pcm";
            // Any non-zero type writes tuned.pcm, and the filename is appended directly to the
            // path returned by getDraftDir.
            if (type != 0) {
                pcmPath = "tuned.pcm";
            }
            outputStream = new BufferedOutputStream(new FileOutputStream(MvDraftService.getInstance().getDraftDir(brileDexService.getDraft().getDraftId()) + pcmPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void finishDump() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nulling the field stops filterOriginalSample from writing to the closed stream.
            outputStream = null;
        }
        // The toast goes through runOnUiThread so it is shown on the UI thread whichever thread
        // calls finishDump.
        ThreadUtils2.runOnUiThread(()->{
            showDumpToast();
        });
    }

    public static void showDumpToast() {
        ToastUtil.showToast("Dump伴奏完成");
    }

    @Nullable
    @Override
    public ExternalFilterResult filterOriginalSample(ExternalAudioFilterRequest request) {
        // && binds tighter than ||, so this reads as (BGM type and BGM asset) or (TUNE type and
        // singing asset).
        if (type == 0 && AudioEffectHelper.isBgmAssetId(request.getAssetId()) || type == 1 && AudioEffectHelper.isSingAssetId(request.getAssetId())) {
            if(outputStream != null) {
                try {
                    outputStream.write(request.getSampleData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Samples are only copied, and the method always returns null without building an
        // ExternalFilterResult.
        return null;
    }
}
