/*
 * Hosts a three-step quick-produce flow in one container: step 0 is the music list, 1 is recording
 * and 2 is preview, each with its own fragment. Fragments report step changes through
 * onStepChanged. switchToStep then hides the other fragments and shows or adds the target one.
 * Moving forward one step hands data along: the selected music goes to record, and edit data goes
 * to preview. Moving back passes the later steps' fragments to the transaction and clears their
 * fields so they are built anew. The step and background color survive recreation, and fragments
 * are found again by their class-name tag.
 */
package com.kwai.sun.hisense.ui.quick_produce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.push.helper.PushIntentFactory;
import com.kwai.sun.hisense.ui.quick_produce.fragment.QuickMusicListFragment;
import com.kwai.sun.hisense.ui.quick_produce.fragment.QuickMusicPreviewFragment;
import com.kwai.sun.hisense.ui.quick_produce.fragment.QuickMusicRecordFragment;
import com.kwai.sun.hisense.ui.quick_produce.fragment.QuickProduceBaseFragment;
import com.kwai.sun.hisense.ui.quick_produce.model.QuickMusicItem;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.util.ProduceSessionHelper;
import com.kwai.video.devicepersona.benchmark.DPBenchmarkConfigManager;

public class QuickProduceActivity extends BaseActivity implements QuickMusicListFragment.IMainColorListener,
        QuickProduceBaseFragment.OnStepChangeListener {
    /**
     * -1 means no step is shown yet, so the first switchToStep(0) is never treated as a repeat.
     */
    private int currentStep = -1;
    private View fragmentContainer;
    /**
     * Last color applied through the animated path; it is saved in onSaveInstanceState, and 0
     * means no color has been set.
     */
    private int mainColor;
    private QuickMusicListFragment listFragment;
    private QuickMusicRecordFragment recordFragment;
    private QuickMusicPreviewFragment previewFragment;

    public static void start(Activity activity, String from) {
        // Opening is refused with a toast while an upload export is running.
        if (UploadManagerImpl.getInstance().hasExportingTask()) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting);
            return;
        }
        Intent intent = new Intent(activity, QuickProduceActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DPBenchmarkConfigManager.getInstance().stop();
        // Retain only on a fresh start, because after recreation the first instance's hold is
        // still counted. onDestroy releases only when finishing, so retains and releases pair up
        // across rotations.
        if (savedInstanceState == null) {
            PushIntentFactory.retain();
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_produce);

        ProduceSessionHelper.onSessionStart();

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        initContainer(savedInstanceState);
        restoreFragments(savedInstanceState);
    }

    private void initContainer(Bundle savedInstanceState) {
        fragmentContainer = findViewById(R.id.fragment_container);
        if (savedInstanceState != null) {
            // The saved color goes through the animated path so that this.mainColor is set again;
            // a saved 0 is ignored by onMainColorChanged.
            onMainColorChanged(savedInstanceState.getInt("mainColor", 0), true);
        }
    }

    private void restoreFragments(Bundle savedInstanceState) {
        // A fresh start opens step 0.
        int step = 0;
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt("currentStep", 0);
            // After recreation the fragment manager brings back the added fragments under the
            // simple-name tags used in showFragment. Listeners are attached again so the new
            // activity instance receives the callbacks.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(QuickMusicListFragment.class.getSimpleName());
            if (fragment != null) {
                listFragment = (QuickMusicListFragment) fragment;
                initListFragment();
            }
            fragment = getSupportFragmentManager().findFragmentByTag(QuickMusicRecordFragment.class.getSimpleName());
            if (fragment != null) {
                recordFragment = (QuickMusicRecordFragment) fragment;
                initRecordFragment();
            }
            fragment = getSupportFragmentManager().findFragmentByTag(QuickMusicPreviewFragment.class.getSimpleName());
            if (fragment != null) {
                previewFragment = (QuickMusicPreviewFragment) fragment;
                initPreviewFragment();
            }
        }
        // currentStep is still -1 at this point, so switchToStep returns a transaction for any
        // saved step.
        FragmentTransaction commitAfterTransaction = switchToStep(step);
        if (commitAfterTransaction != null) {
            commitAfterTransaction.e();
        }
    }

    private FragmentTransaction switchToStep(int step) {
        // Same step: nothing changes and null is returned, which every caller checks for.
        if (currentStep == step) {
            return null;
        }
        // Going back from preview to record notifies the record fragment through
        // onReturnFromPreview before it is shown again.
        if (currentStep == 2 && step == 1) {
            if (recordFragment != null) {
                recordFragment.onReturnFromPreview();
            }
        }
        currentStep = step;
        // The target fragment is created on demand here, so it exists before the hide and show
        // steps.
        QuickProduceBaseFragment selectedFragment = getFragmentForStep(currentStep);
        FragmentTransaction transaction = getSupportFragmentManager().a();
        // Every fragment except the selected one is hidden, so only one step is visible at a time.
        hideFragment(transaction, listFragment, selectedFragment);
        hideFragment(transaction, recordFragment, selectedFragment);
        hideFragment(transaction, previewFragment, selectedFragment);
        showFragment(transaction, selectedFragment);
        return transaction;
    }

    private void showFragment(FragmentTransaction transaction, Fragment fragment) {
        // The visible hint is set immediately, before the transaction is passed to e.
        fragment.setUserVisibleHint(true);
        // A fragment already added goes to c. A new one is added under its class simple name, the
        // same tag restoreFragments looks up.
        if (fragment.isAdded()) {
            transaction.c(fragment);
        } else {
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        }
    }

    private void hideFragment(FragmentTransaction transaction, Fragment fragment, Fragment selectedFragment) {
        // Null, already hidden and selected fragments are skipped, so each hide call only touches
        // a fragment that is currently shown.
        if (fragment == null || fragment.isHidden() || fragment == selectedFragment) {
            return;
        }
        fragment.setUserVisibleHint(false);
        transaction.b(fragment);
    }

    /**
     * Creates a step's fragment on first use and attaches its listeners; for example, the first
     * call with 2 builds the preview fragment. Any other step value returns null.
     */
    private QuickProduceBaseFragment getFragmentForStep(int step) {
        switch (step) {
            case 0:
                if (listFragment == null) {
                    listFragment = new QuickMusicListFragment();
                    initListFragment();
                }
                return listFragment;
            case 1:
                if (recordFragment == null) {
                    recordFragment = new QuickMusicRecordFragment();
                    initRecordFragment();
                }
                return recordFragment;
            case 2:
                if (previewFragment == null) {
                    previewFragment = new QuickMusicPreviewFragment();
                    initPreviewFragment();
                }
                return previewFragment;
            default:
                return null;
        }
    }

    private void initListFragment() {
        listFragment.setOnStepChangeListener(this);
        listFragment.setMainColorListener(this);
    }

    private void initRecordFragment() {
        recordFragment.setOnStepChangeListener(this);
    }

    private void initPreviewFragment() {
        previewFragment.setOnStepChangeListener(this);
    }

    @Override
    public void onStepChanged(int newStep) {
        // Captured before switchToStep overwrites currentStep.
        int oldStep = currentStep;
        FragmentTransaction transaction = switchToStep(newStep);
        // Going back, for example from 2 to 0, runs i=1 and i=2: the record and preview fragments
        // go to transaction.a and their fields become null, so moving forward again creates fresh
        // ones. The list fragment at step 0 is never included.
        if (newStep < oldStep) {
            if (transaction == null) {
                transaction = getSupportFragmentManager().a();
            }
            for (int i = newStep + 1; i <= oldStep; i++) {
                if (i == 1) {
                    if (recordFragment != null) {
                        transaction.a(recordFragment);
                        recordFragment = null;
                    }
                } else if (i == 2) {
                    if (previewFragment != null) {
                        transaction.a(previewFragment);
                        previewFragment = null;
                    }
                }
            }
        } else if (newStep > oldStep) {
            // Only single forward steps hand data over; a jump from 0 to 2 passes nothing.
            if (oldStep == 0 && newStep == 1) {
                // This runs after switchToStep, so the record fragment already exists and is
                // listening.
                passMusicToRecord();
            } else if (oldStep == 1 && newStep == 2) {
                passDataToPreview();
            }
        }
        // The transaction is null only when the step did not change.
        if (transaction != null) {
            transaction.e();
        }
    }

    private void passMusicToRecord() {
        // If no music is selected, record keeps whatever it had.
        if (listFragment != null && recordFragment != null) {
            QuickMusicItem selectedMusic = listFragment.getSelectedMusic();
            if (selectedMusic != null) {
                // The selection start and end are passed along with the chosen item.
                recordFragment.setMusic(selectedMusic, listFragment.getSelectionStart(), listFragment.getSelectionEnd());
            }
        }
    }

    private void passDataToPreview() {
        if (recordFragment != null && recordFragment != null) {
            BrileDexData brileDexData = recordFragment.getEditData();
            // If getEditData returns null, preview keeps its previous data.
            if (brileDexData != null) {
                previewFragment.setEditData(brileDexData);
            }
        }
    }

    @Override
    public void onMainColorChanged(int mainColor, boolean animation) {
        // 0 means no color and is ignored.
        if (mainColor == 0) {
            return;
        }
        // With animation, the color is applied and stored only when it changed. Without animation,
        // it is applied but not stored, so onSaveInstanceState keeps the last animated color.
        if (animation) {
            if (this.mainColor != mainColor) {
                this.mainColor = mainColor;
                fragmentContainer.setBackgroundColor(mainColor);
            }
        } else {
            fragmentContainer.setBackgroundColor(mainColor);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initContainer and restoreFragments when the activity is recreated.
        outState.putInt("currentStep", currentStep);
        outState.putInt("mainColor", mainColor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a finishing activity ends the session and releases the push hold; a destroy for
        // recreation keeps both.
        if (isFinishing()) {
            ProduceSessionHelper.onSessionEnd();
            PushIntentFactory.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The visible step's fragment gets the back press first, and returning true consumes it.
        if (getFragmentForStep(currentStep).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
