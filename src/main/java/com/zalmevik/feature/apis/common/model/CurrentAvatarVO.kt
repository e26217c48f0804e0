/*
 * Gson-mapped holder for the current avatar's image URL, read from the imageUrl key.
 */
package com.zalmevik.feature.apis.common.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class CurrentAvatarVO : BaseItem() {

    @SerializedName("imageUrl")
    var imageUrl: String = ""
}
