/*
 * Turns the element at a position of a decoded JSON argument list into a value for a reflected
 * parameter Type, matching the type exactly and delegating to the JsonArrayUtils getters.
 * Primitive and boxed forms share a branch, so a missing or mismatched element becomes 0 or false
 * rather than null, even for Integer or Boolean. String, List and Map parameters get null instead.
 * Types with no branch throw IllegalArgumentException.
 */
package app.json;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 方法参数解析
 */
public class ParamTypeResolver {

    /**
     * Only a parameterized type whose raw type is exactly List matches, so List<String> does,
     * while a raw List.class or ArrayList<String> does not.
     */
    public static boolean isListType(Type genericType){
        Object result = PatchProxy.applyOneRefs(genericType, null, ParamTypeResolver.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!(genericType instanceof ParameterizedType))
            return false;

        Type rawType = ((ParameterizedType) genericType).getRawType();
        return rawType == List.class;
    }

    /**
     * Likewise only exactly Map matches: Map<String, Object> does, while HashMap<String, Object>
     * or a raw Map.class does not.
     */
    public static boolean isMapType(Type genericType){
        Object result = PatchProxy.applyOneRefs(genericType, null, ParamTypeResolver.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (!(genericType instanceof ParameterizedType))
            return false;

        Type rawType = ((ParameterizedType) genericType).getRawType();
        return rawType == Map.class;
    }

    public static Object parseArgument(List<Object> list, Type paramType, int position) {
        if (PatchProxy.isSupport(ParamTypeResolver.class)) {
            Object result = PatchProxy.applyThreeRefs(list, paramType, position, null, ParamTypeResolver.class, "1");
            if (result != PatchProxyResult.class) {
                return result;
            }
        }
        // These are identity checks on the Type, so subtypes, Object, short, char and arrays find
        // no branch and reach the throw.
        if (paramType == String.class) {
            return JsonArrayUtils.getString(list, position);
        }
        if (paramType == Integer.TYPE || paramType == Integer.class) {
            // For example, an element of 2.9 for an int parameter returns Integer 2.
            return Integer.valueOf(JsonArrayUtils.getInt(list, position));
        }
        if (paramType == Long.TYPE || paramType == Long.class) {
            return Long.valueOf(JsonArrayUtils.getLong(list, position));
        }
        if (paramType == Double.TYPE || paramType == Double.class) {
            return Double.valueOf(JsonArrayUtils.getDouble(list, position));
        }
        if (paramType == Boolean.TYPE || paramType == Boolean.class) {
            return Boolean.valueOf(JsonArrayUtils.getBoolean(list, position));
        }
        if (paramType == Float.TYPE || paramType == Float.class) {
            return Float.valueOf(JsonArrayUtils.getFloat(list, position));
        }
        /**
         * 集合类型
         */
        if (isListType(paramType)) {
            return JsonArrayUtils.getList(list, position);
        }

        /**
         * map类型
         */
        if (isMapType(paramType)) {
            return JsonArrayUtils.getMap(list, position);
        }

        throw new IllegalArgumentException("parseArgument exception, index: " + position + " paramType: " + paramType);



    }

}
