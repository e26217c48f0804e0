/*
 * Parcelable wrapper around a list of videos, marked for Parceler so VideoItems$$Parcelable can
 * pack and restore it.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class VideoItems extends BaseItem {
    public List<VideoItem> list = new ArrayList<>();
}
