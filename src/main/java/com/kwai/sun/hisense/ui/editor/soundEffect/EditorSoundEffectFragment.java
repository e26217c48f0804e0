package com.kwai.sun.hisense.ui.editor.soundEffect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.editor.soundEffect.adapter.SonorityAdapter;
import com.kwai.sun.hisense.ui.model.IntTriple;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.zalmevik.framework.common.ui.ui.view.RSeekBar;

import java.util.Arrays;

/**
 * The editor's sound page: the effect list (its last entry opens SoundMixActivity), the timbre bar
 * (-100..100, given to AudioHelper as -1..1) and the voice and music volumes (0..100 as 0..1), all
 * applied to the preview player's project.
 */
public class EditorSoundEffectFragment extends BaseEditorFragment {

  RecyclerView mRecyclerView;
  RSeekBar mRangeSeekBar;
  SeekBar mMusicSeekBar;
  SeekBar mSoundSeekBar;

  /** Picture, name and the effect type that AudioHelper.createAudioFilterParam takes. */
  private final IntTriple[] effects = new IntTriple[] {
      new IntTriple(R.drawable.effect_origin, R.string.sound_effect_yuansheng, 0),
      new IntTriple(R.drawable.effect_record, R.string.sound_effect_luyinpeng, 18),
      new IntTriple(R.drawable.effect_nature, R.string.sound_effect_ziran, 10),
      new IntTriple(R.drawable.effect_stairs, R.string.sound_effect_juxing, 13),
      new IntTriple(R.drawable.effect_bathroom, R.string.sound_effect_dongting, 12),
      new IntTriple(R.drawable.effect_ktv, R.string.sound_effect_ktv, 6),
      new IntTriple(R.drawable.effect_bedroom, R.string.sound_effect_fangjian, 9),
      new IntTriple(R.drawable.effect_voicemessage, R.string.sound_effect_liushenji, 16),
      new IntTriple(R.drawable.edit_effect_define, R.string.sound_effect_special, 0)
  };
  private SonorityAdapter adapter;
  private PreviewPlayer player;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sound_effect, container, false);
    ButterKnife.bind(this, view);
    player = callerContext != null ? callerContext.getPreviewPlayer() : null;
    adapter = new SonorityAdapter(player);
    adapter.setData(Arrays.asList(effects));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    mRecyclerView.setAdapter(adapter);

    mRangeSeekBar.setMin(-100);
    mRangeSeekBar.setMax(100);
    mRangeSeekBar.setMiddle(true);
    mRangeSeekBar.setProgress(0);
    mRangeSeekBar.setOnSeekArcChangeListener(new RSeekBar.OnSeekArcChangeListener() {
      @Override
      public void onProgressChanged(RSeekBar seekBar, float progress, boolean fromUser) {
        if (player != null) {
          AudioHelper.updateTimbre(player.mProject, progress / 100f);
          updateProject();
        }
      }

      @Override
      public void onStartTrackingTouch(RSeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(RSeekBar seekBar, boolean isFromUser) {
      }

      @Override
      public boolean isNeedCheckReportName() {
        return false;
      }

      @Override
      public String getReportName() {
        return null;
      }
    });
    SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (player == null) {
          return;
        }
        if (seekBar == mMusicSeekBar) {
          AudioHelper.updateBgmVolume(player.mProject, progress / 100f);
        } else {
          AudioHelper.updateRawVolume(player.mProject, progress / 100f);
        }
        updateProject();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    };
    mMusicSeekBar.setOnSeekBarChangeListener(volumeListener);
    mSoundSeekBar.setOnSeekBarChangeListener(volumeListener);
    return view;
  }

  private void updateProject() {
    if (callerContext != null) {
      callerContext.updateProject();
    }
  }

  /** The selected effect's type, 0 for the original voice or before the page is shown. */
  public int getSelectSoundEffectId() {
    return adapter == null ? 0 : effects[adapter.getSelectedPosition()].third;
  }
}
