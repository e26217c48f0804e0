/*
 * Holds a user-adjustable offset for voice barrages and an on/off flag for it, both as LiveData.
 * loadOffset fills the flag from AppPreferences and the offset from BarrageRecordGuide's record
 * mode. The UI then moves the offset in steps of 20, kept within -1000..1000. saveOffset writes
 * the offset back and arms a one-shot skip that consumeSkip clears. toggleOffsetStatus persists
 * the flag on every change.
 */
package app.barrage6;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.barrage.BarrageRecordGuide;
import app.prefs2.AppPreferences;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceBarrageOffsetViewModel extends ViewModel {
  @NotNull
  public final MutableLiveData<Integer> offsetLiveData = new MutableLiveData<>();
  @NotNull
  public final MutableLiveData<Boolean> statusLiveData = new MutableLiveData<>();
  @Nullable
  public VoiceBarrage barrage;
  /**
   * Set only by loadOffset. adjustOffset does not change it, so getCurrentOffset keeps returning
   * the loaded value while edits are in progress.
   */
  public int barrageOffset;
  /**
   * Set by saveOffset and cleared by the next consumeSkip call. That call alone returns false.
   */
  public boolean skipNext;
  @Nullable
  public Long timestamp;


  @Nullable
  public final VoiceBarrage getBarrage() {
    return barrage;
  }

  public final void setBarrage(@Nullable VoiceBarrage voiceBarrage) {
    // Keeps the result of clone() rather than the passed reference; null clears the field.
    barrage = voiceBarrage != null ? voiceBarrage.clone() : null;
  }

  @Nullable
  public final Long getTimestamp() {
    return timestamp;
  }

  public final void setTimestamp(@Nullable Long time) {
    timestamp = time;
  }

  @NotNull
  public final MutableLiveData<Integer> getOffsetLiveData() {
    return offsetLiveData;
  }

  public final int getCurrentOffset() {
    return barrageOffset;
  }

  @NotNull
  public final MutableLiveData<Boolean> getStatusLiveData() {
    return statusLiveData;
  }

  public final void toggleOffsetStatus() {
    MutableLiveData<Boolean> mutableLiveData = statusLiveData;
    Boolean value = mutableLiveData.getValue();
    // An unset flag counts as on, so the first toggle turns it off.
    if (value == null) {
      value = true;
    }
    mutableLiveData.setValue(!value);
    AppPreferences companion = AppPreferences.Companion.getInstance();
    Boolean value2 = statusLiveData.getValue();
    // Reads back the value just set and stores it under the same key that loadOffset reads.
    companion.putBoolean("barrage_offset_status", value2 != null ? value2 : true);
  }

  public final boolean consumeSkip() {
    if (skipNext) {
      skipNext = false;
      return false;
    }
    return true;
  }

  public final void loadOffset() {
    // postValue delivers later on the main thread, so getValue right after this may still be
    // stale. The stored flag defaults to false.
    statusLiveData.postValue(
        AppPreferences.Companion.getInstance().getBoolean("barrage_offset_status", false));

    // The offset is kept as BarrageRecordGuide's record mode and is also copied into
    // barrageOffset.
    int recordMode = BarrageRecordGuide.INSTANCE.getRecordMode();
    barrageOffset = recordMode;
    offsetLiveData.postValue(recordMode);
  }

  public final void saveOffset() {
    BarrageRecordGuide barrageRecordGuide = BarrageRecordGuide.INSTANCE;
    Integer value = offsetLiveData.getValue();
    // An unset offset is saved as 0.
    if (value == null) {
      value = 0;
    }
    barrageRecordGuide.setRecordMode(value);
    skipNext = true;
  }

  public final long getOffset() {
    Integer value = offsetLiveData.getValue();
    return value != null ? value : 0L;
  }

  public final void decreaseOffset() {
    adjustOffset(-20);
  }

  public final void increaseOffset() {
    adjustOffset(20);
  }

  public final void adjustOffset(int delta) {
    Integer value = offsetLiveData.getValue();
    // An unset offset becomes 0 instead of applying delta. For example, 990 + 20 = 1010 clamps to
    // 1000, and -995 - 20 = -1015 clamps to -1000.
    int offset = (value != null ? value + delta : 0);
    if (offset < -1000) {
      offset = -1000;
    } else if (offset > 1000) {
      offset = 1000;
    }
    setOffsetValue(offset);
  }

  public final void setOffsetValue(int offset) {
    offsetLiveData.setValue(offset);
  }
}
