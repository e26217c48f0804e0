/*
 * Stand-in for the IDC router SDK's cold-launch router (com.velbeno.retrofit.idc.IColdLaunchRouter),
 * the router used before the full router has its speed-test results. No member is called.
 */
package com.velbeno.retrofit.idc;

public interface IColdLaunchRouter {
}
