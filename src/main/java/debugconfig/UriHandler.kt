/*
 * Callback contract that receives a URI string to act on.
 */
package debugconfig

interface UriHandler {
    fun handleUri(uri: String)
}
