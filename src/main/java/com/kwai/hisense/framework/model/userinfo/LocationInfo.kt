/*
 * Mutable location holder for a province, a city and a city code, all null until assigned.
 */
package com.kwai.hisense.framework.model.userinfo

import com.kwai.sun.hisense.util.okhttp.BaseItem

class LocationInfo : BaseItem() {
    var province: String? = null
    var city: String? = null
    var ztCityCode: String? = null
}
