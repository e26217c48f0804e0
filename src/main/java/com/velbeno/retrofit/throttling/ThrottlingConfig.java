/*
 * Throttle rule for one path: an absolute wall-clock expiry and a pause before the next request.
 */
package com.velbeno.retrofit.throttling;

public class ThrottlingConfig {

  public final long mPolicyExpireMs;
  public final long mNextRequestSleepMs;


  public ThrottlingConfig(long policyExpireMs, long nextRequestSleepMs) {
    // Converts a lifetime into a deadline: 5000 ms created at time T expires at T+5000.
    mPolicyExpireMs = System.currentTimeMillis() + policyExpireMs;
    mNextRequestSleepMs = nextRequestSleepMs;

  }
}
