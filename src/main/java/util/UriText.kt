package util

import android.net.Uri

/** Characters a url keeps as they are: its reserved delimiters and existing %-escapes. */
private const val URL_KEEP = ":/?#[]@!$&'()*+,;=%"

/**
 * Parses a url that may hold raw non-ASCII text or spaces: those are %-escaped as UTF-8 first, so
 * the host, path and query parse as the url means them.
 */
fun String.utf8ToUri(): Uri = Uri.parse(Uri.encode(this, URL_KEEP))
