/*
 * Binds views and click handlers of the import type selection screen: the constructor looks up
 * each required view, assigns two text fields on the activity and attaches a debounced listener to
 * four clickable views. unbind reverses this, clearing the fields and listeners, and may succeed
 * once per binding.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;

public class ImportTypeSelectActivity_ViewBinding
        implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ImportTypeSelectActivity target;

    private View viewClose;

    private View viewImportMusic;

    private View viewImportVideo;

    private View viewStartRecord;

    public ImportTypeSelectActivity_ViewBinding(final ImportTypeSelectActivity target,
            View source) {
        this.target = target;

        View view;
        // The findRequiredView variants throw when the id is absent from the layout, so a missing
        // view fails at bind time rather than on first use.
        target.tvMusic = Utils.findRequiredViewAsType(source, R.id.music_tv, "field 'tvMusic'",
                TextView.class);
        target.tvMusicHint = Utils.findRequiredViewAsType(source, R.id.music_hint_tv,
                "field 'tvMusicHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'clickClose'");
        viewClose = view;
        view.setOnClickListener(new CloseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.import_music_cl, "method 'clickImportMusic'");
        viewImportMusic = view;
        // Import music uses an inline debounced listener that calls clickImportMusic directly,
        // where the other three views get named listener classes given this binding and the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImportMusic();
            }
        });
        view = Utils.findRequiredView(source, R.id.import_video_cl, "method 'clickImportVideo'");
        viewImportVideo = view;
        view.setOnClickListener(new ImportVideoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.start_record_tv, "method 'clickStartRecord'");
        viewStartRecord = view;
        view.setOnClickListener(new StartRecordClickListener(this, target));
    }

    @Override
    public void unbind() {
        ImportTypeSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the listeners are detached, so any later unbind throws even if
        // a step below fails.
        this.target = null;

        target.tvMusic = null;
        target.tvMusicHint = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewImportMusic.setOnClickListener(null);
        viewImportMusic = null;
        viewImportVideo.setOnClickListener(null);
        viewImportVideo = null;
        viewStartRecord.setOnClickListener(null);
        viewStartRecord = null;
    }
}
