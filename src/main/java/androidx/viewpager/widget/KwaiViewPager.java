/*
 * Subclasses ViewPager in its own package so the package-private setCurrentItemInternal overloads
 * can be overridden as public and called from elsewhere; each passes its arguments unchanged to
 * ViewPager.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KwaiViewPager extends ViewPager {
   public KwaiViewPager(@NonNull Context context) {
      super(context);
   }

   /**
    * With always true, ViewPager does not skip the move when item is already the current page.
    */
   @Override
   public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
      super.setCurrentItemInternal(item, smoothScroll, always);
   }

   public KwaiViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * The velocity lets a caller tune how long the smooth scroll takes.
    */
   @Override
   public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
      super.setCurrentItemInternal(item, smoothScroll, always, velocity);
   }
}
