/*
 * Builds the default provider list for ModelStore, adding each candidate only when its static
 * isAvailable check passes. The list order follows the checks, so an available AnalyticsTracker
 * comes before AlwaysAvailableProvider.
 */
package app.provider4;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

import model.ModelProvider;

@RequiresApi(21)
public class DefaultProviders{
    @NonNull
    public static List<ModelProvider> createDefaults(){
        List<ModelProvider> list=new ArrayList<>();
        if(AnalyticsTracker.isAvailable()){
            list.add(new AnalyticsTracker());
        }
        if(AlwaysAvailableProvider.isAvailable()){
            list.add(new AlwaysAvailableProvider());
        }
        return list;
    }
}
