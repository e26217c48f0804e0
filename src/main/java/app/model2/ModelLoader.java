/*
 * Interface for a loader that is given an Android Context through init and a model path; both
 * arguments are marked non-null.
 */
package app.model2;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ModelLoader {

    public void init(@NotNull Context context);

    public void setModelPath(@NotNull String modelPath);

}
