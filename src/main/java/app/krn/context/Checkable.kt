package app.krn.context

/**
 * 校验接口
 */
interface Checkable {

  /**
   * 是否校验通过
   */
  fun check(): Boolean

}
