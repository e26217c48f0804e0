/*
 * Holds one static ModelStore, built from the default providers when the class loads, and returns
 * the provider stored for a requested type, or null.
 */
package app.provider4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import model.ModelProvider;
import model.ModelStore;

@RequiresApi(21)
public class ProviderRegistry{

    @NonNull
    public static final ModelStore store=new ModelStore(DefaultProviders.createDefaults());

    public static @Nullable <T extends ModelProvider> T getProvider(@NonNull Class<T> type){
        return store.get(type);
    }
}
