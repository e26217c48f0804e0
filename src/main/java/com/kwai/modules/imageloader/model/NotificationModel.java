/*
 * Plain holder of a notification, its int id, its RemoteViews and an int view id inside them.
 */
package com.kwai.modules.imageloader.model;

import android.app.Notification;
import android.widget.RemoteViews;

public class NotificationModel implements NoProguard {

  public int notificationId;

  public Notification notification;

  public RemoteViews remoteViews;

  public int imageViewId;
}
