/*
 * Declares JSON conversion both ways, parameter encoding, and typed value lookups by key, or by
 * key and index.
 */
package net.rentarex;

import java.lang.reflect.Type;

/**
 * description:请求及结果的解析器
 */
public interface RequestCodec {
    String toJson(Object src);

    String encodeParam(String param);

    <V> V fromJson(String json, Type typeOfT);

    <T> T getValue(final String key);

    <T> T getValue(final String key, final int index);
}
