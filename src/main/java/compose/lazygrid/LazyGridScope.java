/*
 * Declares the DSL for describing grid content. items adds count entries produced by itemContent,
 * with optional per-index key and span functions and a content-type function, and item adds a
 * single entry. DefaultImpls.items resolves omitted arguments from a bit mask and then calls the
 * scope's own items.
 */
package compose.lazygrid;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import com.kwai.kcmp.compose.foundation.lazy.grid.LazyGridScopeMarker;

import functions.Callback4;
import functions.ComposableFunction3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A type safe DSL block to describe the content of a LazyGrid.
 */
@LazyGridScopeMarker
public interface LazyGridScope {
    /**
     * key and span may be null; contentType and itemContent must not be.
     */
    public abstract void items(int count, @Nullable Function1<? super Integer, ? extends Object> key,
                               @Nullable Function2<? super LazyGridItemScope, ? super Integer, com.kwai.kcmp.compose.foundation.lazy.grid.a_2> span,
                               @NotNull Function1<? super Integer, ? extends Object> contentType,
                               @NotNull Callback4<? super LazyGridItemContentScope, ? super Integer, ? super Composer, ? super Integer, Unit> itemContent);

    public abstract void item(@Nullable
                              Object key, @Nullable
                              Function1<? super LazyGridItemScope, com.kwai.kcmp.compose.foundation.lazy.grid.a_2> span, @Nullable
                              Object contentType, @NotNull
                              ComposableFunction3<? super LazyGridItemContentScope, ? super Composer, ? super Integer, Unit> content);


    final class DefaultImpls {
        /**
         * defaults is a bit mask of omitted arguments: 0b10 for key, 0b100 for span and 0b1000 for
         * contentType, while count and itemContent are always used as passed. Example: defaults
         * 0b1010 gives a null key, the supplied span, and a content type of null for every index.
         * A non-null marker throws UnsupportedOperationException instead.
         */
        public static void items(LazyGridScope scope, int count, Function1 key, Function2 span, Function1 contentType, Callback4 itemContent, int defaults, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: items");
            } else {
                Function1 resolvedKey = (defaults & 0b10) != 0 ? (Function1) null : key;
                Function2 resolvedSpan = (defaults & 0b100) != 0 ? (Function2) null : span;
                // Because contentType is @NotNull, its default is a function returning null rather
                // than a null function.
                Function1 resolvedContentType = (defaults & 0b1000) != 0 ? (Function1) (index) -> null : contentType;
                scope.items(count, resolvedKey, resolvedSpan, resolvedContentType, itemContent);
            }
        }
    }
}
