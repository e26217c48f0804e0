/*
 * Receives slice events for a chains feed: all slices cleared, slices loaded for a FeedInfo (where
 * the LocalChainsSlice may be null), or a single SingChainsSliceVO loaded.
 */
package feed.chains.ui;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.SingChainsSliceVO;
import com.zalmevik.feed.main.chains.model.LocalChainsSlice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SliceListener {

    void onSlicesCleared();

    void onSliceLoaded(@NotNull FeedInfo feedInfo, @Nullable LocalChainsSlice slice);

    void onSingleSliceLoaded(@NotNull SingChainsSliceVO vo);
}
