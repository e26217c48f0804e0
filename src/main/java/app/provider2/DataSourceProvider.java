/*
 * Contract for objects that supply a non-null ShareTarget as their data source.
 */
package app.provider2;

import app.share.ShareTarget;

import org.jetbrains.annotations.NotNull;

public interface DataSourceProvider {
    @NotNull
    ShareTarget getDataSource();
}
