/*
 * A Parceler model that pairs a button's text with a deep link.
 */
package com.kwai.hisense.framework.model.feed;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import org.parceler.Parcel;

@Parcel
public class ActivityInfo extends BaseItem {

    public String deepLink;

    public String buttonText;
}
