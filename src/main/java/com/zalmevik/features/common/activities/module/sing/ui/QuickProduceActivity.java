/*
 * Hosts a stepwise singing flow in one fragment container, with a song list step and a record step
 * that are switched by hiding and showing fragments rather than replacing them. Fragments report
 * step changes through changeToStep and color changes through onMainColorChanged. The activity
 * keeps the current step and last background color in mCurrentStep and mMainColor and saves both
 * across recreation. changeStep builds an uncommitted transaction that hides the other step
 * fragments and shows the target, so every caller must commit it. Each method first offers the
 * call to a PatchProxy hook and returns early, or returns the hook's value, when the hook handles
 * it.
 */
package com.zalmevik.features.common.activities.module.sing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.didi.drouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.features.common.activities.module.sing.model.QuickMusicItem;
import com.zalmevik.features.common.activities.module.sing.ui.fragment.QuickMusicListFragment;
import com.zalmevik.features.common.activities.module.sing.ui.fragment.QuickMusicRecordFragment;
import com.zalmevik.features.common.activities.module.sing.ui.fragment.QuickProduceBaseFragment;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.bridge6.AppFeatureApi;
import app.ktv.IxreNixView;
import service.ServiceLocator;

/**
 * Besides start, the router can open this screen through the hisense scheme, activities host and
 * /sing_list path.
 */
@Router(scheme = "hisense", host = "activities", path = "/sing_list")
public class QuickProduceActivity extends BaseActivity implements
        QuickProduceBaseFragment.ChangeStepListener, QuickMusicListFragment.IMainColorListener {

    public static final String KEY_EXTRA_FROM = "from";
    /**
     * Only STEP_LIST and STEP_RECORD have fragments; a change to STEP_PREVIEW hides both and shows
     * nothing.
     */
    public static final int STEP_LIST = 0;
    public static final int STEP_RECORD = 1;
    public static final int STEP_PREVIEW = 2;

    public static final String KEY_STEP = "currentStep";
    public static final String KEY_MAIN_COLOR = "mainColor";

    public View mRootView;
    /**
     * Starts at -1 so the first changeStep call, to any step, is never treated as a repeat.
     */
    public int mCurrentStep = -1;
    /**
     * Last color applied with immediate set; saved in onSaveInstanceState and restored in
     * initView.
     */
    public int mMainColor;
    public QuickMusicListFragment mQuickMusicListFragment;
    public QuickMusicRecordFragment mQuickMusicRecordFragment;

    public static void start(Activity context, String from) {
        if (PatchProxy.applyVoidTwoRefs(context, from, null, QuickProduceActivity.class, "1")) {
            return;
        }
        Intent intent = new Intent(context, QuickProduceActivity.class);
        intent.putExtra(KEY_EXTRA_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Sets mCurrentStep before the transaction is committed, and returns null when already on the
     * requested step, so callers must check for null and commit.
     */
    public final FragmentTransaction changeStep(int step) {
        if (PatchProxy.isSupport(QuickProduceActivity.class)) {
            Object changeStep_fix = PatchProxy.applyOneRefs(Integer.valueOf(step), this, QuickProduceActivity.class, "5");
            if (changeStep_fix != PatchProxyResult.class) {
                return (FragmentTransaction) changeStep_fix;
            }
        }
        if (mCurrentStep == step) {
            return null;
        }
        mCurrentStep = step;
        QuickProduceBaseFragment produceBaseFragment = getStepFragment(step);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // hide used fragments with State.STARTED
        hideFragment(fragmentTransaction, mQuickMusicListFragment, produceBaseFragment);
        hideFragment(fragmentTransaction, mQuickMusicRecordFragment, produceBaseFragment);
        // Null for STEP_PREVIEW or an unknown step, in which case the transaction only hides.
        if (produceBaseFragment != null) {
            showFragment(fragmentTransaction, produceBaseFragment);
        }
        return fragmentTransaction;
    }

    @Override
    public void changeToStep(int step) {
        if (PatchProxy.isSupport(QuickProduceActivity.class) && PatchProxy.applyVoidOneRefs(step, this, QuickProduceActivity.class, "11")) {
            return;
        }
        if (step < mCurrentStep) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // From STEP_RECORD back to STEP_LIST the loop runs for i = 1 only, removing the record
            // fragment.
            for (int i = step + 1; i <= mCurrentStep; i++) {
                if (i == STEP_RECORD && mQuickMusicRecordFragment != null) {
                    ft.remove(mQuickMusicRecordFragment);
                    // Clearing the field makes the next visit to STEP_RECORD build a fresh
                    // fragment.
                    mQuickMusicRecordFragment = null;
                }
            }
            // The removal is committed as its own transaction before the one that shows the target
            // step.
            ft.commit();
            FragmentTransaction ft1 = changeStep(step);
            if (ft1 != null) {
                ft1.commit();
            }
        } else if (step > mCurrentStep) {
            // changeStep updates mCurrentStep, so keep the step we came from
            int previousStep = mCurrentStep;
            FragmentTransaction ft = changeStep(step);
            // Runs after changeStep because changeStep creates the record fragment; earlier,
            // toRecordFragment would find it null and do nothing.
            if (previousStep == STEP_LIST && step == STEP_RECORD) {
                toRecordFragment();
            }
            if (ft != null) {
                ft.commit();
            }
        }
    }

    /**
     * Creates a step's fragment lazily and wires its listeners once; steps without a fragment give
     * null.
     */
    public final QuickProduceBaseFragment getStepFragment(int step) {
        if (PatchProxy.isSupport(QuickProduceActivity.class)) {
            Object stepFragment_fix = PatchProxy.applyOneRefs(Integer.valueOf(step), this, QuickProduceActivity.class, "8");
            if (stepFragment_fix != PatchProxyResult.class) {
                return (QuickProduceBaseFragment) stepFragment_fix;
            }
        }
        QuickProduceBaseFragment produceBaseFragment = null;
        switch (step) {
            case STEP_LIST:
                if (mQuickMusicListFragment == null) {
                    mQuickMusicListFragment = new QuickMusicListFragment();
                    initQuickMusicListFragment();
                }
                produceBaseFragment = mQuickMusicListFragment;
                break;
            case STEP_RECORD:
                if (mQuickMusicRecordFragment == null) {
                    mQuickMusicRecordFragment = new QuickMusicRecordFragment();
                    initQuickMusicRecordFragment();
                }
                produceBaseFragment = mQuickMusicRecordFragment;
                break;
        }
        return produceBaseFragment;
    }

    /**
     * Leaves the fragment alone when it is null, already hidden, or the one being shown; otherwise
     * it is hidden and capped at STARTED.
     */
    public final void hideFragment(final FragmentTransaction ft, Fragment fragment, Fragment currentStepFragment) {
        if (PatchProxy.applyVoidThreeRefs(ft, fragment, currentStepFragment, this, QuickProduceActivity.class, "7")) {
            return;
        }
        if (fragment != null && !fragment.isHidden() && fragment != currentStepFragment) {
            ft.hide(fragment);
            ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
    }

    /**
     * On a fresh start the flow opens at STEP_LIST; after recreation it reopens at the saved step
     * and reuses the fragments the manager restored.
     */
    public final void initFragment(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, QuickProduceActivity.class, "4")) {
            return;
        }
        int step = STEP_LIST;
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt(KEY_STEP, step);
            // The lookup uses the simple class name, the same tag showFragment uses when adding a
            // fragment.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(QuickMusicListFragment.class.getSimpleName());
            if (fragment != null) {
                mQuickMusicListFragment = (QuickMusicListFragment) fragment;
                // Restored fragments are new instances, so their listeners are set again here.
                initQuickMusicListFragment();
            }
            fragment = getSupportFragmentManager().findFragmentByTag(QuickMusicRecordFragment.class.getSimpleName());
            if (fragment != null) {
                mQuickMusicRecordFragment = (QuickMusicRecordFragment) fragment;
                initQuickMusicRecordFragment();
            }
        }
        FragmentTransaction ft = changeStep(step);
        if (ft != null) {
            ft.commit();
        }
    }

    public final void initQuickMusicListFragment() {
        if (PatchProxy.applyVoid(null, this, QuickProduceActivity.class, "9")) {
            return;
        }
        mQuickMusicListFragment.setStepListener(this);
        mQuickMusicListFragment.setMainColorListener(this);
    }

    public final void initQuickMusicRecordFragment() {
        if (PatchProxy.applyVoid(null, this, QuickProduceActivity.class, "10")) {
            return;
        }
        mQuickMusicRecordFragment.setStepListener(this);
    }

    public final void initView(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, QuickProduceActivity.class, "3")) {
            return;
        }
        mRootView = findViewById(R.id.fragment_container);

        // Keeps the display awake for as long as this container is shown.
        mRootView.setKeepScreenOn(true);

        if (savedInstanceState != null) {
            // Defaults to 0, which onMainColorChanged ignores, so no color is saved and the
            // background is left untouched.
            int mainColor = savedInstanceState.getInt(KEY_MAIN_COLOR, 0);
            onMainColorChanged(mainColor, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, QuickProduceActivity.class, "16")) {
            return;
        }
        // The current step's fragment may consume the press; otherwise the activity closes.
        if (getStepFragment(mCurrentStep) != null && getStepFragment(mCurrentStep).onBackPressed()) {
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, QuickProduceActivity.class, "2")) {
            return;
        }

        // Runs only on first creation, not when the activity is rebuilt from saved state.
        if (savedInstanceState == null) {
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).refreshFeed();
        }

        if (savedInstanceState == null) {
            ServiceLocator.INSTANCE.get(IxreNixView.class).setRecording(true);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.acti_activity_quick_produce);

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        // initView runs before initFragment so mRootView is set before fragments are added and
        // wired to onMainColorChanged.
        initView(savedInstanceState);
        initFragment(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, QuickProduceActivity.class, "15")) {
            return;
        }
        super.onDestroy();
        // Drafts are cleared only when the activity is really finishing, not when it is destroyed
        // for recreation.
        if (isFinishing()) {
            AppFeatureApi appFeatureApi = ServiceLocator.INSTANCE.get(AppFeatureApi.class);
            appFeatureApi.clearDrafts();
        }
    }

    @Override
    public void onMainColorChanged(int mainColor, boolean immediate) {
        if (PatchProxy.isSupport(QuickProduceActivity.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(mainColor), Boolean.valueOf(immediate), this, QuickProduceActivity.class, "13")) {
            return;
        }
        // 0 means no color, so it never changes the background.
        if (mainColor == 0) {
            return;
        }
        // Only immediate calls update mMainColor and skip a repeat color. If 0xFF112233 arrives
        // immediate and later 0xFF445566 arrives non-immediate, the screen shows the second color
        // but saved state restores the first.
        if (immediate) {
            if (mMainColor != mainColor) {
                mMainColor = mainColor;
                mRootView.setBackgroundColor(mainColor);
            }
            return;
        }
        mRootView.setBackgroundColor(mainColor);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.applyVoidOneRefs(outState, this, QuickProduceActivity.class, "14")) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Read back by initFragment and initView when the activity is recreated.
        outState.putInt(KEY_STEP, mCurrentStep);
        outState.putInt(KEY_MAIN_COLOR, mMainColor);
    }

    public final void showFragment(FragmentTransaction ft, Fragment fragment) {
        if (PatchProxy.applyVoidTwoRefs(ft, fragment, this, QuickProduceActivity.class, "6")) {
            return;
        }
        // An added fragment is shown again and allowed back to RESUMED. A new fragment is added
        // under its simple class name, the tag initFragment searches for.
        if (fragment.isAdded()) {
            ft.show(fragment);
            ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        } else {
            ft.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        }
    }

    public final void toRecordFragment() {
        if (PatchProxy.applyVoid(null, this, QuickProduceActivity.class, "12")) {
            return;
        }
        // Both fragments must exist; a null selected item leaves the record fragment unchanged.
        if (mQuickMusicListFragment == null || null == mQuickMusicRecordFragment) {
            return;
        }
        QuickMusicItem musicItem = mQuickMusicListFragment.getCurrentItem2();
        if (musicItem != null) {
            // Hands the selected song and the list's current drawable to the record fragment, with
            // null for the third argument.
            mQuickMusicRecordFragment.setMusicItem(musicItem, mQuickMusicListFragment.getCurrentDrawable(), null);
        }
    }
}
