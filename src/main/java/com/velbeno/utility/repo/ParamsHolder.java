/*
 * Pairs a serializable parameter value with a set of owner strings that serialization skips, so a
 * holder that is read back always starts with an empty owner set.
 */
package com.velbeno.utility.repo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ParamsHolder<T> implements Serializable {
    private static final long serialVersionUID = 7292526363285846498L;
    public transient Set<String> mOwners = new HashSet();
    public final T mParams;

    public ParamsHolder(T t) {
        this.mParams = t;
    }

    // The owner set is transient, so rebuild it after deserialization.
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // Needed because deserialization skips field initializers, which would otherwise leave
        // mOwners null.
        this.mOwners = new HashSet();
    }
}
