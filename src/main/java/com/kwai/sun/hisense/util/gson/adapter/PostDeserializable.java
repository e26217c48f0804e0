/*
 * Marks types whose onDeserialized runs right after Gson reads them.
 */
package com.kwai.sun.hisense.util.gson.adapter;

/**
 * PostDeserializableTypeAdapterFactory生成的TypeAdapter在反序列化时如果对象的类型是该接口的子类，会主动调用其onDeserialized函数。
 * 接口实现者需实现该接口以完成反序列化之后的操作。
 */
public interface PostDeserializable {
    void onDeserialized();
}
