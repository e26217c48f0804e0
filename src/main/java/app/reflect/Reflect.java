/*
 * Reflection helpers that call methods and read or write fields by name, private ones included,
 * and build objects through public constructors. Arguments pass through toClasses and toArgs,
 * which unwrap TypedArg so a caller can state the type used for matching separately from the
 * value. Method lookup walks from the given class up through its superclasses, matching names and
 * parameter types with isAssignableParams, which also lets a boxed argument match a primitive
 * parameter through WRAPPER_TO_PRIMITIVE. Most throwing methods have a partner without checked
 * exceptions that rethrows any failure unchecked through toRuntime.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Reflect {
    /**
     * Maps every wrapper and primitive class to its primitive, so two types match when both map to
     * the same entry; Integer.class and int.class both give int.class. Filled once in the static
     * block; the methods here only read it.
     */
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE = new HashMap();

    static {
        WRAPPER_TO_PRIMITIVE.put(Boolean.class, boolean.class);
        WRAPPER_TO_PRIMITIVE.put(Byte.class, byte.class);
        WRAPPER_TO_PRIMITIVE.put(Character.class, char.class);
        WRAPPER_TO_PRIMITIVE.put(Short.class, short.class);
        WRAPPER_TO_PRIMITIVE.put(Integer.class, int.class);
        WRAPPER_TO_PRIMITIVE.put(Float.class, float.class);
        WRAPPER_TO_PRIMITIVE.put(Long.class, long.class);
        WRAPPER_TO_PRIMITIVE.put(Double.class, double.class);
        // primitives map to themselves
        WRAPPER_TO_PRIMITIVE.put(boolean.class, boolean.class);
        WRAPPER_TO_PRIMITIVE.put(byte.class, byte.class);
        WRAPPER_TO_PRIMITIVE.put(char.class, char.class);
        WRAPPER_TO_PRIMITIVE.put(short.class, short.class);
        WRAPPER_TO_PRIMITIVE.put(int.class, int.class);
        WRAPPER_TO_PRIMITIVE.put(float.class, float.class);
        WRAPPER_TO_PRIMITIVE.put(long.class, long.class);
        WRAPPER_TO_PRIMITIVE.put(double.class, double.class);
    }

    /**
     * Pairs a value with the type to match it by; toClasses takes the type and toArgs the value.
     * Needed for null values, whose class can't be read, and for construct, which needs exact
     * parameter types, as in new TypedArg<>(int.class, 5) to reach a constructor taking int.
     */
    public static class TypedArg<T> {
        public final Class<? extends T> type;
        public final T value;

        public TypedArg(Class<? extends T> type, T value) {
            this.type = type;
            this.value = value;
        }
    }

    /**
     * An exception thrown by the called method arrives as InvocationTargetException and is wrapped
     * again, so it is the cause's cause of what the caller catches.
     */
    public static <T> T invokeMethod(Object target, String methodName, Object... args) {
        try {
            return invokeInstanceMethod(target, methodName, args);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    /**
     * Looks the method up on target's runtime class, so a null target throws NullPointerException
     * before any lookup; the first method that matches by name and parameters is called.
     */
    public static <T> T invokeInstanceMethod(Object target, String methodName, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        return (T) getMethod(target.getClass(), methodName, toClasses(args)).invoke(target, toArgs(args));
    }

    public static <T> T invokeStaticByName(String className, String methodName, Object... args) {
        try {
            return invokeStatic(Class.forName(className), methodName, args);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    /**
     * Passes null as receiver, so an instance method that matches by name and parameters fails at
     * invoke with NullPointerException rather than at lookup.
     */
    public static <T> T invokeStatic(Class<?> clz, String methodName, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        return (T) getMethod(clz, methodName, toClasses(args)).invoke(null, toArgs(args));
    }

    /**
     * Treats null and a zero-length array as the same empty list, then compares position by
     * position: a type matches when the declared type accepts it by isAssignableFrom, or when both
     * map to the same primitive. Example: declared (int, Object) against supplied (Integer,
     * String) passes, int through the map and Object by assignability; declared (long) against
     * (Integer) fails, since long and int differ.
     */
    public static boolean isAssignableParams(Class<?>[] srcParamsType, Class<?>[] paramsType) {
        if (srcParamsType == null) {
            return paramsType == null || paramsType.length == 0;
        } else if (paramsType == null) {
            return srcParamsType.length == 0;
        } else if (srcParamsType.length != paramsType.length) {
            return false;
        } else {
            int i = 0;
            while (i < srcParamsType.length) {
                if (srcParamsType[i].isAssignableFrom(paramsType[i])) {
                    i++;
                } else {
                    Map<Class<?>, Class<?>> map = WRAPPER_TO_PRIMITIVE;
                    // A declared parameter type missing from the map is a reference type, so
                    // failing isAssignableFrom above already ends the match.
                    if (!map.containsKey(srcParamsType[i]) || !map.get(srcParamsType[i]).equals(map.get(paramsType[i]))) {
                        return false;
                    }
                    i++;
                }
            }
            return true;
        }
    }

    /**
     * Returns the first method in array order whose name and parameters match, or null;
     * getDeclaredMethods has no fixed order, so two overloads that both accept the arguments may
     * resolve either way.
     */
    public static Method findMethod(Method[] methods, String name, Class<?>[] paramTypes) {
        Objects.requireNonNull(name, "Method name must not be null.");
        for (Method method : methods) {
            if (method.getName().equals(name) && isAssignableParams(method.getParameterTypes(), paramTypes)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Searches the class's declared methods and then each superclass in turn, so a subclass method
     * hides an inherited one that also matches; interface default methods are never visited.
     * Throws NoSuchMethodException without a message once the top of the chain has been searched.
     */
    public static Method getMethod(Class<?> clz, String name, Class<?>... paramTypes) throws NoSuchMethodException, SecurityException {
        Method method = findMethod(clz.getDeclaredMethods(), name, paramTypes);
        if (method == null) {
            if (clz.getSuperclass() != null) {
                return getMethod(clz.getSuperclass(), name, paramTypes);
            }
            throw new NoSuchMethodException();
        }
        // Made accessible so private and protected methods can be invoked.
        method.setAccessible(true);
        return method;
    }

    public static <T> T getFieldValue(Object target, String name) {
        try {
            return getField(target, name);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    /**
     * Walks from the runtime class up the superclass chain and reads the first field with this
     * name, so a subclass field hides a same-named inherited one; throws NoSuchFieldException once
     * the chain is exhausted.
     */
    public static <T> T getField(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = null;
        Class<?> clz = target.getClass();
        do {
            try {
                field = clz.getDeclaredField(name);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Only a miss moves up a class; on a hit, field is set and the check below returns
                // in the same pass.
                clz = clz.getSuperclass();
            }
            if (field != null) {
                field.setAccessible(true);
                return (T) field.get(target);
            }
        } while (clz != null);
        throw new NoSuchFieldException();
    }

    /**
     * Returns null rather than an empty array when there are no arguments, which
     * isAssignableParams treats as an empty parameter list; a null argument gives a null type.
     */
    public static Class<?>[] toClasses(Object... args) {
        Class<?>[] argsType = null;
        if (args != null && args.length > 0) {
            argsType = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null || !(arg instanceof TypedArg)) {
                    argsType[i] = arg == null ? null : arg.getClass();
                } else {
                    argsType[i] = ((TypedArg) arg).type;
                }
            }
        }
        return argsType;
    }

    /**
     * Mirrors toClasses position by position, so each value stays aligned with the type it was
     * matched by.
     */
    public static Object[] toArgs(Object... args) {
        Object[] realArgs = null;
        if (args != null && args.length > 0) {
            realArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null || !(arg instanceof TypedArg)) {
                    realArgs[i] = arg;
                } else {
                    realArgs[i] = ((TypedArg) arg).value;
                }
            }
        }
        return realArgs;
    }

    public static <T> T getStaticFieldSafe(String className, String name) {
        try {
            return getStaticFieldByClassName(className, name);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    /**
     * Reads only a field declared on clz itself, unlike getField, so an inherited static must be
     * asked for on its declaring class; a non-static field of this name fails at get because no
     * instance is passed.
     */
    public static <T> T getStaticField(Class<?> clz, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = clz.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get((Object) null);
    }

    public static <T> T getStaticFieldByClassName(String className, String name) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        // Class.forName loads and initializes the class, so its static initializers run before the
        // field is read.
        return (T) getStaticField(Class.forName(className), name);
    }

    public static <T> T newInstance(Class<?> clz, Object... args) {
        try {
            return construct(clz, args);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    public static <T> T newInstanceByName(String className, Object... args) {
        try {
            return constructByName(className, args);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    public static <T> T construct(Class<?> clz, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // Uses exact public constructor lookup without the boxing match that methods get, so an
        // Integer argument reaches an int parameter only when passed as a TypedArg with int.class.
        return (T) clz.getConstructor(toClasses(args)).newInstance(toArgs(args));
    }

    public static <T> T constructByName(String className, Object... args) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException, ClassNotFoundException {
        return (T) construct(Class.forName(className), args);
    }

    public static void setFieldValue(Object target, String name, Object newValue) {
        try {
            setField(target, name, newValue);
        } catch (Throwable t) {
            throw toRuntime(t);
        }
    }

    /**
     * Same superclass walk as getField, but writes newValue into the first field found with this
     * name.
     */
    public static void setField(Object target, String name, Object newValue) throws NoSuchFieldException, IllegalAccessException {
        Field field = null;
        Class<?> clz = target.getClass();
        do {
            try {
                field = clz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                clz = clz.getSuperclass();
            }
            // Empty branch: nothing found yet and a superclass remains, so the loop tries that
            // class next.
            if (field == null && clz != null) {
            } else if (field == null) {
                throw new NoSuchFieldException();
            } else {
                field.setAccessible(true);
                field.set(target, newValue);
                return;
            }
        } while (clz != null);
    }

    /**
     * Returns unchecked exceptions unchanged and wraps anything else, checked exceptions and
     * Errors alike, as the cause of a new RuntimeException.
     */
    public static RuntimeException toRuntime(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }

}
