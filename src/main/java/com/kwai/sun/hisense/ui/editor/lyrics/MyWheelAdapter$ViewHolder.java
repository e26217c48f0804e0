/*
 * Wheel row holder with a name view and two time views. getTextView returns them in start, end,
 * name order, and hasTs is true when either time view shows text.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.text.TextUtils;
import android.widget.TextView;

import com.kwai.sun.hisense.ui.view.wheelview.common.WheelItemHolder;

import java.util.ArrayList;
import java.util.List;

class MyWheelAdapter$ViewHolder
  extends WheelItemHolder
{
  TextView nameTv;
  TextView startTimeTv;
  TextView endTimeTv;
  
  @Override
  public List<TextView> getTextView()
  {
    List<TextView> list = new ArrayList<>();
    list.add(startTimeTv);
    list.add(endTimeTv);
    list.add(nameTv);
    return list;
  }
  
  @Override
  public boolean hasTs()
  {
    // TextUtils.isEmpty counts null as empty, so a name alone never makes this true.
    return (!TextUtils.isEmpty(startTimeTv.getText())) || (!TextUtils.isEmpty(endTimeTv.getText()));
  }
}
