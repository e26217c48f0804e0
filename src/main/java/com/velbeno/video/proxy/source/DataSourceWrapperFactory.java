/*
 * Builds a ForwardingDataSource that wraps a given delegate DataSource.
 */
package com.velbeno.video.proxy.source;

public interface DataSourceWrapperFactory {

    ForwardingDataSource wrap(DataSource delegate);

}
