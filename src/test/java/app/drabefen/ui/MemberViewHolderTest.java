package app.drabefen.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.sun.hisense.R;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A row of the band's fans list: the friend label, the invite state and the stats line. */
@RunWith(RobolectricTestRunner.class)
public class MemberViewHolderTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void friendLabelInviteStateAndStats() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app starts the image pipeline before any screen shows a KwaiImageView.
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        View row = LayoutInflater.from(activity)
                .inflate(R.layout.item_super_team_fans, new FrameLayout(activity), false);
        MemberViewHolder holder = new MemberViewHolder(row);

        DrabeFenMemberInfo member = new DrabeFenMemberInfo();
        member.nickName = "Ann";
        member.gender = 2;
        member.followStatus = 3;
        member.invited = false;
        member.workCnt = 12;
        member.danmuCnt = 15000;
        holder.bind(member, false);

        TextView label = row.findViewById(R.id.iv_follow_status);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("好友", label.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_user_gender).getVisibility());
        assertEquals("邀请", holder.getInviteText().getText().toString());
        assertEquals(String.format("作品 12 · 弹幕 %.1fW · 点赞 0 · 礼物 0", 1.5),
                ((TextView) row.findViewById(R.id.tv_user_works_count)).getText().toString());

        member.invited = true;
        holder.bind(member, true);
        assertEquals(View.GONE, label.getVisibility());
        assertEquals("已邀请", holder.getInviteText().getText().toString());
    }
}
