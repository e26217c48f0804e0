package com.zalmevik.component.ui.record.ktv.score.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.ktv.resource.KtvLocalResources;
import app.util8.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A downloaded style's encouragement assets are found on disk and handed to the score widget by role. */
@RunWith(RobolectricTestRunner.class)
public class KtvStyleResourcesTest {
    private File assetsDir;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppGlobals.init(RuntimeEnvironment.getApplication());
        File base = new File(context.getExternalFilesDir(KtvStyleConfigManager.STYLE_CONFIG_DIR),
                KtvStyleConfigManager.RESOURCES_DIR);
        assetsDir = new File(base, "style7/激励词资源");
        assetsDir.mkdirs();
    }

    private File file(String name) throws Exception {
        File f = new File(assetsDir, name);
        if (!name.contains(".")) {
            f.mkdirs();
        } else {
            f.createNewFile();
        }
        return f;
    }

    @Test
    public void scannedAssetsLandInTheirRoles() throws Exception {
        File good = file("good");
        File nice = file("nice");
        File per = file("per");
        File cool = file("cool");
        File unselected = file("未选中.png");
        File selected = file("选中.png");
        File particle = file("粒子1.png");
        File background = file("background.png");

        KtvLocalResources resources = KtvStyleConfigManager.INSTANCE.getLocalResources("style7");

        assertEquals(good.getAbsolutePath(), resources.getGoodAnimationPath());
        assertEquals(nice.getAbsolutePath(), resources.getNiceAnimationPath());
        assertEquals(per.getAbsolutePath(), resources.getPerfectAnimationPath());
        assertEquals(cool.getAbsolutePath(), resources.getCoolAnimationPath());
        assertEquals(background.getAbsolutePath(), resources.getBackgroundImagePath());
        assertEquals(unselected.getAbsolutePath(), resources.getNormalBallFilePath());
        assertEquals(selected.getAbsolutePath(), resources.getHitBallFilePath());
        assertEquals(1, resources.getBubblePath().size());
        assertTrue(resources.getBubblePath().contains(particle.getAbsolutePath()));
    }

    @Test
    public void noStyleIdMeansNoResources() {
        assertNull(KtvStyleConfigManager.INSTANCE.getLocalResources(""));
    }
}
