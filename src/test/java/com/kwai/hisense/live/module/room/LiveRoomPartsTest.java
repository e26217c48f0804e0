package com.kwai.hisense.live.module.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.hisense.live.module.room.action.ui.KtvFenvaVoTipsDialog;
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem;
import com.kwai.hisense.live.module.room.usercard.ui.view.PopListAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.sun.hisense.R;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalmevik.framework.common.model.ktv.JalvoFenDetail;
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import intimate.CategoryItem;
import kotlin.Unit;

/** Live-room parts: the user card's more menu, the first combo-gift confirmation, the feed item. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPartsTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void userCardMenuShowsEachActionAndRunsItOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger blocks = new AtomicInteger();
        CategoryItem report = new CategoryItem(R.drawable.ktv_icon_auction_relation_cp, "举报") {
            @Override
            public void refresh() {
            }
        };
        CategoryItem block = new CategoryItem(R.drawable.ktv_icon_auction_relation_cp, "拉黑") {
            @Override
            public void refresh() {
                blocks.incrementAndGet();
            }
        };
        PopListAdapter adapter = new PopListAdapter();
        adapter.setData(Arrays.asList(report, block));
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        PopListAdapter.ItemViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        PopListAdapter.ItemViewHolder last = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(last, 1);

        assertEquals("拉黑", ((TextView) last.itemView.findViewById(R.id.tv_action)).getText().toString());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.v_divider).getVisibility());
        assertEquals(View.GONE, last.itemView.findViewById(R.id.v_divider).getVisibility());

        last.itemView.performClick();
        assertEquals(1, blocks.get());
    }

    @Test
    public void comboGiftConfirmationNamesTheCostAndSendsOnlyOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app starts the image pipeline before any screen shows a KwaiImageView.
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        AtomicInteger accepted = new AtomicInteger();
        KtvFenvaVoTipsDialog dialog = new KtvFenvaVoTipsDialog(activity, () -> {
            accepted.incrementAndGet();
            return Unit.INSTANCE;
        }).bindData(null, "Ann", 10);
        dialog.show();
        ShadowLooper.idleMainLooper();

        TextView content = dialog.findViewById(R.id.text_content);
        assertTrue(content.getText().toString().contains("支付10钻石"));
        assertEquals("Ann", ((TextView) dialog.findViewById(R.id.text_nickname)).getText().toString());
        assertEquals(0, accepted.get());

        dialog.findViewById(R.id.text_response).performClick();
        assertEquals(1, accepted.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedEntryWithoutARoomIsDroppedAndHotComesFromTheFeedMark() {
        JalvoFenInfo empty = new JalvoFenInfo();
        assertNull(RoomFeedItem.Companion.fromJalvoFenInfo(empty));

        JalvoFenInfo info = new JalvoFenInfo();
        JalvoFenDetail room = new JalvoFenDetail();
        room.roomId = "r1";
        info.setRoom(room);
        info.setFeedMark("HOT");
        RoomFeedItem item = RoomFeedItem.Companion.fromJalvoFenInfo(info);
        assertEquals("r1", item.getRoomId());
        assertTrue(item.isHot());
        assertEquals("", item.getRoomUserId());
    }
}
