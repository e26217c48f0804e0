/*
 * Holds the settings for one barrage effect: a fixed integer type, two optional frame sequences
 * that callers set after construction, and image locations derived from them. The skin path comes
 * from the shared skin-path builder, keyed by the type. The images directory is a single constant
 * that does not depend on the type.
 */
package barrage2;

import anim.BitmapFrameSequence;

import barrage.skin.BarrageSkinPaths;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SonicBarrageConfig {
    public final int type;
    @Nullable
    public BitmapFrameSequence primaryImages;
    @Nullable
    public BitmapFrameSequence secondaryImages;

    public SonicBarrageConfig(int type) {
        this.type = type;
    }

    @NotNull
    public final String buildImagePath() {
        // A patch proxy may supply the result; any value other than the PatchProxyResult class
        // sentinel is returned as the path.
        Object result = PatchProxy.apply(null, this, SonicBarrageConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The third argument is its default, false.
        return BarrageSkinPaths.INSTANCE.buildSkinPath(false, type, false);
    }

    @Nullable
    public final BitmapFrameSequence getPrimaryImages() {
        return primaryImages;
    }

    public final int getType() {
        return type;
    }

    @Nullable
    public final BitmapFrameSequence getSecondaryImages() {
        return secondaryImages;
    }

    public final void setPrimaryImages(@Nullable BitmapFrameSequence bitmapFrameSequence) {
        primaryImages = bitmapFrameSequence;
    }

    public final void setSecondaryImages(@Nullable BitmapFrameSequence bitmapFrameSequence) {
        secondaryImages = bitmapFrameSequence;
    }

    @NotNull
    public final String getImagesDirectory() {
        return "anim/whale_barrage_sonic/images";
    }
}
