/*
 * Gives access to an HttpRequest held by the implementer.
 */
package zalnedex.host;

public interface RequestHolder {
    HttpRequest getRequest();
}
