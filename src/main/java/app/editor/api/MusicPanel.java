/*
 * Controls a music panel: attach it to or launch it from an Activity, show it at a tab and
 * starting music id, hide or close it, bind a popup and toggle interactivity.
 */
package app.editor.api;

import android.app.Activity;

import com.zalmevik.framework.common.model.produce.KsMusicPopup;

import app.share.ShareTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MusicPanel {

    @NotNull
    ShareTarget getPanel();

    void bindPopup(@Nullable KsMusicPopup popup);

    void setInteractive(boolean interactive);

    void attach(@NotNull Activity activity);

    void show(@NotNull Activity activity, int tab, int startMusicId);

    void hide();

    void close();

    void launch(@NotNull Activity activity);
}
