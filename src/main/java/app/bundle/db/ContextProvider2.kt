/*
 * Supplies the Context used to build the bundle databases.
 */
package app.bundle.db

import android.content.Context

interface ContextProvider2 {
    fun get(): Context
}
