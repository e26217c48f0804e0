/*
 * A single-method callback for the end of a refresh, carrying no result or error details.
 */
package app.refresh;

public interface RefreshListener {

  // 刷新成功或者失败
  void refreshComplete();

}
