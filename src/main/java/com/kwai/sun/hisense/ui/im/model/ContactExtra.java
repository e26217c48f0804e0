/*
 * Serializable holder for a single contact string; from creates a new instance and assigns the
 * given value, null included.
 */
package com.kwai.sun.hisense.ui.im.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ContactExtra implements Serializable {

    public String contact;

    public static ContactExtra from(String contact) {
        ContactExtra extra = new ContactExtra();
        extra.contact = contact;
        return extra;
    }
}
