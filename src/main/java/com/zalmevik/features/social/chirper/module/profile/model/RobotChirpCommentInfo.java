/*
 * Carries one comment together with its id, text, creation time, author, at-mention markers and
 * the chirp it was posted on, without any logic of its own.
 */
package com.zalmevik.features.social.chirper.module.profile.model;

import com.zalmevik.features.social.chirper.data.model.ChirpAtParam;
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo;
import com.zalmevik.features.social.chirper.data.model.ChirperInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class RobotChirpCommentInfo extends BaseItem {

  public String cmtId;
  public String content;
  public long createTime;
  public ChirperInfo authorInfo;
  public List<ChirpAtParam> userAtMarkInfos;
  public ChirpFeedInfo chirp;
}
