/*
 * Registry of converters between typed parameter values and their string form, held in a static
 * map keyed by TypeToken2 and filled when the class loads. CameraParams.get and set look
 * converters up by a key's token, and the array and range converters fetch their element converter
 * from the same map inside their constructors. Registration order therefore matters: element types
 * must be in the map before any composite type that uses them. Scalars are written with toString
 * and parsed per boxed type, sizes as width and height joined by a separator, arrays as
 * comma-joined elements and ranges as "(lower,upper)".
 */
package camera3;

import android.text.TextUtils;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.SdkLog;

/**
 * A class that manages marshalers that convert between {@code Key<T>} values and {@code String}s.
 * 这个是用来将各种参数序列化 {@code String}的
 */
public class ParameterMarshalers {
    public static final String TAG = "SEC_SDK/" + ParameterMarshalers.class.getSimpleName();
    /** This class shouldn't be instantiated; only its static members are used. */
    public ParameterMarshalers() {
        throw new UnsupportedOperationException("This class cannot be instantiated.");
    }

    /**
     * 这个里面有各种参数的 序列化工厂
     */
    public static Map<TypeToken2<?>, Marshaler<?>> marshalers = new HashMap<TypeToken2<?>, Marshaler<?>>();

    /**
     * Raw view of the same map; the composite marshalers call it to fetch their element marshaler.
     */
    public static Map getMarshalers() {
        return marshalers;
    }

    public static Class toBoxedClass(Class type) {
        return boxPrimitive(type);
    }

    /**
     * Returns null when nothing is registered for the exact token; the cast to Marshaler<T> is
     * unchecked.
     */
    public static <T> Marshaler<T> getMarshaler(TypeToken2<T> typeToken) {
        return (Marshaler<T>) marshalers.get(typeToken);
    }


/**
 * 把一些常用的工厂先注册
 */
    static {
        registerMarshalers();
    }

    /**
     * 注册各类序列化 工厂
     */
    public static void registerMarshalers() {
        // Calling this again replaces every entry with a fresh instance under an equal token.
        SdkLog.Logger.debug(TAG, "registerAllMarshalers");
        //常见
        marshalers.put(TypeToken2.of((Class) Integer.TYPE), (Marshaler) (new ParameterMarshalers.ScalarMarshaler((TypeToken2) TypeToken2.of((Class) Integer.TYPE))));
        marshalers.put(TypeToken2.of(Integer.class), (Marshaler) (new ParameterMarshalers.ScalarMarshaler(TypeToken2.of(Integer.class))));
        marshalers.put(TypeToken2.of((Class) Float.TYPE), (Marshaler) (new ParameterMarshalers.ScalarMarshaler((TypeToken2) TypeToken2.of((Class) Float.TYPE))));
        marshalers.put(TypeToken2.of(Float.class), (Marshaler) (new ParameterMarshalers.ScalarMarshaler(TypeToken2.of(Float.class))));
        marshalers.put(TypeToken2.of((Class) Boolean.TYPE), (Marshaler) (new ParameterMarshalers.ScalarMarshaler((TypeToken2) TypeToken2.of((Class) Boolean.TYPE))));
        marshalers.put(TypeToken2.of(Boolean.class), (Marshaler) (new ParameterMarshalers.ScalarMarshaler(TypeToken2.of(Boolean.class))));
        //大小
        marshalers.put(TypeToken2.of(Size.class), (Marshaler) (new ParameterMarshalers.SizeMarshaler(TypeToken2.of(Size.class))));
        //字符串和各种数组
        marshalers.put(TypeToken2.of(String.class), (Marshaler) (new ParameterMarshalers.StringMarshaler(TypeToken2.of(String.class))));
        // Array and range entries come after the scalar, Size and String entries because their
        // constructors read the element marshaler from this map at that moment; placed earlier,
        // that lookup would find nothing.
        marshalers.put(TypeToken2.of(int[].class), (Marshaler) (new ParameterMarshalers.ArrayMarshaler(TypeToken2.of(int[].class))));
        marshalers.put(TypeToken2.of(Size[].class), (Marshaler) (new ParameterMarshalers.ArrayMarshaler(TypeToken2.of(Size[].class))));
        marshalers.put(TypeToken2.of(String[].class), (Marshaler) (new ParameterMarshalers.ArrayMarshaler(TypeToken2.of(String[].class))));
        //一个范围吧
        marshalers.put(new TypeToken2<Range<Integer>>() {
        }, new ParameterMarshalers.RangeMarshaler(new TypeToken2<Range<Integer>>() {
        }));
    }

    /**
     * Maps the listed primitive classes to their wrappers; any other class, including short and
     * char, comes back unchanged.
     */
    public static <T> Class<T> boxPrimitive(Class<T> type) {
        if (type == Byte.TYPE) {
            return (Class<T>) Byte.class;
        } else if (type == Integer.TYPE) {
            return (Class<T>) Integer.class;
        } else if (type == Float.TYPE) {
            return (Class<T>) Float.class;
        } else if (type == Long.TYPE) {
            return (Class<T>) Long.class;
        } else if (type == Double.TYPE) {
            return (Class<T>) Double.class;
        } else {
            return type == Boolean.TYPE ? (Class<T>) Boolean.class : type;
        }
    }

    /**
     * 基本类型及其包装类都用它
     */
    public static class ScalarMarshaler<T> extends Marshaler<T> {
        public ScalarMarshaler(TypeToken2<T> typeToken) {
            super(typeToken);
        }

        @Override
        public String marshal(T t) {
            // The cast to the boxed class checks the value's type before plain toString, so 3
            // gives "3", 1.5f gives "1.5" and true gives "true".
            Class cl = ParameterMarshalers.toBoxedClass(typeToken.getRawType());
            return cl.cast(t).toString();
        }

        @Override
        public T unmarshal(String s) {
            // The parser is chosen by boxed class; numeric parse errors propagate as
            // NumberFormatException, while Boolean.parseBoolean returns false for anything other
            // than a case-insensitive "true".
            Object parsedValue = null;
            Class cl = ParameterMarshalers.toBoxedClass(typeToken.getRawType());
            if (cl.equals(Integer.class)) {
                parsedValue = Integer.parseInt(s);
            } else if (cl.equals(Float.class)) {
                parsedValue = Float.parseFloat(s);
            } else if (cl.equals(Long.class)) {
                parsedValue = Long.parseLong(s);
            } else if (cl.equals(Rational.class)) {
                parsedValue = Rational.parseRational(s);
            } else if (cl.equals(Double.class)) {
                parsedValue = Double.parseDouble(s);
            } else if (cl.equals(Byte.class)) {
                parsedValue = Byte.parseByte(s);
            } else if (cl.equals(Boolean.class)) {
                parsedValue = Boolean.parseBoolean(s);
            } else {
                throw new UnsupportedOperationException("Can't marshal managed type " + typeToken);
            }

            return (T) cl.cast(parsedValue);
        }
    }

    /**
     * 一个字符串从数组中到序列化到字符串再存到数组中
     */
    public static class ArrayMarshaler<T> extends Marshaler<T> {
        public final Class<?> elementType;
        public final Marshaler<?> elementMarshaler;

        public ArrayMarshaler(TypeToken2<T> typeToken) {
            super(typeToken);
            TypeToken2<?> componentToken = typeToken.getComponentType();
            this.elementMarshaler = (Marshaler<?>) getMarshalers().get(componentToken);
            this.elementType = componentToken.getRawType();
        }

        @Override
        public String marshal(T t) {
            // Reflection lets primitive and object arrays share one path; elements are joined with
            // ',' and no trailing comma, so {1,2,3} gives "1,2,3" and an empty array gives "".
            int length = Array.getLength(t);
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < length; i++) {
                stringBuilder.append(marshalElement(elementMarshaler, t, i));
                if (i != length - 1) {
                    stringBuilder.append(",");
                }
            }

            return stringBuilder.toString();
        }

        @Override
        public T unmarshal(String str) {
            // Splits on ',' and builds an array of the element's raw type, so "640x480,1280x720"
            // yields two Size values; no element may contain ',' because it would be split.
            List<String> elements = splitList(str);

            Object array = Array.newInstance(elementType, elements.size());

            for (int i = 0; i < elements.size(); i++) {
                // For a primitive element type such as int, Array.set unboxes the Integer the
                // element marshaler returns.
                Array.set(array, i, elementMarshaler.unmarshal(elements.get(i)));
            }

            return (T) typeToken.getRawType().cast(array);
        }

        /**
         * A generic helper lets the wildcard-typed element marshaler accept an Object element;
         * Array.get boxes primitive elements first.
         */
        public final <TElem> String marshalElement(Marshaler<TElem> marshaler, Object array, int index) {
            return marshaler.marshal((TElem) Array.get(array, index));
        }

        public final List<String> splitList(String in) {
            if (in == null) {
                return null;
            } else {
                TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');

                splitter.setString(in);

                List<String> list = new ArrayList<String>();
                for (String item : splitter) {
                    list.add(item);
                }
                return list;
            }
        }
    }

    /**
     * 字符串类型
     */
    public static class StringMarshaler extends Marshaler<String> {
        public StringMarshaler(TypeToken2<String> typeToken) {
            super(typeToken);
        }

        @Override
        public String marshal(String str) {
            // Identity in both directions; CameraParams.setValidated still drops strings
            // containing '=' or ';'.
            return str;
        }

        @Override
        public String unmarshal(String str) {
            return str;
        }
    }

    /**
     * 这个就是存取范围的
     */
    public static class RangeMarshaler<T extends Comparable<? super T>> extends Marshaler<Range<T>> {

        /**
         * Reads the inherited typeToken, which super(typeToken) has already set before field
         * initializers run.
         */
        public final Class<? super Range<T>> rawType = typeToken.getRawType();
        public final Marshaler<T> elementMarshaler;
        public final Constructor<Range<T>> constructor;

        @SuppressWarnings("unchecked")
        public RangeMarshaler(TypeToken2<Range<T>> typeToken) {
            super(typeToken);
            ParameterizedType parameterizedType;
            try {
                // The token must carry a ParameterizedType such as Range<Integer>; a raw Range
                // token ends in AssertionError.
                parameterizedType = (ParameterizedType) typeToken.getType();
            } catch (ClassCastException ex) {
                throw new AssertionError("Raw use of Range is not supported", ex);
            }

            // Get the type argument for T associated with this Range
            Type extendsBound =
                    parameterizedType.getActualTypeArguments()[0];
            // The single type argument, Integer for the registered entry, selects the element
            // marshaler from the registry.
            TypeToken2<?> extendsBoundType = TypeToken2.ofType(extendsBound);

            this.elementMarshaler =
                    (Marshaler<T>) getMarshalers().get(extendsBoundType);
            try {
                // Range's public (Comparable, Comparable) constructor is looked up once here and
                // reused by every unmarshal call.
                this.constructor =
                        (Constructor<Range<T>>) rawType.getConstructor(Comparable.class, Comparable.class);
            } catch (NoSuchMethodException ex) {
                throw new AssertionError(ex);
            }

        }

        @Override
        public String marshal(Range<T> object) {
            // For example, a range from 15 to 30 gives "(15,30)".
            return "(" + elementMarshaler.marshal(object.getLower()) + ","
                    + elementMarshaler.marshal(object.getUpper()) + ")";
        }

        public final List<String> splitList(String in) {
            if (in == null) {
                return null;
            } else {

                TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');

                splitter.setString(in);

                List<String> list = new ArrayList<String>();
                for (String item : splitter) {
                    list.add(item);
                }
                return list;
            }
        }

        /**
         * Returns the comma-separated values inside the parentheses, e.g. "(1,2)" gives {"1", "2"}.
         *
         * @throws UnsupportedOperationException for malformed inputs
         */
        public final String[] parseRange(String string) {
            // The first and last characters must be '(' and ')'; an empty string fails earlier, at
            // charAt(0), with StringIndexOutOfBoundsException.
            if (string == null || string.charAt(0) != '(' || string.charAt(string.length() - 1) != ')') {
                throw new UnsupportedOperationException("Invalid range list string=" + string);
            }
            // The search starts after the opening '(', so the contents end at the first ')' found.
            int positionSeparator = string.indexOf(")", 1);

            if (positionSeparator == -1) {
                throw new UnsupportedOperationException("Invalid range list string=" + string);
            }

            String inside = string.substring(1, positionSeparator);

            List<String> elements = splitList(inside);

            return elements.toArray(new String[0]);
        }


        @Override
        public Range<T> unmarshal(String value) {
            String[] elements = parseRange(value);

            // Only the first two pieces are used: "(1)" throws ArrayIndexOutOfBoundsException and
            // any extra pieces are ignored.
            T lower = elementMarshaler.unmarshal(elements[0]);
            T upper = elementMarshaler.unmarshal(elements[1]);

            try {
                // Reflection failures are rethrown as AssertionError; an InvocationTargetException
                // carries Range's own rejection, for example "(30,15)" where lower exceeds upper.
                return constructor.newInstance(lower, upper);
            } catch (InstantiationException e) {
                throw new AssertionError(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            } catch (IllegalArgumentException e) {
                throw new AssertionError(e);
            } catch (InvocationTargetException e) {
                throw new AssertionError(e);
            }
        }


    }

    /**
     * 这个就是序列化大小
     */
    public static class SizeMarshaler extends Marshaler<Size> {
        public SizeMarshaler(TypeToken2<Size> typeToken) {
            super(typeToken);
        }

        @Override
        public String marshal(Size object) {
            // For example, a 1920 by 1080 Size gives "1920x1080".
            return object.getWidth() + "x" + object.getHeight();
        }

        public final Size parseSize(String s) {
            if (s == null) {
                return null;
            } else {
                // Text before the first character with code 120 becomes the width and the rest the
                // height; without that character it throws UnsupportedOperationException, and
                // non-numeric parts throw NumberFormatException.
                int pos = s.indexOf(120);
                if (pos == -1) {
                    throw new UnsupportedOperationException("Invalid size parameter string=" + s);
                } else {
                    String width = s.substring(0, pos);
                    String height = s.substring(pos + 1);
                    return new Size(Integer.parseInt(width), Integer.parseInt(height));
                }
            }
        }

        @Override
        public Size unmarshal(String value) {
            return parseSize(value);
        }
    }

    /**
     * 序列化的基类
     */
    public abstract static class Marshaler<T> {
        /**
         * The token this marshaler was built for; subclasses read it to find the boxed class or
         * their element type.
         */
        public final TypeToken2<T> typeToken;

        public Marshaler(TypeToken2<T> type) {
            typeToken = type;
        }

        public abstract String marshal(T t);

        public abstract T unmarshal(String str);
    }
}
