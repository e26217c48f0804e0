/*
 * Assembles the provider list for ModelStore. Each provider is included only when its own
 * class-level check allows it.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import model.ModelProvider;

/**
 * Builds the providers used by {@link app.viewmodel2.ViewModelHolder}.
 */
@RequiresApi(21)
public class ViewModelFactories {
    @NonNull
    public static List<ModelProvider> buildFactories() {
        List<ModelProvider> result = new ArrayList<>();
        // The order is fixed: the registry comes before the initializer. If both checks fail, the
        // returned list is empty but not null.
        if (ViewModelRegistry.shouldLoad()) {
            result.add(new ViewModelRegistry());
        }
        if (ViewModelInitializer.shouldLoad()) {
            result.add(new ViewModelInitializer());
        }
        return result;
    }
}
