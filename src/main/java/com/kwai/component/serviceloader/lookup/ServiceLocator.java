/*
 * Looks up an implementation of a requested service type; a failed lookup is reported as a checked
 * exception.
 */
package com.kwai.component.serviceloader.lookup;

public interface ServiceLocator {
  <T>T getService(Class<T> service) throws Exception;

}
