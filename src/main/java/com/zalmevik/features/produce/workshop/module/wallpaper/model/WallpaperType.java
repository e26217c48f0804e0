/*
 * One wallpaper category tab, holding its id and its name.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class WallpaperType extends BaseItem {

    public String tabId;
    public String tabName;
}
