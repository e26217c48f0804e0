/*
 * Adapts a ValueMapper to Gradle's Transformer interface, so each transform call returns whatever
 * the mapper's invoke returns for that value.
 */
package com.kwai.asuka.gradle;

import org.gradle.api.Transformer;

import callback.ValueMapper;

public final class DelegatingTransformer implements Transformer{
    public final ValueMapper delegate;

    public DelegatingTransformer(ValueMapper delegate) {
        this.delegate = delegate;
    }

    // Hands each value to the wrapped function
    @Override
    public final Object transform(Object value) {
        return delegate.invoke(value);
    }
}
