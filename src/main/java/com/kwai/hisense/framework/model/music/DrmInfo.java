/*
 * Data holder for DRM details: a url list, a single url, a task id and a token, with the last two
 * returned through TaskCredentials.
 */
package com.kwai.hisense.framework.model.music;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import app.ktv.resource.TaskCredentials;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class DrmInfo extends BaseItem implements TaskCredentials {
  public List<String> urlList;
  public String url;
  public long taskId;
  public String token;

  @Override
  public long getTaskId() {
    return taskId;
  }

  @Override
  public String getToken() {
    return token;
  }
}
