package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.obverex.RejectInviteDialog;
import app.prefs2.AppPreferences;
import app.usercenter.UserProfileCache;

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest;
import com.kwai.sun.hisense.AppStartTest;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent;
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;

import drabefen.dialog.DrabeFenUpGradeDialog;

import editor.ColorAdapterFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The drafts box, the team pages and their dialogs, opened from their routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrivacyConsentTest.AgreedEarlier.class, shadows = ChatActivityPagingTest.ShadowMMKV.class,
        instrumentedPackages = {"com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
                "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"})
public class SocialRoutesTest {

    @After
    public void dropApplication() throws Exception {
        UserProfileCache.getInstance().setUserId("");
        AppPreferences.getInstance().putInt("KEY_REJECT_INVITE_COUNT", 0);
        AppStartTest.dropDefaultEventBus();
    }

    @Test
    public void draftsBoxCountsTheSavedDraftInItsTitle() throws Exception {
        ShadowLog.stream = System.out;
        UserProfileCache.getInstance().setUserId("42");
        DraftInfo draft = new DraftInfo();
        draft.mId = "d1";
        draft.mEditTime = System.currentTimeMillis();
        ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).saveDraft(draft);
        Activity page = open("hisense://user/drafts");
        TextView title = page.findViewById(R.id.nav_mid_tv);
        for (int i = 0; i < 50 && !"草稿箱 · 1".equals(title.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("草稿箱 · 1", title.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.fl_null).getVisibility());
    }

    /** In the drafts box, a selected draft is deleted only after the delete-all dialog is confirmed. */
    @Test
    public void draftsBoxDeletesTheSelectedDraftOnceTheDialogIsConfirmed() throws Exception {
        ShadowLog.stream = System.out;
        UserProfileCache.getInstance().setUserId("42");
        DraftInfo draft = new DraftInfo();
        // The signed-in user's profile, which the empty box reads for its guide.
        UserProfileCache.getInstance().saveProfile(new com.google.gson.Gson().fromJson("{\"userInfo\":{}}", ProfileResponse.class));
        draft.mId = "d2";
        draft.mEditTime = System.currentTimeMillis();
        ColorAdapterFactory drafts = ServiceLocator.INSTANCE.get(ColorAdapterFactory.class);
        drafts.saveDraft(draft);
        Activity page = open("hisense://user/drafts");
        TextView title = page.findViewById(R.id.nav_mid_tv);
        waitFor(() -> "草稿箱 · 1".equals(title.getText().toString()));
        page.findViewById(R.id.tv_sel).performClick();
        waitFor(() -> page.findViewById(R.id.view_sel) != null && page.findViewById(R.id.view_sel).isShown());
        page.findViewById(R.id.view_sel).performClick();
        page.findViewById(R.id.view_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除全部草稿吗？", ((TextView) confirm.findViewById(R.id.dialog_sub_title)).getText().toString());
        assertEquals(1, drafts.getDrafts().size());
        confirm.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(confirm.isShowing());
        waitFor(() -> "草稿箱".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_null).getVisibility());
        assertTrue(drafts.getDrafts().isEmpty());
    }

    /** An emptied drafts box shows its placeholder; a draft saved after that is listed again, with the select toggle. */
    @Test
    public void draftsBoxListsADraftSavedAfterItWasEmptied() throws Exception {
        UserProfileCache.getInstance().setUserId("42");
        UserProfileCache.getInstance().saveProfile(new com.google.gson.Gson().fromJson("{\"userInfo\":{}}", ProfileResponse.class));
        ColorAdapterFactory drafts = ServiceLocator.INSTANCE.get(ColorAdapterFactory.class);
        new java.util.ArrayList<>(drafts.getDrafts()).forEach(drafts::deleteDraft);
        Activity page = open("hisense://user/drafts");
        waitFor(() -> page.findViewById(R.id.fl_null).getVisibility() == View.VISIBLE);
        DraftInfo draft = new DraftInfo();
        draft.mId = "d3";
        draft.mEditTime = System.currentTimeMillis();
        drafts.saveDraft(draft);
        try {
            EventBus.getDefault().post(new SaveDraftEvent());
            TextView title = page.findViewById(R.id.nav_mid_tv);
            waitFor(() -> "草稿箱 · 1".equals(title.getText().toString()));
            assertEquals(View.GONE, page.findViewById(R.id.fl_null).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_sel).getVisibility());
        } finally {
            drafts.deleteDraft(draft);
        }
    }

    /** The team member list's question mark opens the upgrade hint; its button closes it. */
    @Test
    public void teamMemberListExplainsUpgradesFromItsQuestionMark() {
        Activity page = open("hisense://social/team_member");
        ((CustomToolBar) page.findViewById(R.id.tool_bar)).getNavRightImageView().performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof DrabeFenUpGradeDialog);
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.tv_finish).performClick();
        assertFalse(hint.isShowing());
        assertFalse(page.isFinishing());
    }

    /** The third refused team invite asks to visit the team square; "去看看" opens it, other counts show nothing. */
    @Test
    public void thirdRefusedInviteOffersTheTeamSquare() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppPreferences.getInstance().putInt("KEY_REJECT_INVITE_COUNT", 2);
        RejectInviteDialog.INSTANCE.showRejectDialog(page, "badget");
        assertNull(ShadowDialog.getLatestDialog());
        AppPreferences.getInstance().putInt("KEY_REJECT_INVITE_COUNT", 3);
        RejectInviteDialog.INSTANCE.showRejectDialog(page, "badget");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("要不要去天团广场逛逛？", ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ask.findViewById(R.id.dialog_neutral_button).performClick();
        Intent square = shadowOf(page).getNextStartedActivity();
        assertEquals("com.kwai.sun.hisense.ui.webView.WebViewActivity", square.getComponent().getClassName());
        assertTrue(square.getStringExtra("web_view_url"), square.getStringExtra("web_view_url").endsWith("&from=badget&hasGroup=false"));
        assertEquals("天团广场", square.getStringExtra("web_view_title"));
    }

    @Test
    public void newTeamFormCountsTheNameAndAsksForAnAvatarFirst() {
        Activity page = open("hisense://social/create_team");
        TextView submit = page.findViewById(R.id.tv_team_info_submit);
        assertEquals("立即创建", submit.getText().toString());
        ((EditText) page.findViewById(R.id.edit_text_team_name)).setText("星光天团");
        assertEquals("4/", ((TextView) page.findViewById(R.id.text_team_name_number)).getText().toString());
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ToastUtil.mPreToast.get().getView().findViewById(android.R.id.message);
        assertEquals("请上传天团头像", toast.getText().toString());
        assertFalse(page.isFinishing());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("never came", done.getAsBoolean());
    }

    private static Activity open(String uri) {
        ServiceLocator.route(uri).navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the route opened nothing", started);
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        try {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity page = Robolectric.buildActivity(type, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return page;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
