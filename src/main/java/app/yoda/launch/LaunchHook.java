/*
 * Interface with no methods; EMPTY_HOOK supplies one shared instance with an empty body.
 */
package app.yoda.launch;

public interface LaunchHook {

  /** 默认的空实现 */
  LaunchHook EMPTY_HOOK = new LaunchHook() {};
}
