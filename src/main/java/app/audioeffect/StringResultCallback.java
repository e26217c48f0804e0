package app.audioeffect;

import org.jetbrains.annotations.Nullable;

public interface StringResultCallback {

    void onResult(@Nullable String result);
}
