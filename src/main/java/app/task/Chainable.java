/*
 * Generic interface whose mutating methods return R so calls can be chained, while the rest read
 * back or reset its options, count, token and value. withValue instead returns a raw Chainable.
 */
package app.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level=APIAccessLevel.PUBLIC)
public interface Chainable<T, R> {
    @NonNull
    R appendText(@Nullable String text, int start);
    @NonNull
    R appendObject(@Nullable Object value);
    @NonNull
    R selectIndex(int index);
    @NonNull
    R setOptions(@Nullable RequestOptions options);
    @NonNull
    public RequestOptions getOptions();

    @NonNull Chainable withValue(@NonNull T value);
    void reset();
    int getCount();
    @Nullable
    String getToken();
    @Nullable
    T getValue();

}
