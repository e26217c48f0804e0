/*
 * Edits the editor project's volume gain and volume limit through two horizontal seek bars. Each
 * bar change is turned into a fraction of the bar's maximum, written through AudioHelper, and
 * followed by callerContext.updateProject(). onCreateView shows the values already stored in the
 * project. setCallerContext must be called before the view is created, because both view creation
 * and the listener dereference callerContext.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.EditorCallerContext;
import com.kwai.sun.hisense.ui.view.seekBar.HorizontalSeekBarListener;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeHorizontal;

public class SoundCompressFragment extends BaseSoundEditFragment {
    public static final float GAIN_DEFAULT = 0.416F;
    public static final float LIMIT_DEFAULT = 0.7546F;
    EditorCallerContext callerContext;
    @BindView(R.id.volume_gain_seekbar)
    SeekBarTypeHorizontal mGainSeekBar;
    @BindView(R.id.volume_limit_seekbar)
    SeekBarTypeHorizontal mLimitSeekBar;
    private View rootView;
    /**
     * One listener serves both bars; it tells them apart by identity against the bound fields.
     */
    private HorizontalSeekBarListener seekBarListener = new HorizontalSeekBarListener() {
        @Override
        public void onProgressChanged(SeekBarTypeHorizontal seekBar, int progress, boolean fromUser) {
            // Example: progress 50 on a bar whose maximum progress is 100 stores 0.5.
            float value = progress;
            if (seekBar == mGainSeekBar) {
                AudioHelper.volumeGain(callerContext.getEditorProject(), value / seekBar.getMaxProgress());
            } else if (seekBar == mLimitSeekBar) {
                AudioHelper.volumeLimit(callerContext.getEditorProject(), value / seekBar.getMaxProgress());
            }

            // Runs after any progress change, including one from an unrecognised bar.
            callerContext.updateProject();
        }

        @Override
        public void onStartTrackingTouch(SeekBarTypeHorizontal seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBarTypeHorizontal seekBar) {

        }
    };

    public SoundCompressFragment() {
    }

    protected int getLayoutId() {
        return R.layout.fragment_sound_compress;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated hierarchy is kept across view recreations; ButterKnife.bind still runs on
        // every call, so the fields and listeners are set up again each time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        ButterKnife.bind(this, rootView);

        mGainSeekBar.setOnSeekBarChangeListener(seekBarListener);
        mLimitSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // Stored values are fractions, so they are scaled back up by the bar's maximum to place
        // the thumb.
        mGainSeekBar.setProgress(AudioHelper.getVolumeGain(callerContext.getEditorProject()) * mGainSeekBar.getMax());
        mLimitSeekBar.setProgress(AudioHelper.getVolumeLimit(callerContext.getEditorProject()) * mLimitSeekBar.getMax());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reset() {
        // Example: with a maximum of 1000, gain resets to 416 and limit to 754.6.
        mGainSeekBar.setProgress(GAIN_DEFAULT * mGainSeekBar.getMax());
        mLimitSeekBar.setProgress(LIMIT_DEFAULT * mLimitSeekBar.getMax());
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public SoundCompressFragment setCallerContext(EditorCallerContext callerContext) {
        this.callerContext = callerContext;
        return this;
    }
}
