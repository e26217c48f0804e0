/*
 * Interface whose two methods let callers attach an ActivityListener and later detach that same
 * instance.
 */
package app.activity;

import com.facebook.common.activitylistener.ActivityListener;

/** Registers and unregisters {@link ActivityListener}s. */
public interface ActivityListenerRegistrar {

  void addActivityListener(ActivityListener listener);

  void removeActivityListener(ActivityListener listener);
}
