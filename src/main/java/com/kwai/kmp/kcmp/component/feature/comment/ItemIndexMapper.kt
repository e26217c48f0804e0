/*
 * Turns an index into a mapped element: the index selects from items and that element goes through
 * mapper.
 */
package com.kwai.kmp.kcmp.component.feature.comment

class ItemIndexMapper(val mapper: (Any?) -> Any?, val items: List<Any?>) : (Any)->Any? {

    fun mapItem(index:Int):Any? {
        return mapper(items[index])
    }
    override fun invoke(index: Any): Any? {
       // Non-Number arguments throw, a Double 2.9 truncates to 2 and reads items[2], and
       // out-of-range values throw from the list lookup.
       return  mapItem((index as Number).toInt())
    }
}
