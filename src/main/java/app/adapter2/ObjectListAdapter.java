/*
 * Holds adapter rows in a generic list and answers count and item lookups from it, leaving view
 * creation to subclasses. getCount and getItem first ask PatchProxy for a replacement result and
 * fall back to the list only when the sentinel PatchProxyResult.class comes back. The array and
 * Collection constructors copy elements into the fresh ArrayList, while the List constructor
 * adopts the caller's list itself, so later changes to that list show through the adapter.
 */
package app.adapter2;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * ObjectListAdapter对象，继承于SafeBaseAdapter，主要用户处理存有泛型对象的适配器
 */
public abstract class ObjectListAdapter<T> extends SafeBaseAdapter {

  /**
   * 存放泛型对象的list对象
   */
  public List<T> items = new ArrayList<>();

  public ObjectListAdapter() {
    super();
  }

  /**
   * ObjectListAdapter构造函数
   *
   * @param objects 存有泛型对象的array
   */
  public ObjectListAdapter(@NonNull T[] objects) {
    super();
    if (objects == null) {
      throw new IllegalArgumentException("don't pass null in");
    }
    // Arrays.asList gives a fixed-size view, so copying it into the ArrayList keeps items
    // resizable.
    items.addAll(Arrays.asList(objects));
  }

  /**
   * ObjectListAdapter构造函数
   *
   * @param objects 存有泛型对象的集合
   */
  public ObjectListAdapter(@NonNull Collection<T> objects) {
    super();
    if (objects == null) {
      throw new IllegalArgumentException("don't pass null in");
    }
    items.addAll(objects);
  }

  /**
   * ObjectListAdapter构造函数
   *
   * @param objects 存有泛型对象的list
   */
  public ObjectListAdapter(@NonNull List<T> objects) {
    super();
    if (objects == null) {
      throw new IllegalArgumentException("don't pass null in");
    }
    // Assigns rather than copies, so items and the caller's list are the same object from here on.
    items = objects;
  }

  /**
   * list的大小
   *
   * @return list的大小
   */
  @Override
  public int getCount() {
    Object obj = PatchProxy.apply(null, this, ObjectListAdapter.class, "1");
    if (obj != PatchProxyResult.class){
      return ((Number) obj).intValue();
    }
    return items.size();
  }

  /**
   * 重写getItem方法
   *
   * @param position 获取的位置
   * @return position位置的对象
   */
  @Override
  public T getItem(int position) {
    if (PatchProxy.isSupport(ObjectListAdapter.class)) {
      Object obj = PatchProxy.applyOneRefs(position, this, ObjectListAdapter.class, "2");
      if (obj != PatchProxyResult.class){
        return (T) obj;
      }
    }
    // Out-of-range positions, such as -1 or size(), yield null instead of an
    // IndexOutOfBoundsException, so callers must handle null.
    if (position >= 0 && position < items.size()) {
      return items.get(position);
    } else {
      return null;
    }
  }
}
