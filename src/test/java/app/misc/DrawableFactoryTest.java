package app.misc;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableFactoryTest {
    @Test
    public void withoutRadiiTheFlatDrawableKeepsTheGivenColor() {
        ColorDrawable drawable = (ColorDrawable) DrawableFactory.createRoundedDrawable(
                RuntimeEnvironment.getApplication(), Color.RED, null);
        assertEquals(Color.RED, drawable.getColor());
    }
}
