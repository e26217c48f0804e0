/*
 * Supplies the non-null VideoPlayerControl used as the edit-operation callback.
 */
package app.edit;

import org.jetbrains.annotations.NotNull;

import app.editor.history.VideoPlayerControl;

public interface EditOpHolder {

    @NotNull
    VideoPlayerControl getEditOpCallback();

}
