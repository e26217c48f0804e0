/*
 * A model provider for API 21 and above whose static availability check always passes.
 */
package app.provider4;

import androidx.annotation.RequiresApi;

import model.ModelProvider;

@RequiresApi(21)
public class AlwaysAvailableProvider implements ModelProvider {
    public static boolean isAvailable() {
        return true;
    }
}
