/*
 * Success branch of the music export stream, run on the main thread with the final path. With
 * returnResult set it passes the media title and the path back as an activity result and finishes
 * the host; otherwise it opens RecordActivity with the same title and path. Progress is dismissed
 * only when the view and its host activity are present.
 */
package com.kwai.sun.hisense.ui.imp;

import android.content.Intent;

import com.kwai.sun.hisense.ui.record.RecordActivity;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import io.reactivex.functions.Consumer;

class MusicPathConsumer implements Consumer<String> {
    final ImportMusicPresenter presenter;
    final boolean returnResult;
    final LocalMedia media;

    MusicPathConsumer(ImportMusicPresenter presenter, boolean returnResult, LocalMedia media) {
        super();
        this.presenter = presenter;
        this.returnResult = returnResult;
        this.media = media;
    }

    public void onMusicPathReady(String path) throws Exception {
        // Without a view or host activity nothing happens and progress is not dismissed.
        if (this.presenter.view != null && this.presenter.view.getHostActivity() != null) {
            Intent intent;
            if (this.returnResult) {
                intent = new Intent();
                intent.putExtra("musicName", this.media.getTitle());
                intent.putExtra("musicPath", path);
                // -1 is the value of Activity.RESULT_OK; the extras are musicName and musicPath.
                this.presenter.view.getHostActivity().setResult(-1, intent);
                this.presenter.view.getHostActivity().finish();
            } else {
                RecordActivity.show(this.presenter.view.getHostActivity(), this.media.getTitle(), path);
            }

            this.presenter.view.dismissProgress();
        }
    }

    @Override
    public void accept(String path) throws Exception {
        this.onMusicPathReady(path);
    }
}
