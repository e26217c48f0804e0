package com.smile.gifmaker.mvps;

/**
 * Marker for types parameterised by their own type.
 */
public interface SelfTyped<SELF_TYPE> {
}
