/*
 * Hosts the two-step record-then-preview flow for joining a sing-chain feed, swapping one fragment
 * per step inside a single container. The feed arrives through the launch intent or the saved
 * state and is handed to a shared ChainsEditViewModel. That view model runs a lock timer whose
 * countdown drives the header text and, once it locks, a timeout dialog that can re-grab a slice
 * or give up. Fragments report step changes back through StepListener.changeToStep, which hides,
 * shows or removes fragments via changeStep. Each method first offers the call to PatchProxy and
 * returns early when PatchProxy reports it handled the call.
 */
package com.kwai.sun.hisense.ui.chains_produce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.SingChainsSliceVO;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.hisense.features.record.utils.FeedLogHelper;
import com.kwai.hisense.features.record.utils.SingChainsPrepareHelper;
import com.kwai.hisense.features.record.utils.SingChainsPrepareHelper.IRobMakListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.fragment.ChainsMusicPreviewFragment;
import com.kwai.sun.hisense.ui.chains_produce.fragment.ChainsMusicRecordFragment;
import com.kwai.sun.hisense.ui.chains_produce.fragment.ChainsProduceBaseFragment;
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager;

import app.chains.edit.ChainsEditViewModel;
import display.ScreenUtils;
import app.bridge6.AppFeatureApi;
import app.ktv.IxreNixView;
import service.ServiceLocator;
import app.solitaire.SolitaireEventReporter;
import app.task3.EarbackSettings;

public class ChainsProduceActivity extends BaseActivity implements ChainsProduceBaseFragment.StepListener {
    public static final String KEY_EXTRA_FEED_INFO = "feedInfo";
    public static final String KEY_COUNTDOWN_START = "countdown_start";

    public static final int STEP_RECORD = 0;
    public static final int STEP_PREVIEW = 1;

    public static final String KEY_STEP = "currentStep";

    /**
     * Filled only by initData, or replaced after a successful re-grab in the timeout dialog;
     * onCreate finishes the activity when it is still null.
     */
    public FeedInfo mFeedInfo;
    public String mProduceTaskId;
    /**
     * Countdown start in milliseconds, read only from saved state and pushed into the view model
     * on restore so the timer keeps its original start.
     */
    public long mCountDownStart;
    public ChainsMusicRecordFragment mQuickMusicRecordFragment;
    public ChainsMusicPreviewFragment mChainsMusicPreviewFragment;
    public ChainsEditViewModel mSingChainsProduceViewModel;
    public AlertDialog mTimeoutDialog;
    public TextView mTvCountdown;

    /**
     * -1 means no step is shown yet, so the first changeStep call for either real step always
     * builds a transaction.
     */
    public int mCurrentStep = -1;

    /**
     * Refuses to open while AppFeatureApi reports a recording in progress; otherwise every launch
     * carries a freshly generated produce task id.
     */
    public static void start(Activity context, FeedInfo feedInfo) {
        if (PatchProxy.applyVoidTwoRefs(context, feedInfo, null, ChainsProduceActivity.class, "1")) {
            return;
        }
        if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isRecording()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting);
            return;
        }
        Intent intent = new Intent(context, ChainsProduceActivity.class);
        intent.putExtra(KEY_EXTRA_FEED_INFO, feedInfo);
        intent.putExtra("produceTaskId", EarbackSettings.generateTaskId());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChainsProduceActivity.class, "2")) {
            return;
        }
        // These two calls run before super.onCreate, so the recording flag is set even if the
        // activity finishes below; onDestroy clears it again.
        DPBenchmarkConfigManager.getInstance().stop();
        ServiceLocator.INSTANCE.get(IxreNixView.class).setRecording(true);

        // Resources are preloaded only on a fresh start, not when the system recreates the
        // activity.
        if (savedInstanceState == null) {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).preloadResources();
        }
        super.onCreate(savedInstanceState);
        // mFeedInfo is set only in initData, so a missing feed at this point closes the activity
        // before any layout is inflated.
        if (mFeedInfo == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_chains_produce);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        mTvCountdown = findViewById(R.id.tv_countdown);

        // keep the countdown below the transparent status bar
        ((ViewGroup.MarginLayoutParams) mTvCountdown.getLayoutParams()).topMargin = ScreenUtils
                .getStatusBarHeight();
        mTvCountdown.requestLayout();

        // The view model must exist before the fragments are attached, because it is shared with
        // them through this activity's ViewModelProvider.
        initViewModel(savedInstanceState != null);

        initFragment(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, ChainsProduceActivity.class, "15")) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Step, feed and countdown start are saved so initData, initViewModel and initFragment can
        // rebuild the same screen and timer after recreation.
        outState.putInt(KEY_STEP, mCurrentStep);
        outState.putSerializable(KEY_EXTRA_FEED_INFO, mFeedInfo);
        outState.putLong(KEY_COUNTDOWN_START, mSingChainsProduceViewModel.getStartMillis());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChainsProduceActivity.class, "6")) {
            return;
        }
        super.initData(savedInstanceState);
        // Saved state wins over the intent, so a feed replaced by a re-grab survives recreation;
        // the task id is always read from the intent.
        if (savedInstanceState != null) {
            mFeedInfo = (FeedInfo) savedInstanceState.getSerializable(KEY_EXTRA_FEED_INFO);
            mCountDownStart = savedInstanceState.getLong(KEY_COUNTDOWN_START);
        } else {
            mFeedInfo = (FeedInfo) getIntent().getSerializableExtra(KEY_EXTRA_FEED_INFO);
        }
        mProduceTaskId = getIntent().getStringExtra("produceTaskId");
    }

    /**
     * Wires the lock and countdown observers to the header text and starts the lock timer;
     * fromSaveInstance tells it whether to reuse the saved start time.
     */
    public final void initViewModel(boolean fromSaveInstance) {
        if (PatchProxy.isSupport(ChainsProduceActivity.class)
                && PatchProxy.applyVoidOneRefs(fromSaveInstance, this, ChainsProduceActivity.class, "4")) {
            return;
        }

        mSingChainsProduceViewModel = new ViewModelProvider(this).get(ChainsEditViewModel.class);
        mSingChainsProduceViewModel.getFeedInfo().setValue(mFeedInfo);
        // Locking hides and clears the countdown and raises the timeout dialog; unlocking only
        // makes the text visible again.
        mSingChainsProduceViewModel.getLocked().observe(this, isLocked -> {
            if (isLocked) {
                mTvCountdown.setVisibility(View.INVISIBLE);
                mTvCountdown.setText("");
                showTimeoutDialog();
            } else {
                mTvCountdown.setVisibility(View.VISIBLE);
            }
        });
        // The seconds value fills an HTML template that shows the remaining time in bold colored
        // text inside the challenge prompt.
        mSingChainsProduceViewModel.getCountdownSeconds().observe(this,
                seconds -> mTvCountdown.setText(Html.fromHtml(String
                        .format("请在 <b><font color=#FFC52C>%dS</font></b> 内完成接龙挑战", seconds))));

        // The saved start time has to be set before startLockTimer, otherwise the timer would
        // begin from a new start instead of continuing.
        if (fromSaveInstance) {
            mSingChainsProduceViewModel.setStartMillis(mCountDownStart);
        }
        mSingChainsProduceViewModel.startLockTimer();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, ChainsProduceActivity.class, "3")) {
            return;
        }
        super.onResume();
        // Re-posting true to an already locked flag fires the lock observer again, so the timeout
        // dialog reappears after returning to the page; showTimeoutDialog skips building a second
        // one while one is showing.
        if (mSingChainsProduceViewModel != null && mSingChainsProduceViewModel.getLocked().getValue()) {
            mSingChainsProduceViewModel.getLocked().setValue(true);
        }
    }

    /**
     * Picks the step to show (record by default, or the saved step) and reconnects any fragments
     * the FragmentManager restored, before committing the first step change.
     */
    public final void initFragment(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChainsProduceActivity.class, "7")) {
            return;
        }

        int step = STEP_RECORD;
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt(KEY_STEP, STEP_RECORD);
            // Restored fragments are found by their simple class name, the same tag showFragment
            // uses when adding them, and get this activity set again as their step listener.
            Fragment recordFragment = getSupportFragmentManager().findFragmentByTag(
                    ChainsMusicRecordFragment.class.getSimpleName());
            if (recordFragment != null) {
                mQuickMusicRecordFragment = (ChainsMusicRecordFragment) recordFragment;
                initQuickMusicRecordFragment();
            }

            Fragment previewFragment = getSupportFragmentManager().findFragmentByTag(
                    ChainsMusicPreviewFragment.class.getSimpleName());
            if (previewFragment != null) {
                mChainsMusicPreviewFragment = (ChainsMusicPreviewFragment) previewFragment;
                initQuickMusicPreviewFragment();
            }
        }

        // Because mCurrentStep starts at -1, a restored preview step (1) yields a transaction that
        // hides the record fragment and shows the preview one.
        FragmentTransaction transaction = changeStep(step);
        if (transaction != null) {
            transaction.commit();
        }
    }

    /**
     * Returns an uncommitted transaction, or null when the target step is already current; callers
     * must commit it.
     */
    public final FragmentTransaction changeStep(int targetStep) {
        if (PatchProxy.isSupport(ChainsProduceActivity.class)) {
            Object result = PatchProxy.applyOneRefs(targetStep, this, ChainsProduceActivity.class, "8");
            if (result != PatchProxyResult.class) {
                return (FragmentTransaction) result;
            }
        }
        if (mCurrentStep == targetStep) {
            return null;
        }
        mCurrentStep = targetStep;
        ChainsProduceBaseFragment fragment = getStepFragment(targetStep);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both known fragments are passed in, and hideFragment skips whichever one is the target,
        // so only the outgoing fragment is hidden.
        hideFragment(transaction, mQuickMusicRecordFragment, fragment);
        hideFragment(transaction, mChainsMusicPreviewFragment, fragment);
        showFragment(transaction, fragment);
        return transaction;
    }

    public final void hideFragment(FragmentTransaction transaction, Fragment hideFragment, Fragment stepFragment) {

        if (PatchProxy.applyVoidThreeRefs(transaction, hideFragment, stepFragment, this, ChainsProduceActivity.class, "10")) {
            return;
        }

        // Null, already hidden, or target fragments are left alone; a hidden fragment is capped at
        // STARTED so it stops being resumed while out of view.
        if (hideFragment != null && !hideFragment.isHidden() && hideFragment != stepFragment) {
            transaction.setMaxLifecycle(hideFragment, Lifecycle.State.STARTED)
                    .hide(hideFragment);
        }
    }

    public final void showFragment(FragmentTransaction transaction, Fragment showFragment) {
        if (PatchProxy.applyVoidTwoRefs(transaction, showFragment, this, ChainsProduceActivity.class, "9")) {
            return;
        }
        showFragment.setUserVisibleHint(true);
        // An added fragment has its max lifecycle raised back to RESUMED and is shown; a new one
        // is added to the container under its simple class name.
        if (showFragment.isAdded()) {
            transaction.setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)
                    .show(showFragment);
        } else {
            transaction.add(R.id.fragment_container, showFragment, showFragment.getClass().getSimpleName());
        }
    }

    /**
     * Lazily creates the fragment for a step and registers this activity as its listener on
     * creation; any index other than the two steps yields null.
     */
    public final ChainsProduceBaseFragment getStepFragment(int index) {
        if (PatchProxy.isSupport(ChainsProduceActivity.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, ChainsProduceActivity.class, "11");
            if (result != PatchProxyResult.class) {
                return (ChainsProduceBaseFragment) result;
            }
        }
        switch (index) {
            case STEP_PREVIEW:
                if (mChainsMusicPreviewFragment == null) {
                    mChainsMusicPreviewFragment = new ChainsMusicPreviewFragment();
                    initQuickMusicPreviewFragment();
                }
                return mChainsMusicPreviewFragment;
            case STEP_RECORD:
                if (mQuickMusicRecordFragment == null) {
                    mQuickMusicRecordFragment = new ChainsMusicRecordFragment();
                    initQuickMusicRecordFragment();
                }
                return mQuickMusicRecordFragment;
            default:
                return null;
        }
    }

    @Override
    public void changeToStep(int newStep) {
        if (PatchProxy.isSupport(ChainsProduceActivity.class)
                && PatchProxy.applyVoidOneRefs(newStep, this, ChainsProduceActivity.class, "14")) {
            return;
        }
        // Moving back removes every fragment for steps after the new step and clears its field, so
        // moving forward later creates a fresh one; an unchanged step does nothing.
        if (newStep < mCurrentStep) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // For example, from preview (1) back to record (0) the loop runs only for i = 1,
            // removing the preview fragment before changeStep(0) shows the record fragment.
            for (int i = newStep + 1; i <= mCurrentStep; i++) {
                switch (i) {
                    case STEP_RECORD:
                        if (mQuickMusicRecordFragment != null) {
                            beginTransaction.remove(mQuickMusicRecordFragment);
                            mQuickMusicRecordFragment = null;
                        }
                        break;
                    case STEP_PREVIEW:
                        if (mChainsMusicPreviewFragment != null) {
                            beginTransaction.remove(mChainsMusicPreviewFragment);
                            mChainsMusicPreviewFragment = null;
                        }
                        break;
                }
            }
            // The removal is committed on its own; since the field is already null, the following
            // changeStep no longer tries to hide the removed fragment.
            beginTransaction.commit();
            FragmentTransaction transaction = changeStep(newStep);
            if (transaction != null) {
                transaction.commit();
            }
        } else if (newStep > mCurrentStep) {
            FragmentTransaction transaction = changeStep(newStep);
            if (transaction != null) {
                transaction.commit();
            }
        }
    }

    @Override
    @Nullable
    public Bundle getPageParam() {
        Object result = PatchProxy.apply(null, this, ChainsProduceActivity.class, "18");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        }
        // Page parameters are built from the current feed's item id, llsid and music id plus the
        // produce task id.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", mFeedInfo.getItemId());
        bundle.putString("llsid", mFeedInfo.getLlsid());
        bundle.putString("music_id", mFeedInfo.getMusicInfo().getId());
        bundle.putString("solitarie_task_id", mProduceTaskId);
        return bundle;
    }

    public final void initQuickMusicRecordFragment() {
        if (PatchProxy.applyVoid(null, this, ChainsProduceActivity.class, "12")) {
            return;
        }
        mQuickMusicRecordFragment.setStepListener(this);
    }

    public final void initQuickMusicPreviewFragment() {
        if (PatchProxy.applyVoid(null, this, ChainsProduceActivity.class, "13")) {
            return;
        }
        mChainsMusicPreviewFragment.setStepListener(this);
    }

    public final void showTimeoutDialog() {
        if (PatchProxy.applyVoid(null, this, ChainsProduceActivity.class, "5")) {
            return;
        }
        // Nothing is shown when the view model reports it is ready, even if the lock fired.
        if (mSingChainsProduceViewModel.getReady()) {
            return;
        }
        // A new dialog is built only when none exists or the previous one is no longer showing,
        // which prevents stacking dialogs when the lock observer fires repeatedly.
        if (mTimeoutDialog == null || !mTimeoutDialog.isShowing()) {
            // The dialog cannot be cancelled, so the user must pick either the retry button or the
            // give-up button.
            mTimeoutDialog = new AlertDialog.Builder(this)
                    .setLayout(R.layout.dialog_chains_timeout, null)
                    .setTitle("很遗憾")
                    .setCancelable(false)
                    .setPositiveButton("再抢一次", (dialog, which) -> {
                        SolitaireEventReporter.reportGrabWheatTimeout("solitarie_one_more");
                        showProgressDialog(false);
                        // Retrying starts the grab flow for the same item id with a progress
                        // dialog; on failure only the progress dialog closes and the timeout
                        // dialog stays up.
                        SingChainsPrepareHelper.INSTANCE.startRobMakFlow(
                                ChainsProduceActivity.this, mFeedInfo.getItemId(), "", new IRobMakListener() {
                                    @Override
                                    public void onFail(FeedInfo feedInfo) {
                                        if (PatchProxy.applyVoidOneRefs(feedInfo, this, getClass(), "2")) {
                                            return;
                                        }
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(FeedInfo feedInfo) {
                                        if (PatchProxy.applyVoidOneRefs(feedInfo, this, getClass(), "1")) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        dismissProgressDialog();
                                        // A successful re-grab replaces the feed, restarts editing
                                        // in the view model and returns to the record step, which
                                        // removes the preview fragment if it was showing;
                                        // otherwise the activity finishes.
                                        if (SingChainsPrepareHelper.INSTANCE.handleGrabWheatResult(feedInfo)) {
                                            mFeedInfo = feedInfo;
                                            mSingChainsProduceViewModel.startEditing(feedInfo);
                                            changeToStep(STEP_RECORD);
                                        } else {
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onPermissionSuccess() {
                                        // do nothing
                                    }
                                });
                    })
                    .setNeutralButton("先不接了", (dialog, which) -> {
                        SolitaireEventReporter.reportGrabWheatTimeout("solitarie_cancel");
                        // Giving up releases the grabbed slice only when a slice with an index is
                        // known, then closes the dialog and the activity.
                        SingChainsSliceVO sliceInfo = mFeedInfo.getSequencedVoiceVO().getGrabbedSlice();
                        if (sliceInfo != null && sliceInfo.getSliceIdx() != null) {
                            SingChainsPrepareHelper.INSTANCE.giveUpSliceGrab(mFeedInfo.getItemId(),
                                    sliceInfo.getSliceIdx());
                        }
                        dialog.dismiss();
                        finish();
                    }).create();
            mTimeoutDialog.show();
            FeedLogHelper.logBubble("solitarie_grab_wheat_exception_timeout");
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, ChainsProduceActivity.class, "17")) {
            return;
        }
        // The current step's fragment gets the first chance to consume the back press before the
        // default behavior runs.
        if (getStepFragment(mCurrentStep).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, ChainsProduceActivity.class, "16")) {
            return;
        }
        super.onDestroy();
        ServiceLocator.INSTANCE.get(IxreNixView.class).setRecording(false);
        // The upload queue is cleared only when the activity is really finishing, not when it is
        // destroyed for recreation.
        if (isFinishing()) {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).clearUploadQueue();
        }
    }
}
