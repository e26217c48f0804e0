/*
 * Social profile fields: extension type, icon, name, gender and a numeric birthday.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SnsProfile extends BaseItem {

    public String snsExtType;

    public String icon;
    public String name;
    public String gender;

    public long birthday;
}
