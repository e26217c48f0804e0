/*
 * Reply wrapper whose effects list carries the GalneLorProduceEffect items deserialized from the
 * response.
 */
package com.kwai.hisense.features.usercenter.module.galnelor.produce.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class GalneLorProduceEffectResponse extends BaseItem {

  public List<GalneLorProduceEffect> effects;

}
