/*
 * Topic header data read from JSON, where the keys itemCount and authorCount land in videoCount
 * and userCount. Background images and user heads start as empty lists.
 */
package com.zalmevik.features.social.chirper.module.topic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TopicChirpInfoResponse extends BaseItem {

  @SerializedName("id")
  public long id;
  @SerializedName("name")
  public String name;
  @SerializedName("description")
  public String description;
  @SerializedName("itemCount")
  public long videoCount;
  @SerializedName("authorCount")
  public long userCount;

  @SerializedName("background")
  public List<CDNUrl> background = new ArrayList<>();

  @SerializedName("userHeads")
  public List<String> userHeads = new ArrayList<>();

  /**
   * Returns the first background's URL, or null when the list is empty or was replaced by null;
   * any later entries are ignored.
   */
  public String getBackgroundImage() {
    if (background != null && !background.isEmpty()) {
      return background.get(0).mUrl;
    }
    return null;
  }

}
