/*
 * Holds a single static ModelStore that is built from buildFactories when the class initializes.
 * get looks up a provider by its class and may return null.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import model.ModelProvider;
import model.ModelStore;

@RequiresApi(21)
public class ViewModelHolder {
    /**
     * Built once at class initialization. Later changes to either shouldLoad result do not affect
     * this store.
     */
    @NonNull
    public final static ModelStore provider
            = new ModelStore(ViewModelFactories.buildFactories());

    @Nullable
    public static <T extends ModelProvider> T get(@NonNull Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
