/*
 * Marker interface for API 21 and above that extends ModelProvider and adds no members.
 */
package app.provider4;

import androidx.annotation.RequiresApi;

import model.ModelProvider;

@RequiresApi(21)
public interface ConfigurableProvider extends ModelProvider {

}
