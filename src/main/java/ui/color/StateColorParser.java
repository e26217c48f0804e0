/*
 * Turns a map of string-keyed color settings into Android color values: a single background or
 * text color, or a ColorStateList built from per-state sub-maps. Hex strings are parsed through
 * KtvRecordConfigFactory. Each public method first asks PatchProxy for a replacement result and
 * runs its own body only when it gets back the PatchProxyResult class marker.
 */
package ui.color;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.ktv.score.KtvRecordConfigFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StateColorParser {
  public static final String KEY_NORMAL = "normal";
  public static final String KEY_PRESSED = "pressed";
  public static final String KEY_DISABLED = "disabled";
  public static final String KEY_COLOR = "color";
  public static final String KEY_BACKGROUND_COLOR = "backgroundColor";

  @ColorInt
  public static int parseBackgroundColor(HashMap map) {
    // Any value other than the PatchProxyResult class marker is taken as the result, and the
    // parsing below is skipped.
    Object result = PatchProxy.applyOneRefs(map, null, StateColorParser.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    if (map != null && map.size() > 0) {
      Iterator iter = map.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        String key = entry.getKey().toString();
        Object val = entry.getValue();
        if (val instanceof String) {
          String colorHex = (String) val;
          // Only a String value under "backgroundColor" that parses to a non-null color is used;
          // otherwise the loop continues, and the method returns -1 if nothing matches or the map
          // is null or empty.
          if (KEY_BACKGROUND_COLOR.equals(key)) {
            Integer color = KtvRecordConfigFactory.INSTANCE.parseColor(colorHex);
            if (color != null) {
              return color.intValue();
            }
          }
        }
      }
    }
    return -1;
  }

  public static int parseColor(HashMap map) {
    Object result = PatchProxy.applyOneRefs(map, null, StateColorParser.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Unlike parseBackgroundColor, there is no null or empty check on the map before iterating.
    Iterator iter = map.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry) iter.next();
      String key = entry.getKey().toString();
      Object val = entry.getValue();
      if (val instanceof String) {
        String colorHex = (String) val;
        if (KEY_COLOR.equals(key)) {
          Integer color = KtvRecordConfigFactory.INSTANCE.parseColor(colorHex);
          if (color != null) {
            return color.intValue();
          }
        }
      }
    }
    // Opaque black
    return -16777216;
  }

  public static ColorStateList createColorStateList(HashMap map) {
    Object result = PatchProxy.applyOneRefs(map, null, StateColorParser.class, "2");
    if (result != PatchProxyResult.class) {
      return (ColorStateList) result;
    } else if (map == null || map.size() <= 0) {
      return null;
    } else {
      Iterator iter = map.entrySet().iterator();
      List<int[]> types = new ArrayList();
      List<Integer> colors = new ArrayList();
      while (iter.hasNext()) {
        int color;
        Map.Entry entry = (Map.Entry) iter.next();
        String key = entry.getKey().toString();
        Object val = entry.getValue();
        // Entries whose value is not a HashMap, or whose key is not one of the three state keys,
        // add nothing to either list.
        if (val instanceof HashMap) {
          color = parseColor((HashMap) val);
          if (KEY_DISABLED.equals(key)) {
            // A negative state value tells ColorStateList that the state must be absent for this
            // color to apply.
            types.add(new int[]{-16842910});
            colors.add(Integer.valueOf(color));
          } else if (KEY_PRESSED.equals(key)) {
            types.add(new int[]{16842919});
            colors.add(Integer.valueOf(color));
          } else if (KEY_NORMAL.equals(key)) {
            // An empty state array matches every state, so it acts as the fallback color.
            types.add(new int[0]);
            colors.add(Integer.valueOf(color));
          }
        }
      }
      if (types.size() > 0) {
        int i;
        int[][] statelist = new int[types.size()][];
        int[] colorlist = new int[colors.size()];
        int j = 0;
        // Fill the arrays in reverse order of collection
        for (i = types.size() - 1; i >= 0; i--) {
          statelist[j] = (int[]) types.get(i);
          colorlist[j] = ((Integer) colors.get(i)).intValue();
          j++;
        }
        return new ColorStateList(statelist, colorlist);
      }
      // Null is returned when the map held no recognized state sub-map.
      return null;
    }
  }
}
