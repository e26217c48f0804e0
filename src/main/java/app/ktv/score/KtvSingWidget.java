/*
 * Callbacks a singing score widget receives: lifecycle steps, play-time ticks, transitions between
 * two SingStatus values, and setters for its scoring state.
 */
package app.ktv.score;

import com.zalmevik.component.ui.record.ktv.SingStatus;

import org.jetbrains.annotations.NotNull;

public interface KtvSingWidget {
    void onPause();

    void onPlayTimeChange(long j12);

    void onResume();

    void onStatusChanged(@NotNull SingStatus singStatus, @NotNull SingStatus singStatus2);

    void reset();

    void setCombo(int i12);

    void setPitchLevel(int i12);

    void setScore(int i12);

    void setScoringEnabled(boolean z12);

    void setWidgetVersion(int i12);

    void start();
}
