/*
 * Declares a mapping from one possibly null URL string to another.
 */
package app.common2

interface UrlResolver {
  fun resolveUrl(url: String?): String?
}
