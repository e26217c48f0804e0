/*
 * Process-wide cache of three style results, each a pair of a string and a list of
 * VideoStyleTemplate objects. The slots are static fields, so every caller, including through
 * INSTANCE, shares them. Setters store the given pair reference and getters return it, with null
 * meaning an empty slot.
 */
package video.style2;

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoStyleCache {

    @Nullable
    public static Pair<String, ? extends List<? extends VideoStyleTemplate>> cachedStyleSecond;

    @Nullable
    public static Pair<String, ? extends List<? extends VideoStyleTemplate>> cachedStyleFirst;

    @Nullable
    public static Pair<String, ? extends List<? extends VideoStyleTemplate>> cachedStyleThird;

    @NotNull
    public static final VideoStyleCache INSTANCE = new VideoStyleCache();

    /**
     * Narrows the wildcard type with an unchecked cast, so a stored list of a template subtype
     * comes back typed as a plain VideoStyleTemplate list.
     */
    @Nullable
    public final Pair<String, List<VideoStyleTemplate>> getCachedStyleFirst() {
        return (Pair<String, List<VideoStyleTemplate>>) cachedStyleFirst;
    }

    @Nullable
    public final Pair<String, List<VideoStyleTemplate>> getCachedStyleSecond() {
        return (Pair<String, List<VideoStyleTemplate>>) cachedStyleSecond;
    }

    @Nullable
    public final Pair<String, List<VideoStyleTemplate>> getCachedStyleThird() {
        return (Pair<String, List<VideoStyleTemplate>>) cachedStyleThird;
    }

    public final void setCachedStyleFirst(@Nullable Pair<String, ? extends List<? extends VideoStyleTemplate>> style) {
        cachedStyleFirst = style;
    }

    public final void setCachedStyleSecond(@Nullable Pair<String, ? extends List<? extends VideoStyleTemplate>> style) {
        cachedStyleSecond = style;
    }

    public final void setCachedStyleThird(@Nullable Pair<String, ? extends List<? extends VideoStyleTemplate>> style) {
        cachedStyleThird = style;
    }
}
