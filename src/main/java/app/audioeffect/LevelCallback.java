package app.audioeffect;

import org.jetbrains.annotations.Nullable;

public interface LevelCallback {

    void onLevelChanged(boolean accompany, float level, @Nullable float[] eqLevels);
}
