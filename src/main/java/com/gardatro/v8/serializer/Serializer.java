/*
 * Lists integer codes for value kinds such as primitives, strings, V8 arrays and objects, typed
 * arrays, handles and list and map markers; the values run from 0 to 39, with UNDEFINED set apart
 * at 99.
 */
package com.gardatro.v8.serializer;

public interface Serializer {
    /**
     * Some codes are shared: UNKNOWN and NULL are 0, INTEGER and INT_32_ARRAY 1, DOUBLE and
     * FLOAT_64_ARRAY 2, INT_8_ARRAY and BYTE 9, so a code alone does not name one kind.
     */
    int UNKNOWN = 0;
    int NULL = 0;
    int INTEGER = 1;
    int INT_32_ARRAY = 1;
    int DOUBLE = 2;
    int FLOAT_64_ARRAY = 2;
    int BOOLEAN = 3;
    int STRING = 4;
    int V8_ARRAY = 5;
    int V8_OBJECT = 6;
    int V8_FUNCTION = 7;
    int V8_TYPED_ARRAY = 8;
    int V8_ARRAY_BUFFER = 10;
    int INT_8_ARRAY = 9;
    int BYTE = 9;
    int UNSIGNED_INT_8_ARRAY = 11;
    int UNSIGNED_INT_8_CLAMPED_ARRAY = 12;
    int INT_16_ARRAY = 13;
    int UNSIGNED_INT_16_ARRAY = 14;
    int UNSIGNED_INT_32_ARRAY = 15;
    int FLOAT_32_ARRAY = 16;
    int BINDING_OBJECT = 17;
    int V8_HANDLE = 18;
    int V8_WEAK_HANDLE = 19;
    int WEAK_STRING = 20;
    int INDEXED_STRING = 21;
    int V8_MAP = 22;
    int LONG = 23;
    int EXPANDEDARRAY = 24;
    int EXPANDEDMAP = 25;
    int FAKE_OBJECT = 26;
    int FAKE_ARRAY = 27;
    int PARAM_STRING = 28;
    int LIST_STRING = 29;
    int BEGIN_MAP = 30;
    int END_MAP = 31;
    int ONE_BYTE_STRING = 32;
    int TWO_BYTE_STRING = 33;
    int BEGIN_LIST = 34;
    int END_LIST = 35;
    int CHAR_STRING = 36;
    int STRING_NUMBER = 37;

    int V8_SERIALIZER = 38;

    int V8_SERIALIZED_DATA = 39;

    // kUndefined
    int UNDEFINED = 99;
}
