/*
 * Holds one value of any type in a public, reassignable field, exposed through the IRefTag marker
 * type.
 */
package com.zalmevik.framework.common.ui.middleware.model.tag;

public class RefTag<T> implements IRefTag {

    public T data;

    public RefTag(T data) {
        this.data = data;
    }

}
