package com.kwai.sun.hisense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start under Robolectric (README: "Start"): the manifest's Application, then the launcher activity,
 * then each activity that the shown one starts, up to the main screen. Each screen reached is printed and drawn to
 * target/start/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class AppStartTest {

    @Test
    public void startGoesFromLauncherToMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(HisenseApplication.class, app.getClass());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", next);
        File dir = new File("target/start");
        dir.mkdirs();
        List<String> screens = new ArrayList<>();
        while (next != null && screens.size() < 6) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            screens.add(type.getName());
            System.out.println("screen " + screens.size() + ": " + type.getName());
            draw(screen, new File(dir, screens.size() + "-" + type.getSimpleName() + ".png"));
            next = null;
            for (int second = 0; second < 10 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(screen).getNextStartedActivity();
                if (next == null) next = shadowOf(app).getNextStartedActivity();
            }
        }
        assertEquals("com.kwai.sun.hisense.ui.main.MainActivity", screens.get(screens.size() - 1));
        dropDefaultEventBus();
    }

    /**
     * HisenseApplication installs the default EventBus, which a process allows once; each test here
     * creates the Application anew, so the one before it is dropped first.
     */
    public static void dropDefaultEventBus() throws Exception {
        java.lang.reflect.Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void draw(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
