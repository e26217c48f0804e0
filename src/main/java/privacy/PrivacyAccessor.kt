package privacy

import util.function.PrivacyFunction

/**
 * Both lookups return nullable results, so callers must handle null.
 */
interface PrivacyAccessor {
    /**
     * 查找指定名称的隐私函数
     * @param funName 函数名称
     */
    fun findFunction(funName: String): PrivacyFunction?
    
    /**
     * 检查指定名称的函数是否被允许
     * @param funName 函数名称
     */
    fun isFunctionAllowed(funName: String): Boolean?
}
