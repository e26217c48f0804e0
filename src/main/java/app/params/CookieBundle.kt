/*
 * Holds two cookie maps side by side: common cookies and HTTP-only cookies.
 */
package app.params

open class CookieBundle(val commonCookies: Map<String, String>, val httpOnlyCookies: Map<String, String>)
