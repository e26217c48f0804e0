/*
 * Stores one set of user-defined sound effect parameters as public floats: ten equalizer gains in
 * a fixed-size array, the reverb settings, and a limit that starts at -1000.
 */
package com.kwai.sun.hisense.ui.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

//用户自定义音效的保存
public class SoundUserDefineDataModel extends BaseItem {


  //均衡器数据
  public float[] mEqualizerGain = new float[10];

  //立体声混响
  public float mDryLevel;
  public float mMinDelay;
  public float mMaxDelay;
  public float mRefelectionSize;
  public float mMixSize;
  public float mMixSpace;
  public float mGain;
  public float mMixSound;

  //限幅
  public float mLimit = -1000f;
}
