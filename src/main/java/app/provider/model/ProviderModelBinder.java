/*
 * Binds a ProviderModel into an accessor holder so its values can be reached by key. KEY_DATA is
 * read-only, KEY_POSITION can be read and written, and the model itself is registered under its
 * class. createHolder and init delegate to AccessorBinderDefaults.
 */
package app.provider.model;

import accessor.AccessorBinder;
import accessor.AccessorBinderDefaults;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.Accessors;
import com.smile.gifshow.annotation.provider.v2.a_2;

public final class ProviderModelBinder implements AccessorBinder {
  @Override
  public a_2 createHolder(Object o) {
    return AccessorBinderDefaults.createHolder(this, o);
  }

  @Override
  public AccessorBinder init() {
    return AccessorBinderDefaults.init(this);
  }

  @Override
  public void bind(a_2 holder, Object object) {
    // The cast is unchecked, so any argument that is not a ProviderModel throws
    // ClassCastException.
    bind(holder, (ProviderModel) object);
  }

  public final void bind(a_2 holder, ProviderModel model) {
    holder.n("KEY_DATA", new Accessor<Object>() {
      @Override
      public Object get() {
        return model.data;
      }
    });
    // The nested binding runs only when data is non-null.
    if (model.data != null) {
      Accessors.f().d(model.data).a(holder, model.data);
    }
    holder.n("KEY_POSITION", new Accessor<Integer>() {
      @Override
      public Integer get() {
        return model.position;
      }

      @Override
      public void set(Integer value) {
        // Writes straight into the model, so a change made through the holder shows up in
        // model.position. A null Integer throws on unboxing.
        model.position = value;
      }
    });
    // An IllegalArgumentException raised while registering the model by its class is swallowed, so
    // binding still completes.
    try {
      holder.m(ProviderModel.class, new Accessor<ProviderModel>() {
        @Override
        public ProviderModel get() {
          return model;
        }
      });
    } catch (IllegalArgumentException e) {
    }
  }
}
