/*
 * Describes a builder lifecycle of create, bind, unbind and destroy, plus adding child builders of
 * the same type.
 */
package ui.builder;

import android.app.Activity;
import android.view.View;

public interface ViewBuilder<SELF_TYPE> {

  boolean isCreated();

  void create(View parent);

  void bind(Object... dataList);

  void unbind();

  void destroy();

  @Deprecated
  SELF_TYPE add(int index, SELF_TYPE view);

  SELF_TYPE add(SELF_TYPE view);

  Activity getActivity();
}
