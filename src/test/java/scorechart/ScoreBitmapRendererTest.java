package scorechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util8.AppGlobals;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreBitmapRendererTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scoreImageIsWrittenToTheDraftsTemplatePathAtTheAskedSize() throws Exception {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        BrileDexData data = new BrileDexData();
        data.scoreTemplatePath = new File(folder.getRoot(), "score.png").getPath();
        data.boostScoreDetail = new ScoreDetail();
        data.boostScoreDetail.avgScore = 92f;

        ScoreBitmapRenderer.INSTANCE.renderScoreTemplate(data, 300, 120);

        File written = new File(data.scoreTemplatePath);
        assertTrue(written.length() > 0);
        Bitmap bitmap = BitmapFactory.decodeFile(written.getPath());
        assertEquals(300, bitmap.getWidth());
        assertEquals(120, bitmap.getHeight());
    }
}
