/*
 * Reads, by reflection, the text held inside the platform's hidden android.text.Layout$Ellipsizer
 * wrapper, resolving the class and its mText field once at class load.
 */
package app.text;

import java.lang.reflect.Field;

public class EllipsizerAccess {
    public static Class ellipsizerClass;
    public static Field textField;

    static {
        // If the class or the field is not found, the stack trace is printed and the matching
        // static stays null.
        try {
            Class<?> cls = Class.forName("android.text.Layout$Ellipsizer");
            ellipsizerClass = cls;
            Field declaredField = cls.getDeclaredField("mText");
            textField = declaredField;
            declaredField.setAccessible(true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        }
    }

    public static boolean isEllipsizer(CharSequence text) {
        Class cls = ellipsizerClass;
        return cls != null && cls.isInstance(text);
    }

    /**
     * Returns null for text that is not an Ellipsizer instance, or when reading the field is
     * refused.
     */
    public static CharSequence getEllipsizedText(CharSequence text) {
        try {
            if (!isEllipsizer(text)) {
                return null;
            }
            return (CharSequence) textField.get(text);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}
