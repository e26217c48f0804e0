/*
 * Declares a LaunchHook implementation whose body is empty.
 */
package app.yoda.launch;

public class LaunchManagerImpl implements LaunchHook {}
