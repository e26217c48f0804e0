/*
 * RxJava mapping step that hands each music page to the net-music fragment before passing the
 * response on. apply casts its argument to MusicResponse, so any other type throws
 * ClassCastException.
 */
package com.kwai.sun.hisense.ui.imp;

import com.kwai.sun.hisense.ui.imp.model.MusicResponse;
import com.kwai.sun.hisense.util.GeneralUtil;

import io.reactivex.functions.Function;
import io.reactivex.q;
import io.reactivex.w;

class MusicResultMapper
        implements Function {
    final ImportNetMusicFragment fragment;

    MusicResultMapper(ImportNetMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return mapMusics((MusicResponse) obj);
    }

    public w<MusicResponse> mapMusics(MusicResponse musicResponse)
            throws Exception {
        // A null response or an empty music list skips addMusics but still reaches q.just.
        if (musicResponse != null && !GeneralUtil.isListEmpty(musicResponse.getMusics())) {
            this.fragment.addMusics(musicResponse.getMusics());
        }
        return q.just(musicResponse);
    }
}
