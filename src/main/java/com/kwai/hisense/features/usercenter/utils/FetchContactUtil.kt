/*
 * Reads the phone-number rows of the device contacts provider and delivers them as one list
 * through an RxJava Observable. fetchContacts wraps loadContacts in Observable.create, so the
 * query runs only when something subscribes, on the subscriber's thread or scheduler. loadContacts
 * asks for display name and number, keeps rows with a non-empty number, strips its spaces, closes
 * the cursor, then emits the list once and completes.
 */
package com.kwai.hisense.features.usercenter.utils

import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object FetchContactUtil {

    /**
     * A new query runs for each subscription, and an exception from the query, such as a missing
     * contacts permission, reaches the subscriber's onError.
     */
    fun fetchContacts(): Observable<MutableList<ContactInfo>> {
        return Observable.create { emitter ->
            loadContacts(emitter)
        }
    }

    data class ContactInfo(val name: String, val phone: String) : BaseItem() {
        override fun toString(): String {
            return "ContactInfo(name='$name', phone='$phone')"
        }
    }

    private fun loadContacts(emitter: ObservableEmitter<MutableList<ContactInfo>>) {
        val uri: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        // The order of this projection fixes the column indices 0 (name) and 1 (number) read
        // below.
        val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
        val contactList = mutableListOf<ContactInfo>()
        // A null cursor skips the loop, so an empty list is still emitted.
        val cursor = AppContextHolder.getAppContext().contentResolver.query(uri, projection, null, null, null)
        cursor?.apply {
            try {
            if (moveToFirst()) {
                do {
                    val name: String = getString(0) ?: ""
                    val number = getString(1)
                    if (!TextUtils.isEmpty(number)) {
                        // All spaces are removed, e.g. "138 0013 8000" becomes "13800138000";
                        // other separators such as dashes stay.
                        val PhoneNumber = number.replace(" ", "")
                        contactList.add(ContactInfo(name, PhoneNumber))
                    }
                } while (moveToNext())
            }
            } finally {
                // The cursor is closed in finally even if reading a row throws.
                close()
            }
        }
        // Exactly one onNext then onComplete per subscription, carrying every kept row.
        emitter.onNext(contactList)
        emitter.onComplete()
    }
}
