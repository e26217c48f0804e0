package ktv.teampk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo;
import com.kwai.sun.hisense.R;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class TeamPkResultAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContextHolder.init(app, true, "test", 1, "", "");
        // The app starts the image pipeline before any list shows an avatar.
        ImageManager.initialize(app, new ImageConfig("{}"));
    }

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    private static UserTicketInfo ticket(String name, long votes, int rank, int voteType) {
        UserTicketInfo info = new UserTicketInfo();
        info.userInfo = new IxreNixUser();
        info.userInfo.nickName = name;
        info.votes = votes;
        info.rank = rank;
        info.voteType = voteType;
        return info;
    }

    private View bind(TeamPkResultAdapter adapter, int position) {
        TeamPkResultHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstRowWithVotesGetsTheMvpTagAndEachVoteTypeItsOwnCount() {
        TeamPkResultAdapter adapter = new TeamPkResultAdapter();
        adapter.setShowFirstMvp(true);
        adapter.setData(Arrays.asList(ticket("Ann", 12, 1, 1), ticket("Bo", 3, 2, 2)));

        View first = bind(adapter, 0);
        assertEquals("Ann", text(first, R.id.tv_user_name));
        assertEquals("1", text(first, R.id.tv_ranking));
        // Vote type 1 shows the bare number beside the vote mark.
        assertEquals("12", text(first, R.id.tv_votes));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_votes_label).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_mvp_tag).getVisibility());

        View second = bind(adapter, 1);
        assertEquals("3票", text(second, R.id.tv_votes));
        assertEquals(View.GONE, second.findViewById(R.id.tv_votes_label).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_mvp_tag).getVisibility());
    }

    @Test
    public void aFirstRowWithoutVotesShowsNoTagAndARowWithoutANameIsLeftUnbound() {
        TeamPkResultAdapter adapter = new TeamPkResultAdapter();
        adapter.setShowFirstMvp(true);
        adapter.setData(Arrays.asList(ticket("Ann", 0, 1, 1), ticket(null, 5, 2, 1)));

        assertEquals(View.GONE, bind(adapter, 0).findViewById(R.id.iv_mvp_tag).getVisibility());
        View unnamed = bind(adapter, 1);
        assertEquals("", text(unnamed, R.id.tv_votes));
        assertEquals("", text(unnamed, R.id.tv_ranking));
    }
}
