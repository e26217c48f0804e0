package com.kwai.sun.hisense.ui.editor.soundEffect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.editor.soundEffect.adapter.SonorityAdapter;
import com.kwai.sun.hisense.ui.model.IntTriple;
import com.kwai.sun.hisense.ui.view.seekBar.SeekBarTypeHorizontal;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.lang.reflect.Field;
import java.util.Collections;
import java.nio.charset.StandardCharsets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The old editor's sound page: its sliders write the project that back hands to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HisenseApplication.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv"})
public class SoundMixTest {

    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void dropApplication() throws Exception {
        // A click's re-enable post is dropped with the looper: leave clicks on for the tests after this one.
        enableClicks();
        AppStartTest.dropDefaultEventBus();
    }

    private static SoundMixActivity open() {
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[] {new EditorSdk2.TrackAsset()};
        String json = new String(MessageNano.toByteArray(project), StandardCharsets.UTF_8);
        SoundMixActivity activity = Robolectric.buildActivity(SoundMixActivity.class,
                new Intent().putExtra("project", json)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static EditorSdk2.AudioEffectParam backWith(SoundMixActivity activity) throws Exception {
        activity.findViewById(R.id.backBtn).performClick();
        assertEquals(12, shadowOf(activity).getResultCode());
        EditorSdk2.VideoEditorProject back = EditorSdk2.VideoEditorProject.parseFrom(
                shadowOf(activity).getResultIntent().getByteArrayExtra("project"));
        return back.trackAssets[0].audioFilterParam.userDefineAudioEffectParam;
    }

    @Test
    public void reverbSliderGoesBackInTheProject() throws Exception {
        SoundMixActivity activity = open();
        assertEquals(1, ((MyScrollViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        SeekBarTypeHorizontal mixSize = activity.findViewById(R.id.mix_size);
        mixSize.setProgress(0.3f * mixSize.getMax());

        assertEquals(30f, backWith(activity).getTaillevel(), 0.5f);
    }

    @Test
    public void resetPutsEveryPageBackToItsDefaults() throws Exception {
        SoundMixActivity activity = open();
        SeekBarTypeHorizontal mixSize = activity.findViewById(R.id.mix_size);
        mixSize.setProgress(0.9f * mixSize.getMax());

        activity.findViewById(R.id.right_btn).performClick();
        // ButterKnife takes the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SoundMixFragment.MIX_SIZE_DEFAULT * 100, backWith(activity).getTaillevel(), 0.5f);
    }

    @Test
    public void theSpecialSoundEffectOpensThePageWithTheEditorsProject() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewPlayer player = new PreviewPlayer(editor);
        player.mProject = new EditorSdk2.VideoEditorProject();
        player.mProject.trackAssets = new EditorSdk2.TrackAsset[] {new EditorSdk2.TrackAsset()};
        RecyclerView list = new RecyclerView(editor);
        list.setLayoutManager(new LinearLayoutManager(editor));
        SonorityAdapter adapter = new SonorityAdapter(player);
        // The first row starts selected: binding it applies its effect, here the page of one's own mix.
        adapter.setData(Collections.singletonList(new IntTriple(R.drawable.filter, R.string.sound_effect_special, 0)));
        list.setAdapter(adapter);
        editor.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(11, opened.requestCode);
        SoundMixActivity page = Robolectric.buildActivity(SoundMixActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SoundMixFragment.MIX_SIZE_DEFAULT * 100, backWith(page).getTaillevel(), 0.5f);
    }
}
