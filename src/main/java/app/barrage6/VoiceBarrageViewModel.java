/*
 * Backs editing of one voice barrage. restoreState takes the barrage from a Bundle and the offset
 * from BarrageRecordGuide, then publishes both through LiveData. The offset then moves in steps of
 * 20 within -1000..1000, and enableAndSave writes it back. setVocalGain updates the barrage's
 * local gain and reports it to the foreground session. The barrage is held as a clone until
 * releaseResources drops it.
 */
package app.barrage6;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.barrage.BarrageRecordGuide;
import app.feed.state.ForegroundTracker;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceBarrageViewModel extends ViewModel {

  @NotNull
  public final MutableLiveData<VoiceBarrage> barrageLiveData = new MutableLiveData<>();
  @NotNull
  public final MutableLiveData<Integer> offsetLiveData = new MutableLiveData<>();

  @Nullable
  public VoiceBarrage barrage;
  public int barrageOffset;

  /**
   * Only enableAndSave sets this; nothing here resets it.
   */
  public boolean dirty = false;

  @SuppressLint("CheckResult")
  public final void init() {
  }

  // control

  @NotNull
  public final MutableLiveData<VoiceBarrage> getBarrageLiveData() {
    return barrageLiveData;
  }

  @Nullable
  public final VoiceBarrage getBarrage() {
    return barrage;
  }

  public final void setBarrage(@Nullable final VoiceBarrage barrage) {
    // Keeps the result of clone() rather than the argument; null clears it.
    this.barrage = barrage != null ? barrage.clone() : null;
  }

  // offset

  @NotNull
  public final MutableLiveData<Integer> getOffsetLiveData() {
    return offsetLiveData;
  }

  public final long getOffset() {
    final Integer value = offsetLiveData.getValue();
    // An unset offset reads as 0.
    return value != null ? value : 0;
  }

  public final void decreaseOffset() {
    adjustOffset(-20);
  }

  public final void increaseOffset() {
    adjustOffset(20);
  }

  /**
   * Drops the edited copy of the barrage once its changes are saved.
   */
  public final void releaseResources() {
    barrage = null;
  }

  public final void enableAndSave() {
    dirty = true;
    BarrageRecordGuide barrageRecordGuide = BarrageRecordGuide.INSTANCE;
    Integer value = offsetLiveData.getValue();
    // An unset offset is stored as 0.
    barrageRecordGuide.setRecordMode(value != null ? value : 0);
  }

  public final void restoreState(@Nullable final Bundle extras) {
    // A null Bundle leaves the barrage and both LiveData values as they were.
    if (extras == null) {
      return;
    }
    final Serializable serializable = extras.getSerializable("barrage");
    // A missing entry, or anything under "barrage" that is not a VoiceBarrage, clears the barrage.
    setBarrage(serializable instanceof VoiceBarrage ? (VoiceBarrage) serializable : null);
    // Posts the stored clone rather than the deserialized object, and delivery happens later on
    // the main thread.
    barrageLiveData.postValue(barrage);

    barrageOffset = BarrageRecordGuide.INSTANCE.getRecordMode();
    offsetLiveData.postValue(barrageOffset);
  }

  public final void adjustOffset(final int diff) {
    Integer value = offsetLiveData.getValue();
    // An unset offset becomes 0 instead of applying diff. Otherwise the result is clamped, so
    // -1000 with diff -20 stays -1000.
    int offset = (value != null ? value + diff : 0);
    if (offset < -1000) {
      offset = -1000;
    } else if (offset > 1000) {
      offset = 1000;
    }
    setOffset(offset);
  }

  public final void setOffset(final int offset) {
    offsetLiveData.setValue(offset);

  }

  public final void setVocalGain(float progress) {
    // Without a barrage, nothing is updated or reported.
    if (barrage != null) {
      final VoiceBarrage.LocalVoiceInfo localVoiceInfo = barrage.getLocalVoiceInfo();
      if (localVoiceInfo != null) {
        localVoiceInfo.setVocalGainOffset(progress);
      }
      // The session receives getVocalGainOffset keyed by comment id, even when there was no local
      // voice info to update.
      ForegroundTracker.getInstance().getSession().setBarrageUserEffectVocalGain(barrage.getCommentId(), barrage.getVocalGainOffset());
    }
  }

}
