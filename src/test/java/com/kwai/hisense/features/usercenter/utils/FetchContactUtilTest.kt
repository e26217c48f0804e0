package com.kwai.hisense.features.usercenter.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.util8.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The phone's contacts, read for the find-friends upload. */
@RunWith(RobolectricTestRunner::class)
class FetchContactUtilTest {

    class Phones : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                           sortOrder: String?): Cursor = MatrixCursor(projection!!).apply {
            addRow(arrayOf<Any?>(null, "138 0000 0000"))
            addRow(arrayOf<Any?>("Ann", "139 1111 1111"))
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    @Test
    fun aContactWithoutANameIsStillRead() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        Robolectric.buildContentProvider(Phones::class.java).create(ContactsContract.AUTHORITY)

        val contacts = FetchContactUtil.fetchContacts().blockingFirst()

        assertEquals(listOf("13800000000", "13911111111"), contacts.map { it.phone })
    }
}
