/*
 * Forwards a SeekBar's events to the owning SeekBarTypeHorizontal's listener, passing the owner
 * rather than the inner SeekBar. It also keeps the owner's right label showing the progress. Each
 * step is skipped when its target is null.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.widget.SeekBar;

class HorizontalSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final SeekBarTypeHorizontal owner;

    HorizontalSeekBarChangeListener(SeekBarTypeHorizontal owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (owner.listener != null) {
            owner.listener.onProgressChanged(owner, progress, fromUser);
        }
        if (owner.mRightTextView != null) {
            // Raw progress is shown with a percent sign, e.g. 42 becomes 42%.
            owner.mRightTextView.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (owner.listener != null) {
            owner.listener.onStartTrackingTouch(owner);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (owner.listener != null) {
            owner.listener.onStopTrackingTouch(owner);

        }
    }
}
