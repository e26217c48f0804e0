/*
 * Loader that reports readiness and loads a Drawable for an ImageRequest, delivering it through a
 * Kotlin callback rather than a return value.
 */
package media.player;

import android.graphics.drawable.Drawable;

import kotlin.Unit;

import com.kwai.kcmp.core.render.android.adapter.ImageRequest;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface DrawableLoader {

    boolean isReady();

    void load(
            @NotNull final ImageRequest request,
            @NotNull final Function1<? super Drawable, Unit> callback
    );

    final class Defaults {
        /**
         * Ignores the loader and always returns true.
         */
        public static boolean isDefaultReady(@NotNull DrawableLoader loader) {
            return true;
        }
    }
}
