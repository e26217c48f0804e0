/*
 * Holds one Android Context in a read-only property.
 */
package plugin

import android.content.Context

class ContextHolder(val context: Context)
