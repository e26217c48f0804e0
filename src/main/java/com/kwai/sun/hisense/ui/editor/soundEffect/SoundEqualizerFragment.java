/*
 * Edits ten equalizer band gains of the editor project, one vertical seek bar per band.
 * bindSeekBars puts the bars in order, so a bar's position in that list is the band index given to
 * its listener and to AudioHelper. Each change stores progress divided by the bar's maximum
 * progress as that band's gain, then calls callerContext.updateProject(). setCallerContext must be
 * called before onCreateView. The destroy and detach overrides only log.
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
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeVertical;
import com.kwai.sun.hisense.ui.view.seekBar.VerticalSeekBarListener;

import java.util.ArrayList;
import java.util.List;

public class SoundEqualizerFragment extends BaseSoundEditFragment {
    public static final float EQUALIZER_DEFAULT = 0.8F;
    EditorCallerContext callerContext;
    @BindView(R.id.seekbar1)
    SeekBarTypeVertical mSeekBar1;
    @BindView(R.id.seekbar2)
    SeekBarTypeVertical mSeekBar2;
    @BindView(R.id.seekbar3)
    SeekBarTypeVertical mSeekBar3;
    @BindView(R.id.seekbar4)
    SeekBarTypeVertical mSeekBar4;
    @BindView(R.id.seekbar5)
    SeekBarTypeVertical mSeekBar5;
    @BindView(R.id.seekbar6)
    SeekBarTypeVertical mSeekBar6;
    @BindView(R.id.seekbar7)
    SeekBarTypeVertical mSeekBar7;
    @BindView(R.id.seekbar8)
    SeekBarTypeVertical mSeekBar8;
    @BindView(R.id.seekbar9)
    SeekBarTypeVertical mSeekBar9;
    @BindView(R.id.seekbar10)
    SeekBarTypeVertical mSeekBar10;
    private View rootView;
    /**
     * Null until onCreateView has run, so reset() needs the view to exist first.
     */
    private List<SeekBarTypeVertical> seekBars;
    private VerticalSeekBarListener seekBarListener = new VerticalSeekBarListener() {
        @Override
        public void onProgressChanged(SeekBarTypeVertical seekBar, int progress, boolean fromUser, int index) {
            // Example: progress 40 with a maximum progress of 100 stores 0.4 for the band at
            // index.
            AudioHelper.equalizerGain(callerContext.getEditorProject(), index, (float) progress / seekBar.getMaxProgress());
            callerContext.updateProject();
        }
    };

    public SoundEqualizerFragment() {
    }

    private void bindSeekBars() {
        // A fresh list is built on every view creation, so it always holds the currently bound
        // views.
        seekBars = new ArrayList<>();
        seekBars.add(mSeekBar1);
        seekBars.add(mSeekBar2);
        seekBars.add(mSeekBar3);
        seekBars.add(mSeekBar4);
        seekBars.add(mSeekBar5);
        seekBars.add(mSeekBar6);
        seekBars.add(mSeekBar7);
        seekBars.add(mSeekBar8);
        seekBars.add(mSeekBar9);
        seekBars.add(mSeekBar10);

        // Runs 0 through 9, pairing mSeekBar1 with band 0 and mSeekBar10 with band 9.
        int index = 0;
        for (SeekBarTypeVertical item : seekBars) {
            item.setOnProgressChangeListener(seekBarListener, index);
            // The stored fraction is scaled by the bar's maximum and cast to int, which truncates.
            // Example: 0.8 with a maximum of 100 gives 80.
            item.setProgress((int) (AudioHelper.getEqualizerGain(callerContext.getEditorProject(), index) * item.getMax()));

            index++;

        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_sound_equalizer;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, because it reads the bound fields and registers listeners
        // on them.
        bindSeekBars();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("editordebug0925", " onDestroy 22222 innnn");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("editordebug0925", " onDestroyView 22222 innnn");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("editordebug0925", " onDetach 22222 innnn");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reset() {
        for (SeekBarTypeVertical item : seekBars) {
            // Example: a maximum of 100 resets every band to 80; the cast drops any fractional
            // part.
            item.setProgress((int) (EQUALIZER_DEFAULT * item.getMax()));
            item.requestLayout();
        }
    }

    public SoundEqualizerFragment setCallerContext(EditorCallerContext callerContext) {
        this.callerContext = callerContext;
        return this;
    }
}
