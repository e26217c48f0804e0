/*
 * Makes observer unregistration tolerant: unless a PatchProxy patch handles the call first, a null
 * observer is ignored and any exception thrown by BaseAdapter while unregistering is printed
 * instead of propagated.
 */
package app.adapter2;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.kwai.robust.PatchProxy;

/**
 * SafeBaseAdapter对象，继承于BaseAdapter，主要用于处理异常
 */
public abstract class SafeBaseAdapter extends BaseAdapter {

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    if (PatchProxy.applyVoidOneRefs(observer, this, SafeBaseAdapter.class, "1")) {
      return;
    }
    if (observer != null) {
      try {
        super.unregisterDataSetObserver(observer);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
