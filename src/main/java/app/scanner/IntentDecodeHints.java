/*
 * Turns an Intent's extras into a ZXing decode hint map keyed by hint name. It returns null when
 * there are no extras. Otherwise it returns a map, possibly empty, holding each hint whose name is
 * an extra key and whose value fits its type; CHARACTER_SET, NEED_RESULT_POINT_CALLBACK and
 * POSSIBLE_FORMATS are never read.
 */
package app.scanner;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class IntentDecodeHints {
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");
    public static final String TAG = "d";

    public static Map<DecodeHintType, Object> parseHints(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        EnumMap enumMap = new EnumMap(DecodeHintType.class);
        for (DecodeHintType decodeHintType : DecodeHintType.values()) {
            if (!(decodeHintType == DecodeHintType.CHARACTER_SET || decodeHintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK || decodeHintType == DecodeHintType.POSSIBLE_FORMATS)) {
                String name = decodeHintType.name();
                if (extras.containsKey(name)) {
                    // Void-typed hints are flags: the key's presence alone stores TRUE whatever
                    // its value, e.g. an extra named TRY_HARDER.
                    if (decodeHintType.getValueType().equals(Void.class)) {
                        enumMap.put(decodeHintType, Boolean.TRUE);
                    } else {
                        Object obj = extras.get(name);
                        // A value of the wrong type is skipped, e.g. a String given for
                        // ALLOWED_LENGTHS, which expects int[].
                        if (decodeHintType.getValueType().isInstance(obj)) {
                            enumMap.put(decodeHintType, obj);
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Ignoring hint ");
                            sb.append(decodeHintType);
                            sb.append(" because it is not assignable from ");
                            sb.append(obj);
                        }
                    }
                }
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Hints from the Intent: ");
        sb2.append(enumMap);
        return enumMap;
    }
}
