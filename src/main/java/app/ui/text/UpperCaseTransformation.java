/*
 * Shows a view's text in upper case, following the locale read from the context when the object is
 * built.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

/**
 * 当地设置大小写转换的实现类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class UpperCaseTransformation implements TransformationMethod {

  public Locale locale;

  public UpperCaseTransformation(Context context) {
    // Read only once, so a later locale change does not affect an existing instance.
    locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public CharSequence getTransformation(CharSequence source, View view) {
    // Null passes through unchanged; the case mapping follows the locale, so under Turkish, for
    // example, i becomes a dotted capital İ.
    return source != null ? source.toString().toUpperCase(locale) : null;
  }

  /**
   * Focus changes need no work here.
   */
  @Override
  public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
      Rect previouslyFocusedRect) {
  }
}
