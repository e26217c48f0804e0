/*
 * LoadCallback for sticker selections. On load, depending on the selected flag, it registers or
 * removes the selection as a sticker listener on the shared manager from BeautyManagerHolder. On
 * failure it clears and then resumes the sticker on that manager. Each outcome is logged under the
 * LoadStickerCallback tag.
 */
package beauty.sticker;

import android.util.Log;

import app.logging2.Logger2;
import app.logging2.ModuleLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StickerLoadCallback implements LoadCallback<StickerSelection> {

    public final boolean selected;
    @NotNull
    public final String tag = "LoadStickerCallback";


    @Override
    public void onLoaded(@Nullable StickerSelection stickerSelection) {
        ModuleLogger.log(Logger2.ImLogger, tag,
                "mSelected :" + selected + "   " + (stickerSelection == null ? null : stickerSelection.getResource()),
                null, 4, null);
        try {
            if (selected) {
                // A selection whose getResource is null is replaced by null; for example, a
                // non-null selection with no resource registers null, not itself.
                BeautyManagerHolder.INSTANCE.getManager().setStickerListener((stickerSelection == null ? null : stickerSelection.getResource()) == null ? null : stickerSelection);
            } else {
                BeautyManagerHolder.INSTANCE.getManager().removeStickerListener((stickerSelection == null ? null : stickerSelection.getResource()) == null ? null : stickerSelection);
            }
        } catch (Throwable th) {
            // Any Throwable from the manager calls is logged with its stack trace and swallowed,
            // so onLoaded does not rethrow it.
            ModuleLogger.log(Logger2.ImLogger, tag, "onCallback : error" + Log.getStackTraceString(th), null, 4, null);

        }
    }

    @Override
    public void onFail() {
        ModuleLogger.log(Logger2.ImLogger, tag, "load onFail", null, 4, null);
        // Failure goes through the same shared manager as success, so it affects whichever sticker
        // that manager currently holds.
        BeautyManagerHolder.INSTANCE.getManager().clearSticker();
        BeautyManagerHolder.INSTANCE.getManager().resumeSticker();
    }

    public StickerLoadCallback(boolean selected) {
        this.selected = selected;
    }


}
