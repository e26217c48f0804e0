/*
 * Holds a single static StickerOperatorImpl created at class load; getManager on the INSTANCE
 * singleton returns that same object.
 */
package beauty.sticker;

import org.jetbrains.annotations.NotNull;

public final class BeautyManagerHolder {
    public static final BeautyManagerHolder INSTANCE = new BeautyManagerHolder();

    public static final StickerOperatorImpl manager = new StickerOperatorImpl();

    @NotNull
    public final StickerOperatorImpl getManager() {
        return manager;
    }
}
