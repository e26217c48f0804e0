package app.audio.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioEffectHelperTest {

    @Test
    public void refreshAppliesTheFirstListEffectKeepingChangeTypeDenoiseAndUserParamAndSkipsBgm() {
        EditorSdk2.AudioEffectParam userParam = new EditorSdk2.AudioEffectParam();
        EditorSdk2.AudioFilterParam old = new EditorSdk2.AudioFilterParam();
        old.setAudioChangeType(3);
        old.setAudioEffectType(9);
        old.setEnableDenoise(true);
        old.setTimbre(2);
        old.setUserDefineAudioEffectParam(userParam);

        EditorSdk2.AudioAsset vocal = new EditorSdk2.AudioAsset();
        vocal.setAssetId(AudioEffectHelper.ASSET_ID_PRIMARY);
        vocal.setAudioFilterParam(old);
        EditorSdk2.AudioAsset bgm = new EditorSdk2.AudioAsset();
        bgm.setAssetId(AudioEffectHelper.ASSET_ID_MAIN);

        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.setAudioAssets(new EditorSdk2.AudioAsset[]{vocal, bgm});

        AudioEffectHelper.refreshAudioEffectType(project);

        EditorSdk2.AudioFilterParam now = vocal.audioFilterParam();
        assertEquals(AudioEffectHelper.getSoundEffectList()[0].id, now.audioEffectType());
        assertEquals(3, now.audioChangeType());
        assertTrue(now.enableDenoise());
        assertSame(userParam, now.userDefineAudioEffectParam());
        assertEquals(0, now.timbre());
        assertNull(bgm.audioFilterParam());
    }
}
