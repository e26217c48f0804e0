/*
 * Lets the user tune seven audio mix parameters of the editor project with horizontal sliders.
 * onCreateView inflates the layout once per fragment instance, binds the seven bars with
 * ButterKnife and calls init. init registers one shared listener on every bar and sets each bar
 * from the project's current value scaled by that bar's max. Each later progress change is turned
 * back into a fraction of the max, written to the project through the AudioHelper setter for that
 * bar, and followed by callerContext.updateProject(). callerContext is used on every path, so
 * setCallerContext must be called before the view is created.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.EditorCallerContext;
import com.kwai.sun.hisense.ui.view.seekBar.HorizontalSeekBarListener;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeHorizontal;

public class SoundMixFragment extends BaseSoundEditFragment {
    /**
     * Default fractions, each within 0..1, that reset() multiplies by a bar's max to get that
     * bar's progress.
     */
    public static final float MIX_SIZE_DEFAULT   = 0.5f;
    public static final float MIX_SPACE_DEFAULT  = 0.2929f;
    public static final float MIX_SOUND_DEFAULT  = 0.5f;
    public static final float MIN_DELAY_DEFAULT  = 0.2f;
    public static final float MAX_DELAY_DEFAULT  = 0.2f;
    public static final float REFELECTIONSIZE_DEFAULT  = 0.5f;
    public static final float DRY_LEVEL_DEFAULT  = 0.975f;

    @BindView(R.id.mix_size)
    SeekBarTypeHorizontal mMixSizeSeekBar;
    @BindView(R.id.mix_space)
    SeekBarTypeHorizontal mMixSpaceSeekBar;
    @BindView(R.id.mix_sound)
    SeekBarTypeHorizontal mMixSoundSeekBar;
    @BindView(R.id.reflection_size)
    SeekBarTypeHorizontal mRefelectionSizeSeekBar;
    @BindView(R.id.min_delay)
    SeekBarTypeHorizontal mMinDelaySeekBar;
    @BindView(R.id.max_delay)
    SeekBarTypeHorizontal mMaxDelaySeekBar;
    @BindView(R.id.sound_size)
    SeekBarTypeHorizontal mSoundSize;

    /**
     * Cached inflated view, kept across onCreateView calls so the layout is inflated once per
     * fragment instance while its bars are re-bound and re-initialised each time.
     */
    private View rootView;
    /**
     * Source of the editor project and of updateProject(); set through setCallerContext and
     * dereferenced by init and by every progress change, so it fails on first use if still null.
     */
    EditorCallerContext callerContext;

    /**
     * One listener serves all seven bars and tells them apart by identity; touch start and stop do
     * nothing, so only progress changes reach the project.
     */
    private HorizontalSeekBarListener seekBarListener = new HorizontalSeekBarListener() {
        @Override
        public void onStartTrackingTouch(SeekBarTypeHorizontal seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBarTypeHorizontal seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBarTypeHorizontal seekBar, int progress, boolean fromUser) {
            // Widened to float so the division below gives a fraction: if getMax() is an int of
            // 100, int 50/100 would be 0, while 50f/100 is 0.5.
            float progressF = progress;
            if (seekBar == mMixSizeSeekBar) {
                AudioHelper.mixSize(callerContext.getEditorProject(), progressF / seekBar.getMax());
            } else if (seekBar == mMixSpaceSeekBar) {
                AudioHelper.mixSpace(callerContext.getEditorProject(), progressF / seekBar.getMax());
            } else if (seekBar == mMixSoundSeekBar) {
                AudioHelper.mixSound(callerContext.getEditorProject(), progressF / seekBar.getMax());
            } else if (seekBar == mRefelectionSizeSeekBar) {
                AudioHelper.refelectionSize(callerContext.getEditorProject(), progressF / seekBar.getMax());
            } else if (seekBar == mMinDelaySeekBar) {
                AudioHelper.minDelay(callerContext.getEditorProject(), progressF / seekBar.getMax());
            } else if (seekBar == mMaxDelaySeekBar) {
                AudioHelper.maxDelay(callerContext.getEditorProject(), progressF / seekBar.getMax());
            } else if (seekBar == mSoundSize) {
                AudioHelper.dryLevel(callerContext.getEditorProject(), progressF / seekBar.getMax());
            }
            // fromUser is not checked, so this runs for any change a bar reports, and also when no
            // branch above matched.
            callerContext.updateProject();
        }
    };

    /**
     * Returns the layout resource that onCreateView inflates.
     */
    protected int removeChildFragments() {
        return R.layout.fragment_sound_mix;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call; a later onCreateView reuses the same root view.
        if (rootView == null) {
            rootView = inflater.inflate(removeChildFragments(), container, false);
        }
        // Binding and init run on every call, so the listeners and slider positions are refreshed
        // from the project each time the view is created.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("dev0925", " onDestroyView 22222 innnn");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("dev0925", " onDestroy 22222 innnn");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("dev0925", " onDetach 22222 innnn");
    }

    /**
     * Listeners are attached before progress is set, so the setProgress calls below reach
     * seekBarListener if the bar reports them; each position is the stored fraction times max,
     * e.g. 0.5 on a max of 100 gives 50.
     */
    public void init() {
        mMixSizeSeekBar.setListener(seekBarListener);
        mMixSpaceSeekBar.setListener(seekBarListener);
        mMixSoundSeekBar.setListener(seekBarListener);
        mRefelectionSizeSeekBar.setListener(seekBarListener);
        mMinDelaySeekBar.setListener(seekBarListener);
        mMaxDelaySeekBar.setListener(seekBarListener);
        mSoundSize.setListener(seekBarListener);

        mMixSizeSeekBar.setProgress(AudioHelper.getMixSize(callerContext.getEditorProject()) * mMixSizeSeekBar.getMax());
        mMixSpaceSeekBar.setProgress(AudioHelper.getMixSpace(callerContext.getEditorProject()) * mMixSpaceSeekBar.getMax());
        mMixSoundSeekBar.setProgress(AudioHelper.getMixSound(callerContext.getEditorProject()) * mMixSoundSeekBar.getMax());
        mRefelectionSizeSeekBar.setProgress(AudioHelper.getRefelectionSize(callerContext.getEditorProject()) * mRefelectionSizeSeekBar.getMax());
        mMinDelaySeekBar.setProgress(AudioHelper.getMinDelay(callerContext.getEditorProject()) * mMinDelaySeekBar.getMax());
        mMaxDelaySeekBar.setProgress(AudioHelper.getMaxDelay(callerContext.getEditorProject()) * mMaxDelaySeekBar.getMax());
        mSoundSize.setProgress(AudioHelper.getDryLevel(callerContext.getEditorProject()) * mSoundSize.getMax());
    }

    /**
     * Moves each bar to its default fraction of its max, e.g. DRY_LEVEL_DEFAULT 0.975 on a max of
     * 1000 gives 975; the project is written only if a bar passes the change on to
     * seekBarListener.
     */
    @Override
    public void reset() {
        mMixSizeSeekBar.setProgress(MIX_SIZE_DEFAULT * mMixSizeSeekBar.getMax());
        mMixSpaceSeekBar.setProgress(MIX_SPACE_DEFAULT * mMixSpaceSeekBar.getMax());
        mMixSoundSeekBar.setProgress(MIX_SOUND_DEFAULT * mMixSoundSeekBar.getMax());
        mRefelectionSizeSeekBar.setProgress(REFELECTIONSIZE_DEFAULT * mRefelectionSizeSeekBar.getMax());
        mMinDelaySeekBar.setProgress(MIN_DELAY_DEFAULT * mMinDelaySeekBar.getMax());
        mMaxDelaySeekBar.setProgress(MAX_DELAY_DEFAULT * mMaxDelaySeekBar.getMax());
        mSoundSize.setProgress(DRY_LEVEL_DEFAULT * mSoundSize.getMax());
    }
    /**
     * Stores the context and returns this, so the call can be chained right after construction.
     */
    public SoundMixFragment setCallerContext(EditorCallerContext callerContext) {
        this.callerContext = callerContext;
        return this;
    }
}
