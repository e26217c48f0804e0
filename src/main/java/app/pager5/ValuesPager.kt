/*
 * Pager that holds a values string. setValues skips identical strings, so an unchanged value never
 * marks the pager dirty and its cached measurement survives.
 */
package app.pager5

class ValuesPager(pagerId: String, callerId: Int, viewName: String) :
  PagerBase(pagerId, callerId, viewName) {
  private var values: String? = null

  public fun setValues(values: String) {
    if (this.values == values) {
      return;
    }
    putProperty("values", values)
    this.values = values
  }
}
