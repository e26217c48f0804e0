package camera3;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A Java type, generic arguments included, as a value: of(int[].class), ofType(someType), or an
 * anonymous subclass such as {@code new TypeToken2<Range<Integer>>() {}} that captures its type
 * argument. Two tokens are equal when their types are.
 */
public abstract class TypeToken2<T> {
    private final Type type;

    /** Captures the type argument of the anonymous subclass. */
    protected TypeToken2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken2 must be created with a type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    private TypeToken2(Type type) {
        this.type = type;
    }

    public static <T> TypeToken2<T> of(Class<T> cls) {
        return new Simple<>(cls);
    }

    public static TypeToken2<?> ofType(Type type) {
        return new Simple<>(type);
    }

    public final Type getType() {
        return type;
    }

    /** The class of the type without its arguments: Range for Range<Integer>, int[] for int[]. */
    @SuppressWarnings("unchecked")
    public final Class<? super T> getRawType() {
        return (Class<? super T>) rawTypeOf(type);
    }

    /** The element type of an array type; null for any other type. */
    public final TypeToken2<?> getComponentType() {
        if (type instanceof Class && ((Class<?>) type).isArray()) {
            return ofType(((Class<?>) type).getComponentType());
        }
        if (type instanceof GenericArrayType) {
            return ofType(((GenericArrayType) type).getGenericComponentType());
        }
        return null;
    }

    private static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = rawTypeOf(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        return Object.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeToken2 && type.equals(((TypeToken2<?>) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getTypeName();
    }

    private static final class Simple<T> extends TypeToken2<T> {
        Simple(Type type) {
            super(type);
        }
    }
}
