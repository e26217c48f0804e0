/*
 * Serializable pair of a subtitle id and a clip duration that can copy itself.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import clip.session.Copyable;

import java.io.Serializable;

public class SubtitleClipInfo extends IModel implements Serializable, Copyable<SubtitleClipInfo> {

  public String subtitleId;
  public long clipDuration;

  @Override
  public SubtitleClipInfo copy() {
    Object result = PatchProxy.apply(null, SubtitleClipInfo.this, SubtitleClipInfo.class,
        "1");
    if (result != PatchProxyResult.class){
      return (SubtitleClipInfo) result;
    }
    // Field-by-field copy: the id string is shared, which cannot change it since String is
    // immutable, and the duration is a primitive.
    SubtitleClipInfo newInstance=new SubtitleClipInfo();
    newInstance.subtitleId=this.subtitleId;
    newInstance.clipDuration=this.clipDuration;
    return newInstance;
  }
}
