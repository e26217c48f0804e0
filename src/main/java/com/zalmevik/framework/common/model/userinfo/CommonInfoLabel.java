/*
 * Plain public-field holder for a label: its name, icon and link URLs, font and background
 * colours, width and height kept as strings, an int type and a disableClick flag.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CommonInfoLabel extends BaseItem {
    public String bgColor;
    public boolean disableClick;
    public String fontColor;
    public String height;
    public String iconUrl;
    public String labelName;
    public String linkUrl;
    public int type;
    public String width;
}
