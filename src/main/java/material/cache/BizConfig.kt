/*
 * Holds a sub-business name, a numeric business id and an extension class.
 */
package material.cache

open class BizConfig(val subBiz: String, val bizId: Int, val extClass: Class<*>)
