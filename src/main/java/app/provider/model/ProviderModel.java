/*
 * Model that exposes position and data to an annotation-driven provider system. Tag lookups get a
 * new ProviderModelBinder when the tag is "provider". Equality and hashing use index, position and
 * data.
 */
package app.provider.model;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import provider.TagObjectProvider;

import util.ObjectUtils;

public class ProviderModel implements TagObjectProvider {
  @Provider("KEY_POSITION")
  public int position;
  @Provider(
      value = "KEY_DATA",
      doAdditionalFetch = true
  )
  public Object data;
  public int index;

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    Map<Class, Object> object = new HashMap<Class, Object>();
    // Any other tag still yields a map with the ProviderModel key, mapped to null. A null tag
    // throws NullPointerException.
    if (tag.equals("provider")) {
      object.put(ProviderModel.class, new ProviderModelBinder());
    } else {
      object.put(ProviderModel.class, null);
    }
    return object;
  }

  @Override
  public Object getObjectByTag(String tag) {
    if (tag.equals("provider")) {
      return new ProviderModelBinder();
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProviderModel)) return false;

    ProviderModel that = (ProviderModel) o;

    return index == that.index
        && position == that.position
        && ObjectUtils.equal(data, that.data);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so objects that compare equal get equal hashes.
    return ObjectUtils.hash(data, index, position);
  }
}
