/*
 * Finds and calls methods by name using the runtime classes of the arguments, and picks among
 * overloads by a weighted type distance. invokeMethod and invokeStaticMethod go through
 * findMethodForArgs, which turns the arguments into classes and asks findCachedMethod. That tries
 * an exact declared-method lookup first, then falls back to findMethod, which walks the class and
 * its superclasses and keeps the name-and-parameter match with the smallest getTotalDistance.
 * Class's own getDeclaredMethod, getDeclaredMethods and forName are themselves called through
 * Method objects captured in the static block, and the invoke helpers turn any failure into a null
 * result.
 */
package app.support;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ReflectionHelper {
    public static final String TAG = "Reflector";
    public static final Class<?>[] EMPTY_CLASSES = new Class[0];

    /**
     * The key joins class name, method name, argument signature and a "#cache" suffix, e.g.
     * "java.lang.Object#toString()#cache". Only found methods are stored, so a failed lookup is
     * repeated on every call.
     */
    public static final HashMap<String, Method> METHOD_CACHE = new HashMap<>();
    /**
     * Set in the static block; if that setup throws they stay null, and the helpers that use them
     * then return null.
     */
    public static Method getDeclaredMethodMethod = null;
    public static Method getDeclaredMethodsMethod = null;
    public static Method forNameMethod = null;
    /**
     * Maps each primitive to its wrapper, and void to itself; WRAPPER_TO_PRIMITIVE is filled as
     * its inverse without the void entry.
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER
            = new HashMap<>();
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE
            = new HashMap<>();

    /**
     * Widening chain for getPrimitiveDistance, in the order char, byte, short, int, long, float,
     * double. boolean is not in it, so a boolean source adds no widening steps.
     */
    public static final Class<?>[] PRIMITIVES = new Class[]{
            char.class,
            byte.class,
            short.class,
            int.class,
            long.class,
            float.class,
            double.class};

    static {
        try {
            getDeclaredMethodMethod = Class.class.getDeclaredMethod(
                    "getDeclaredMethod",
                    new Class[]{String.class, Class[].class});
            getDeclaredMethodsMethod = Class.class.getDeclaredMethod(
                    "getDeclaredMethods", new Class[0]);
            forNameMethod = Class.class.getDeclaredMethod(
                    "forName", new Class[]{String.class});

            PRIMITIVE_TO_WRAPPER.put(boolean.class, Boolean.class);
            PRIMITIVE_TO_WRAPPER.put(byte.class, Byte.class);
            PRIMITIVE_TO_WRAPPER.put(char.class, Character.class);
            PRIMITIVE_TO_WRAPPER.put(short.class, Short.class);
            PRIMITIVE_TO_WRAPPER.put(int.class, Integer.class);
            PRIMITIVE_TO_WRAPPER.put(float.class, Float.class);
            PRIMITIVE_TO_WRAPPER.put(long.class, Long.class);
            PRIMITIVE_TO_WRAPPER.put(double.class, Double.class);
            PRIMITIVE_TO_WRAPPER.put(void.class, void.class);

            Set<Entry<Class<?>, Class<?>>> entrySets
                    = PRIMITIVE_TO_WRAPPER.entrySet();
            Iterator<Entry<Class<?>, Class<?>>> iter = entrySets.iterator();
            while (iter.hasNext()) {
                Entry<Class<?>, Class<?>> primWrapper = iter.next();
                Class<?> prim = primWrapper.getKey();
                Class<?> wrapper = primWrapper.getValue();
                // Skips void, which maps to itself, so void never appears as a wrapper key.
                if (!prim.equals(wrapper)) {
                    WRAPPER_TO_PRIMITIVE.put(wrapper, prim);
                }
            }
        } catch (Throwable t) {
            // do nothing.
        }
    }

    /**
     * Returns null for anything that is not one of the eight wrapper classes, including the
     * primitive classes themselves.
     */
    public static Class<?> toPrimitive(Class<?> wrapper) {
        return WRAPPER_TO_PRIMITIVE.get(wrapper);
    }

    /**
     * Finds the best method for the runtime argument types and calls it on target. A null target,
     * no matching method, or any exception during lookup or the call gives null, and so does a
     * method that returns null or void.
     */
    public static Object invokeMethod(Object target, String methodName,
                                      Object... args) {
        if (target == null) {
            return null;
        }
        try {
            Method method
                    = findMethodForArgs(target.getClass(), methodName, args);
            if (method != null) {
                return method.invoke(target, args);
            }
        } catch (Throwable t) {

        }
        return null;
    }

    /**
     * Works like invokeMethod but invokes with a null receiver. If the method found is an instance
     * method, the call throws inside the try and the result is null.
     */
    public static Object invokeStaticMethod(
            Class<?> targetClass, String methodName, Object... args) {
        if (targetClass == null) {
            return null;
        }
        try {
            Method method
                    = findMethodForArgs(targetClass, methodName, args);
            if (method != null) {
                return method.invoke(null, args);
            }
        } catch (Throwable t) {

        }
        return null;
    }

    /**
     * Scans each class from target up to the root. A subclass method and a superclass method with
     * equal scores both compete, and on a tie the first one met, the subclass one, is kept because
     * the comparison is strict. The winner is made accessible so that non-public matches can be
     * invoked.
     */
    public static Method findMethod(Class<?> target, String methodName,
        Class<?>... argsClass) {
        if (target == null) {
            return null;
        }
        Method result = null;
        Class<?> clazz = target;
        do {
            Method[] methods = getDeclaredMethods(clazz);
            if (methods != null && methods.length > 0) {
                Method temp = null;
                for (Method method : methods) {
                    if (method != null && method.getName().equals(methodName)
                        && parametersMatch(argsClass,
                        method.getParameterTypes())) {
                        temp = method;
                        if (result == null
                            || getTotalDistance(
                                argsClass,
                                temp.getParameterTypes()) < getTotalDistance(
                                argsClass,
                                result.getParameterTypes())) {
                            result = temp;
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        } while (clazz != null);

        if (result != null) {
            result.setAccessible(true);
        }
        return result;
    }

    /**
     * Resolves a class through the captured Class.forName and returns null, rather than throwing,
     * when the class is missing or the call fails.
     */
    public static Class<?> classForName(String className) {
        if (forNameMethod != null) {
            try {
                return (Class<?>) forNameMethod.invoke(
                        null, new Object[]{className});
            } catch (Throwable ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * Scores how far clz is from the primitive target: 1 for unboxing a wrapper, plus 1 for each
     * step along PRIMITIVES. For example, Integer to long: unboxing gives 1, then int at index 3
     * steps to long for a total of 2, while int to int is 0.
     */
    public static int getPrimitiveDistance(Class<?> clz, Class<?> primitive) {
        int distance = 0;
        if (!clz.isPrimitive()) {
            distance++;
            clz = toPrimitive(clz);
        }
        int max = PRIMITIVES.length;
        int i = 0;
        // counts widening steps along PRIMITIVES until the target type is reached
        while (clz != primitive && i < max) {
            if (clz == PRIMITIVES[i]) {
                distance++;
                // The last entry has no wider type, so clz stays as it is and the loop ends on the
                // index bound.
                if (i < max - 1) {
                    clz = PRIMITIVES[i + 1];
                }
            }
            i++;
        }
        return distance;
    }

    /**
     * Exact signature lookup on target alone, with no superclasses and no widening, through the
     * captured getDeclaredMethod; it returns null when nothing matches.
     */
    public static Method getDeclaredMethodNative(
            Class<?> target,
            String methodName, Class<?>... paramsClass) {
        if (getDeclaredMethodMethod != null) {
            try {
                return (Method) getDeclaredMethodMethod.invoke(
                        target, methodName, paramsClass);
            } catch (Throwable ignore) {
                return null;
            }
        }
        return null;
    }

    public static Method[] getDeclaredMethods(Class<?> target) {
        if (getDeclaredMethodsMethod != null) {
            try {
                return (Method[]) getDeclaredMethodsMethod.invoke(target);
            } catch (Throwable ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * Tries the exact declared signature first and the distance-ranked search only if that fails.
     * Either hit is cached under the same key, so the first resolution for a signature is reused
     * from then on.
     */
    public static Method findCachedMethod(
            Class<?> target, String methodName, Class<?>... argsClass) {
        if (target == null) {
            return null;
        }
        // Null argument types show up as "null" in the key, so calls with a null argument share a
        // key with each other but never with calls that pass a typed value.
        String cacheKey = target.getName() + "#" + methodName
            + buildSignature(argsClass) + "#cache";
        Method method = METHOD_CACHE.get(cacheKey);
        if (method == null) {
            method = getDeclaredMethodNative(target, methodName, argsClass);
            if (method != null) {
                method.setAccessible(true);
                METHOD_CACHE.put(cacheKey, method);
            } else {
                method = findMethod(target, methodName, argsClass);
                if (method != null) {
                    METHOD_CACHE.put(cacheKey, method);
                }
            }
        }
        return method;
    }

    public static Method findMethodForArgs(
            Class<?> target, String methodName, Object... args) {
        if (target == null) {
            return null;
        }
        // The lookup uses runtime classes, so an int argument arrives as Integer. The exact lookup
        // then misses an int parameter, and findMethod matches it through unboxing.
        return findCachedMethod(target, methodName, getArgTypes(args));
    }

    /**
     * Produces e.g. "(java.lang.String,null)" for String and a null entry. Classes with no
     * canonical name, such as anonymous ones, also print as "null".
     */
    public static String buildSignature(Class<?>... types) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        for (int i = 0, n = types.length; i < n; i++) {
            Class<?> type = (Class<?>) types[i];
            if (i > 0) {
                sb.append(",");
            }
            if (type != null) {
                sb.append(type.getCanonicalName());
            } else {
                sb.append("null");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * A null varargs array means no arguments and maps to the shared empty array. Null elements
     * stay null and later match any non-primitive parameter.
     */
    public static Class<?>[] getArgTypes(Object... args) {
        if (args == null) {
            return EMPTY_CLASSES;
        }
        Class<?>[] argsType = new Class[args.length];
        for (int i = 0, n = args.length; i < n; i++) {
            argsType[i] = args[i] != null ? args[i].getClass() : null;
        }
        return argsType;
    }

    /**
     * For a non-primitive target the score is 0 for the same class, 2 when an interface is reached
     * by assignability, 4 per superclass step, plus 8 if the chain runs out. For example,
     * ArrayList to List scores 2, String to Object 4, Integer to Object 8, and a null source 8.
     */
    public static float getMatchDistance(Class<?> srcClz, Class<?> matchClz) {
        if (matchClz.isPrimitive()) {
            return getPrimitiveDistance(srcClz, matchClz);
        }

        float distance = 0.0f;
        while (srcClz != null && !matchClz.equals(srcClz)) {
            // matchClz is an interface;
            if (matchClz.isInterface() && isAssignable(srcClz, matchClz)) {
                distance += 2.0f;
                break;
            } else {
                distance += 4.0f;
                srcClz = srcClz.getSuperclass();
            }
        }

        if (srcClz == null) {
            distance += 8.0f;
        }
        return distance;
    }

    /**
     * Sums the per-position distances, truncated to int. It relies on both arrays having equal
     * length, which parametersMatch has already checked in findMethod.
     */
    public static int getTotalDistance(Class<?>[] srcClzList,
                                        Class<?>[] matchClzList) {
        int totalDistance = 0;
        for (int i = 0, n = srcClzList.length; i < n; i++) {
            Class<?> srcClz = srcClzList[i];
            Class<?> matchClz = matchClzList[i];
            totalDistance += (int) getMatchDistance(srcClz, matchClz);
        }
        return totalDistance;
    }

    /**
     * A null srcClz stands for a null argument and fits any reference parameter. Boxed and
     * primitive sides are first aligned by boxing or unboxing, then primitives follow widening:
     * byte to short and wider, char and short to int and wider, int to long, float or double, long
     * to float or double, float to double. boolean and double accept only themselves. For example,
     * an Integer argument fits a long parameter.
     */
    public static boolean isAssignable(Class<?> srcClz, Class<?> matchClz) {
        if (srcClz == null) {
            return !matchClz.isPrimitive();
        }
        if (matchClz == null) {
            return false;
        }

        if (srcClz.isPrimitive() && !matchClz.isPrimitive()) {
            srcClz = toWrapper(srcClz);
            if (srcClz == null) {
                return false;
            }
        }
        if (matchClz.isPrimitive() && !srcClz.isPrimitive()) {
            srcClz = toPrimitive(srcClz);
            if (srcClz == null) {
                return false;
            }
        }
        if (srcClz.equals(matchClz)) {
            return true;
        }
        if (srcClz.isPrimitive()) {
            if (!matchClz.isPrimitive()) {
                return false;
            }
            if (Integer.TYPE.equals(srcClz)) {
                return Long.TYPE.equals(matchClz)
                    || Float.TYPE.equals(matchClz)
                    || Double.TYPE.equals(matchClz);
            }
            if (Long.TYPE.equals(srcClz)) {
                return Float.TYPE.equals(matchClz)
                    || Double.TYPE.equals(matchClz);
            }
            if (Boolean.TYPE.equals(srcClz)) {
                return matchClz.isAssignableFrom(Boolean.TYPE);
            }
            if (Double.TYPE.equals(srcClz)) {
                return matchClz.isAssignableFrom(Double.TYPE);
            }
            if (Float.TYPE.equals(srcClz)) {
                return Double.TYPE.equals(matchClz);
            }
            if (Character.TYPE.equals(srcClz) || Short.TYPE.equals(srcClz)) {
                return Integer.TYPE.equals(matchClz)
                    || Long.TYPE.equals(matchClz)
                    || Float.TYPE.equals(matchClz)
                    || Double.TYPE.equals(matchClz);
            }
            if (Byte.TYPE.equals(srcClz)) {
                return Short.TYPE.equals(matchClz)
                    || Integer.TYPE.equals(matchClz)
                    || Long.TYPE.equals(matchClz)
                    || Float.TYPE.equals(matchClz)
                    || Double.TYPE.equals(matchClz);
            }
        } else {
            return matchClz.isAssignableFrom(srcClz);
        }
        return false;
    }

    public static boolean parametersMatch(
            Class<?>[] types, Class<?>[] parameters) {
        // Two null arrays count as equal length and are then treated as empty, while a single null
        // array never matches.
        if (!sameLength(types, parameters)) {
            return false;
        }
        if (types == null) {
            types = EMPTY_CLASSES;
        }
        if (parameters == null) {
            parameters = EMPTY_CLASSES;
        }
        for (int i = 0, n = types.length; i < n; i++) {
            if (!isAssignable(types[i], parameters[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Non-primitive classes, and null, pass through unchanged.
     */
    public static Class<?> toWrapper(Class<?> prim) {
        if (prim != null && prim.isPrimitive()) {
            return PRIMITIVE_TO_WRAPPER.get(prim);
        }
        return prim;
    }

    public static boolean sameLength(Object[] array1, Object[] array2) {
        if (array1 == null || array2 == null) {
            return !(array1 != null || array2 != null);
        }
        return array1.length == array2.length;
    }
}
