/*
 * Extends Density for lazy-layout measuring. It restates each unit conversion between px, dp, sp
 * and sizes as stable, and adds a call that yields the placeables measured for one item.
 */
package compose.lazy;

import androidx.compose.runtime.Stable;

import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi;
import com.kwai.kcmp.compose.ui.layout.Density;
import com.kwai.kcmp.compose.ui.layout.Placeable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@ExperimentalFoundationApi
@Stable
public interface LazyMeasureScope extends Density {
    @Override
    @Stable
    long toSize(long dpSize);

    /**
     * Takes an item index and a long offset, and returns that item's measured placeables as a
     * list.
     */
    @NotNull
    List<Placeable> getMeasuredItems(int index, long offset);

    @Override
    @Stable
    float toDp(int px);

    @Override
    @Stable
    float toDp(float px);

    @Override
    @Stable
    long toSp(float px);

    @Override
    @Stable
    long dpToSp(float dp);

    @Override
    @Stable
    long toSp(int px);

    @Override
    @Stable
    float toDp(long sp);

    @Override
    @Stable
    long toDpSize(long size);
}
