/*
 * Scales numeric layout style values by screen width, against a reference width of 414 layout
 * units. Callers get the shared instance through getInstance and pass a style key, its value and
 * an ExpressionContext to adaptKeyValue. Only numbers under a key in scaledStyleKeys reach
 * scaleNumber, which reads screenWidth and pixelRatio from the context. Each method first asks
 * PatchProxy for a result and runs its own body only when the PatchProxyResult.class sentinel
 * comes back.
 */
package com.facebook.react.views.nsr.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import expression.ExpressionContext;

public class FoldScreenUtils {
  public static FoldScreenUtils instance;
  /**
   * Style keys whose numeric values adaptKeyValue passes to scaleNumber; a value under any other
   * key is returned as is.
   */
  public ArrayList<String> scaledStyleKeys = new ArrayList<String>() {
    {
      add("width");
      add("height");
      add("maxWidth");
      add("maxHeight");
      add("minWidth");
      add("minHeight");
      add("width");
      add("height");
      add("padding");
      add("paddingVertical");
      add("paddingHorizontal");
      add("paddingTop");
      add("paddingBottom");
      add("paddingLeft");
      add("paddingRight");
      add("margin");
      add("marginVertical");
      add("marginHorizontal");
      add("marginTop");
      add("marginBottom");
      add("marginLeft");
      add("marginRight");
      add("top");
      add("bottom");
      add("left");
      add("right");
      add("borderWidth");
      add("borderTopWidth");
      add("borderBottomWidth");
      add("borderLeftWidth");
      add("borderRightWidth");
      add("borderRadius");
      add("borderTopLeftRadius");
      add("borderTopRightRadius");
      add("borderBottomLeftRadius");
      add("borderBottomRightRadius");
      add("fontSize");
      add("letterSpacing");
      add("wordSpacing");
      add("lineHeight");
      add("textIndent");
      add("translateX");
      add("translateY");
      add("marginStart");
      add("marginEnd");
      add("borderStartWidth");
      add("borderEndWidth");
    }
  };

  /**
   * Creates the single shared instance on first use; synchronized so concurrent first calls cannot
   * build two.
   */
  public static synchronized FoldScreenUtils getInstance() {
    Object applyResult = PatchProxy.apply(null, null, FoldScreenUtils.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (FoldScreenUtils) applyResult;
    }
    if (instance == null) {
      instance = new FoldScreenUtils();
    }
    return instance;
  }

  public Object adaptKeyValue(String key, Object value, ExpressionContext expressionContext) {
    Object applyResult = PatchProxy.applyThreeRefs(key, value, expressionContext, this, FoldScreenUtils.class,
        "2");
    if (applyResult != PatchProxyResult.class) {
      return applyResult;
    }
    // A non-number, a key outside scaledStyleKeys or a null context each returns the value
    // unchanged.
    if (value instanceof Number && this.scaledStyleKeys.contains(key)
        && expressionContext != null) {
      return scaleNumber(value, expressionContext);
    }
    return value;
  }

  public Object scaleNumber(Object value, ExpressionContext expressionContext) {
    Object applyResult = PatchProxy.applyTwoRefs(value, expressionContext, this, FoldScreenUtils.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return applyResult;
    }
    Object screenWidthObj = expressionContext.getValue("screenWidth");
    Object pixelRatioObj = expressionContext.getValue("pixelRatio");
    // If either context value is missing, nothing is scaled. The casts unbox, so screenWidth must
    // be stored as an Integer and pixelRatio as a Float.
    if (screenWidthObj != null && pixelRatioObj != null) {
      int screenWidth = (int) screenWidthObj;
      float pixelRatio = (float) pixelRatioObj;
      // 当布局大于等于 414 时候不进行缩处理
      if (Double.compare(screenWidth / pixelRatio, 414d) >= 0) {
        return value;
      }
      // Example with screenWidth 720 and pixelRatio 2.0, where 720 / 2.0 = 360 is below 414: the
      // value 100 gives floor(100 * 720 / 414) = 173, then floor(173 * 1000 / 2.0) / 1000 = 86.5.
      // An Integer therefore comes back as a Double, cut to three decimals.
      if (value instanceof Integer) {
        Integer originalInt = (Integer) value;
        // 绝对值约向下取整
        if (originalInt < 0) {
          // The magnitude is scaled and then negated, so -100 gives -86.5, mirroring 100.
          return -(
              Math.floor(
                  Math.floor(-(double) originalInt * screenWidth / 414d) * 1000 / pixelRatio)
              / 1000);
        }
        double scaledDouble = Math.floor(
            Math.floor(originalInt * (double) screenWidth / 414d) * 1000 / pixelRatio) / 1000;
        return scaledDouble;
      } else if (value instanceof Double) {
        // Doubles follow the same two floor steps. Other Number types, such as Long or Float, fall
        // through to the final return unchanged.
        double originalDouble = (double) value;
        if (Double.compare(originalDouble, 0d) == -1) {
          double scaledDouble = Math.floor(
              Math.floor(-originalDouble * (double) screenWidth / 414d) * 1000 / pixelRatio) / 1000;
          originalDouble = -scaledDouble;
        } else {
          originalDouble = Math.floor(
              Math.floor(originalDouble * (double) screenWidth / 414d) * 1000 / pixelRatio) / 1000;
        }
        return originalDouble;
      }
    }
    return value;
  }
}
