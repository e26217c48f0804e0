/*
 * Exposes the fields of a PresenterViewHolder.ViewBindings through a registry. Each field is
 * registered under a fixed string key: extras, fragment, page list and adapter position. The whole
 * bindings object is also registered under its class. Each accessor reads or writes the live field
 * of the bindings passed in, so values bound later through the holder are visible, and a set
 * through the registry changes the holder's bindings.
 */
package com.kwai.modules.middleware.adapter;

import androidx.fragment.app.Fragment;

import com.kwai.modules.middleware.net.pagelist.PageList;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorProvider;
import com.smile.gifshow.annotation.provider.v2.AccessorRegistry;

import java.util.Map;

public final class BindingAccessorProvider implements AccessorProvider<PresenterViewHolder.ViewBindings> {
    @Override
    public final void addAccessors(AccessorRegistry callerContext, PresenterViewHolder.ViewBindings bindings) {
        callerContext.put("EXTRA", new Accessor() {
            @Override
            public Object get() {
                return getExtras();
            }

            @Override
            public void set(Object object) {
                // Unchecked cast: a value that is not a Map fails here with ClassCastException.
                setExtras((Map<String, Object>) object);
            }

            public void setExtras(Map<String, Object> value) {
                bindings.extras = value;
            }

            public Map<String, Object> getExtras() {
                return bindings.extras;
            }
        });
        callerContext.put("FRAGMENT", new Accessor() {
            @Override
            public Object get() {
                return getFragment();
            }

            @Override
            public void set(Object object) {
                // A non-Fragment value throws ClassCastException.
                setFragment((Fragment) object);
            }

            public void setFragment(Fragment value) {
                bindings.fragment = value;
            }

            public Fragment getFragment() {
                return bindings.fragment;
            }
        });
        callerContext.put("DETAIL_PAGE_LIST", new Accessor() {
            @Override
            public Object get() {
                return getPageList();
            }

            @Override
            public void set(Object object) {
                // Stored in the field named pageListProvider, though it holds a PageList.
                setPageList((PageList<?, ?>) object);
            }

            public void setPageList(PageList<?, ?> value) {
                bindings.pageListProvider = value;
            }

            public PageList<?, ?> getPageList() {
                return bindings.pageListProvider;
            }
        });
        callerContext.put("ADAPTER_POSITION", new Accessor() {
            @Override
            public Object get() {
                return getAdapterPosition();
            }

            @Override
            public void set(Object object) {
                // The value is cast to Integer and unboxed into an int field, so null throws
                // NullPointerException.
                setAdapterPosition((Integer) object);
            }

            public void setAdapterPosition(Integer value) {
                bindings.adapterPosition = value;
            }

            public Integer getAdapterPosition() {
                return bindings.adapterPosition;
            }
        });
        // The class-keyed accessor is read-only. If the registry rejects it with
        // IllegalArgumentException, the string-keyed accessors registered above stay in place.
        try {
            callerContext.put(PresenterViewHolder.ViewBindings.class,
                    new Accessor() {
                        @Override
                        public Object get() {
                            return getBindings();
                        }

                        public PresenterViewHolder.ViewBindings getBindings() {
                            return bindings;
                        }
                    });
        } catch (IllegalArgumentException e) {
            // ignored
        }
    }
}
