package music.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.service.api.HeyApiService;
import app.service.api.NetworkClient;
import app.util6.AppContextHolder;

import com.kwai.sun.hisense.ui.imp.model.MusicListResponse;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chosen-songs list loaded page by page. The server is a proxy of HeyApiService that answers
 * in place, so nothing leaves the machine.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSelectViewModelTest {
    private HeyApiService realService;
    private MusicListResponse answer;
    private MusicSelectViewModel model;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "test", 1, "", "");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        realService = NetworkClient.getInstance().apiService;
        NetworkClient.getInstance().apiService = (HeyApiService) Proxy.newProxyInstance(
                HeyApiService.class.getClassLoader(), new Class<?>[]{HeyApiService.class},
                (proxy, method, args) -> Observable.just(answer));
    }

    @After
    public void tearDown() {
        if (model != null) {
            EventBus.getDefault().unregister(model);
        }
        NetworkClient.getInstance().apiService = realService;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aLastPageWithoutANextCursorStillShowsItsSongs() {
        SongCenterMusicInfo song = new SongCenterMusicInfo();
        song.id = "m1";
        answer = new MusicListResponse();
        answer.musics.add(song);
        answer.nextCursor = null;

        model = new MusicSelectViewModel();
        model.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(MusicSelectViewModel.STATE_SUCCESS), model.getStateLiveData().getValue());
        assertEquals("m1", model.getMusicsLiveData().getValue().getFirst().get(0).getMusicId());
        assertFalse(model.getHasMoreLiveData().getValue());
    }
}
