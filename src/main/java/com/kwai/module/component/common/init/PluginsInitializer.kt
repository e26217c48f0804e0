/*
 * Content provider whose only work is running plugin startup code: on creation it loads each
 * IPluginInitializer registered for ServiceLoader and calls init on each with the provider's
 * context, in loader order. A failing initializer is logged and the rest still run. The data
 * methods do nothing and return null or zero.
 */
package com.kwai.module.component.common.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import java.util.ServiceLoader

class PluginsInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        // The system attaches the context before onCreate, so the assertion holds here.
        val context = context!!
        val list = queryAllPluginInitializer(context)
        for (init in list) {
            // Only Exception is caught; an Error thrown by an initializer stops the loop and fails
            // provider creation.
            try {
                init.init(context)
            } catch (e: Exception) {
                Log.e("PluginsInitializer", "Plugin initializer failed: ${init.javaClass.name}", e)
            }
        }
        return true
    }

    private fun queryAllPluginInitializer(context: Context): List<IPluginInitializer> {
        val list = mutableListOf<IPluginInitializer>()
        // Implementations must be visible to the interface's own class loader to be found.
        val loader = ServiceLoader.load(
            IPluginInitializer::class.java,
            IPluginInitializer::class.java.classLoader
        )

        for (initializer in loader) {
            list.add(initializer)
        }
        return list
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
