/*
 * Produces the path of the music to use, running on the io scheduler when subscribed. When minMs
 * is positive it clips that range of the media into a new mp3 in the host activity's music_tmp
 * directory; otherwise it passes the original media path through unchanged. It emits one path and
 * completes, or dismisses progress itself if the subscriber has already gone.
 */
package com.kwai.sun.hisense.ui.imp;

import android.util.Log;

import com.kwai.sun.hisense.util.audio.AudioUtils;
import com.kwai.sun.hisense.util.file.FileDirectoryUtils;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MusicExporter implements ObservableOnSubscribe<String> {
    final ImportMusicPresenter presenter;
    final int minMs;
    final int maxMs;
    final LocalMedia media;

    MusicExporter(ImportMusicPresenter presenter, int minMs, int maxMs, LocalMedia media) {
        super();
        this.presenter = presenter;
        this.minMs = minMs;
        this.maxMs = maxMs;
        this.media = media;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        Log.w(this.presenter.tag, "media min=" + this.minMs + "max =" + this.maxMs + " duration=" + this.media.getDuration());
        String outputPath = this.media.getPath();
        // Clip the selected range into a temporary mp3 when a start is given
        if (this.minMs > 0) {
            // The file name uses the time to the second, so two clips started in the same second
            // get the same path.
            String time = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
            // This needs the presenter's view to be set, since it asks it for the host activity.
            outputPath = FileDirectoryUtils.getDirectoryPath(this.presenter.view.getHostActivity(), "music_tmp") + "/music_" + time + ".mp3";
            // The source is probed before clipping and the output after, so both audio files are
            // examined around the clip.
            AudioUtils.probe(this.media.getPath());
            AudioUtils.clip(this.media.getPath(), outputPath, this.minMs, this.maxMs);
            AudioUtils.probe(outputPath);
        }

        Log.v(this.presenter.tag, "music output path = " + outputPath);
        // A disposed emitter means no consumer will run, so progress is closed here instead.
        if (!emitter.isDisposed()) {
            emitter.onNext(outputPath);
            emitter.onComplete();
        } else if (this.presenter.view != null) {
            this.presenter.view.dismissProgress();
        }

    }
}
