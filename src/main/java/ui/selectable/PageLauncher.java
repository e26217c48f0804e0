/*
 * Opens a page from a non-null string and a LaunchModel, and exposes an int state.
 */
package ui.selectable;

import androidx.annotation.NonNull;

import com.kwai.yoda.model.LaunchModel;

public interface PageLauncher {
    int getState();

    void openPage(@NonNull String str, LaunchModel launchModel);
}
