package choosesong.reco;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.music.MusicChorusInfo;
import com.zalmevik.framework.common.model.music.SongCenterMusicInfo;

import java.util.Arrays;

import app.music.MusicComplaint;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Song-station rows: a song shows its name and play count; a song with a live chorus room shows the join row instead. */
@RunWith(RobolectricTestRunner.class)
public class SongStationRecoAdapterTest {

    @Test
    public void rowShowsPlayCountOrTheChorusRoomToJoin() {
        Context context = RuntimeEnvironment.getApplication();
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).build(), null, false);
        BehaviorSubject<FragmentEvent> events = BehaviorSubject.create();
        LifecycleProvider<FragmentEvent> lifecycle = new LifecycleProvider<FragmentEvent>() {
            @NonNull
            @Override
            public Observable<FragmentEvent> lifecycle() {
                return events;
            }

            @NonNull
            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
                return RxLifecycle.bindUntilEvent(events, event);
            }

            @NonNull
            @Override
            public <T> LifecycleTransformer<T> bindToLifecycle() {
                return RxLifecycleAndroid.bindFragment(events);
            }
        };
        SongCenterMusicInfo plain = new SongCenterMusicInfo();
        plain.name = "晴天";
        plain.singer = "周杰伦";
        plain.playCount = 12345;
        SongCenterMusicInfo chorus = new SongCenterMusicInfo();
        chorus.name = "七里香";
        chorus.singingChorusRoom = new MusicChorusInfo();
        chorus.singingChorusRoom.roomInfo = new SimpleIxreNixInfo();
        chorus.singingChorusRoom.roomInfo.roomId = "r1";
        chorus.singingChorusRoom.linkText = "3人合唱中";
        SongStationRecoAdapter adapter = new SongStationRecoAdapter(context, lifecycle, 0);
        adapter.setData(Arrays.asList(MusicComplaint.fromMusic(plain), MusicComplaint.fromMusic(chorus)));

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("晴天", text(row, R.id.tv_title));
        assertEquals("周杰伦", text(row, R.id.tv_author));
        assertEquals("1.2w人唱过", text(row, R.id.tv_count));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layout_join_chorus).getVisibility());

        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layout_join_chorus).getVisibility());
        assertEquals("3人合唱中", text(row, R.id.text_join_chorus));
        assertEquals("", text(row, R.id.tv_count));
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
