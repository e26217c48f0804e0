/*
 * Holds the settings of one mv template as mutable properties and is Java-serializable, with a
 * fixed serialVersionUID so stored forms stay readable when the class changes. Whether the
 * template is new or old comes from old: 0 (MV_TYPE_NEW) makes isNewMv true, 1 (MV_TYPE_OLD) makes
 * isOldMv true, and any other value makes both false.
 */
package com.caltetix.android.sticker.model

import java.io.Serializable

class MvInfo : Serializable {
    var materialId: String = ""
    var tag: List<String>? = null
    var zip: String? = null
    var icon: String? = null
    var resourceUrl: String? = null
    var resourceMd5: String? = null
        private set
    var desc: String? = null
    var orientation = 0
    var iconColor: String? = null
    var editMVType: String? = null
    var dgmakeup = 0
    var name: String? = null
    var h5Url: String? = null
    /**
     * These three default values can be read anywhere but assigned only inside this class, and
     * they start at 0.
     */
    var filterDefaultValue = 0
        private set
    var makeupDefaultValue = 0
        private set
    var importFilterDefaultValue = 0
        private set
    var showMaterial = 0
    var transition: Transition?=null
    var models: List<String>? = null
    var old = 0
    var display = 0
    var dynamicEffect = 0
    /**
     * 是否是新版mv模板
     */
    val isNewMv: Boolean
        get() = old == MV_TYPE_NEW

    /**
     * 是否是老版mv模板
     */
    val isOldMv: Boolean
        get() = MV_TYPE_OLD == old

    /**
     * Prints only some of the fields: resourceUrl, resourceMd5, iconColor, the three default
     * values and dynamicEffect are left out, and null values print as null.
     */
    override fun toString(): String {
        return "MvInfo{" +
                "materialId='" + materialId + '\'' +
                ", tag='" + tag + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", zip='" + zip + '\'' +
                ", dgmakeup=" + dgmakeup +
                ", orientation=" + orientation +
                ", name='" + name + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", showMaterial=" + showMaterial +
                ", editMVType='" + editMVType + '\'' +
                ", transition=" + transition +
                ", models=" + models +
                ", old=" + old +
                ", display=" + display +
                '}'
    }

    companion object {
        const val serialVersionUID = 1894363160907961610L
        const val MV_TYPE_NEW = 0
        const val MV_TYPE_OLD = 1
    }
}
