/*
 * Gives a lazy layout its items: the count, a key and content type per index, a reverse lookup
 * from key to index, and a composable call that renders one item.
 */
package compose.lazy;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Stable;

import com.kwai.kcmp.compose.foundation.ExperimentalFoundationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
@ExperimentalFoundationApi
public interface LazyLayoutItemProvider {
    int getItemCount();

    @Composable
    void renderItem(int index, @NotNull Object key, @Nullable Composer composer, int flags);

    @NotNull
    Object getKey(int index);

    @Nullable
    Object getContentType(int index);

    int getIndexOf(@NotNull Object key);

    final class DefaultImpls {

        /**
         * Returns null for every provider and index, so callers that use it get no key.
         */
        @Nullable
        public static Object defaultKey(@NotNull LazyLayoutItemProvider provider, int index) {
            return null;
        }
    }
}
