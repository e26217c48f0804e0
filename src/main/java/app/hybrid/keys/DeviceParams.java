/*
 * String keys sys, mod and deviceName for device details.
 */
package app.hybrid.keys;

/**
 * device params
 */
public interface DeviceParams {
  String SYS = "sys";
  String MOD = "mod";
  String DEVICE_NAME = "deviceName";
}
