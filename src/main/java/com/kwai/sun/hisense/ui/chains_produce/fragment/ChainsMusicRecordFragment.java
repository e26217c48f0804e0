/*
 * Runs the record step of a chain-singing flow. Once the view exists, a download presenter fetches
 * the song's files, and when they are ready initRecordView builds a ChainsRecordController over
 * the same view. The controller reports back through an IChainsRecordListener: a finished slice is
 * stored in the activity-wide ChainsEditViewModel, and the flow moves to step 1 through
 * changeStep. A back press stops recording and opens a reusable exit sheet offering re-record or
 * quit. Visibility changes resume or pause the controller, and onDestroyView releases the
 * presenter, controller and sheet and nulls them.
 */
package com.kwai.sun.hisense.ui.chains_produce.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.chains.edit.ChainsEditViewModel;
import app.chains.songrecord.ChainsRecordController;
import app.logging2.Logger2;
import app.solitaire.SolitaireEventReporter;
import app.util8.ThreadUtils2;
import app.util6.JsonUtils;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.feed.main.chains.model.LocalChainsSlice;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.hisense.features.record.utils.SingChainsPrepareHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.chains_produce.intf.IChainsRecordListener;
import com.kwai.sun.hisense.ui.chains_produce.presenter.MusicResourceDownloadPresenter;
import display.ScreenUtils;

public class ChainsMusicRecordFragment extends ChainsProduceBaseFragment {
    public View backView;
    public ChainsEditViewModel viewModel;
    public MusicResourceDownloadPresenter downloadPresenter;
    /**
     * Null until the song's files are ready, and null again after onDestroyView; the listener
     * callbacks and lifecycle methods check for null before using it.
     */
    public ChainsRecordController recordPresenter;
    /**
     * Built lazily on the first back press that reaches the exit sheet, and dropped in
     * onDestroyView so a new view builds its own.
     */
    public BottomSheetDialog dialog;
    public TextView originButton;
    /**
     * Read from the activity intent in initData and passed on to both the download presenter and
     * the record controller.
     */
    public String produceTaskId;

    /**
     * Called by the download presenter whenever it finds the song's files ready. While the view
     * model's locked flag is true it returns at once, so no controller is built then.
     */
    private void initRecordView() {
        if (viewModel.getLocked().getValue()) {
            return;
        }
        // The song's files were fetched for the download's copy of the feed's music: the feed takes it back, with the
        // files' paths, for the controller to read.
        viewModel.getFeedInfo().getValue().setMusicInfo(JsonUtils.fromJson(JsonUtils.toJson(downloadPresenter.musicInfo),
                com.kwai.hisense.framework.model.music.MusicInfo.class));
        recordPresenter = new ChainsRecordController(
                (BaseActivity) getActivity(),
                getViewLifecycleOwner(),
                viewModel.getFeedInfo().getValue(),
                (ViewGroup) getView(),
                new IChainsRecordListener() {

                    @Override
                    public void onBackPress() {
                        onBackPressed();
                    }

                    @Override
                    public void onShowProgressDialog(boolean show) {
                        showProgressDialog("", show);
                    }

                    @Override
                    public void onDismissProgressDialog() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onShowIdleStateView() {
                        // The back button is shown from a posted task, which may run after
                        // onDestroyView has destroyed and nulled the controller;
                        // showBackButtonIfReady checks for that.
                        ThreadUtils2.post(this::showBackButtonIfReady);
                    }

                    @Override
                    public void onRecordFinished(LocalChainsSlice chainsSlice) {
                        Logger2.ImLogger.log(TAG, "onRecordFinished");
                        // The slice goes into the shared view model before the step changes, so it
                        // is already in place when the step listener switches to step 1.
                        viewModel.setChainsSlice(chainsSlice);
                        changeStep(1);
                    }

                    private void showBackButtonIfReady() {
                        if (recordPresenter != null) {
                            recordPresenter.showBackButton();
                        }
                    }
                }, produceTaskId);

        recordPresenter.setViewModel(viewModel);
        // If the files finished while the fragment was already visible, onVisible ran before the
        // controller existed, so it is resumed here; otherwise a later onVisible resumes it.
        if (isFragmentVisible()) {
            recordPresenter.resume();
        }
    }

    /**
     * Runs on every change of the locked flag. When the flag turns true after creation, any open
     * exit sheet is closed and the origin button hidden; a false value changes nothing.
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading && isFragmentCreated()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            originButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onRemakeClick(String text) {
        SolitaireEventReporter.reportExitPopupClicked("re_record");

        // Restarts the countdown with the same "remake" tag that onVisible uses when the view
        // model comes back dirty.
        recordPresenter.startCountDown("remake");
    }

    private void onConfirmClick(String text) {
        SolitaireEventReporter.reportExitPopupClicked("confirm");

        // The grabbed slice is given up before the activity closes. With no feed info that call is
        // skipped, but the activity still finishes.
        FeedInfo feedInfo = viewModel.getFeedInfo().getValue();
        if (feedInfo != null) {
            SingChainsPrepareHelper.INSTANCE.giveUpSliceGrab(
                    feedInfo.getItemId(),
                    feedInfo.getSequencedVoiceVO().getGrabbedSlice().getSliceIdx()
            );
        }

        getActivity().finish();
    }

    /**
     * Static because it only reports the cancel and needs no fragment state.
     */
    public static void onCancelClick(View clickable) {
        SolitaireEventReporter.reportExitPopupClicked("cancel");
    }

    private void onBackClick(View clickable) {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        Object result = PatchProxy.apply(null, this, ChainsMusicRecordFragment.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // A base-class handler takes priority; recording is stopped and the exit sheet shown only
        // when that handler declines.
        if (super.onBackPressed()) {
            return true;
        }

        if (recordPresenter != null) {
            recordPresenter.endRecording(false, true);
        }

        // The dialog is built once per view and reused. Its items reflect whether a controller
        // existed when it was built.
        if (dialog == null) {
            BottomSheetBuilder bottomSheetBuilder = new BottomSheetBuilder(getContext());
            if (recordPresenter != null) {
                bottomSheetBuilder.addItem(new BottomSheetBuilder.ItemBuilder("重录")
                        .setListener(this::onRemakeClick)
                        .build());
            }
            dialog = bottomSheetBuilder
                    .addItem(new BottomSheetBuilder.ItemBuilder("退出").setListener(this::onConfirmClick).build())
                    .setCloseListener(ChainsMusicRecordFragment::onCancelClick)
                    .create(getActivity());
        }
        dialog.show();
        SolitaireEventReporter.reportExitPopupShown();

        // Always true once past the base class, so the press is consumed here and leaving goes
        // through the sheet's confirm item.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, ChainsMusicRecordFragment.class, "1");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        return inflater.inflate(R.layout.fragment_chains_produce_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, ChainsMusicRecordFragment.class, "2")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        backView = view.findViewById(R.id.iv_back);
        ((ViewGroup.MarginLayoutParams) backView.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();
        backView.requestLayout();
        backView.setOnClickListener(this::onBackClick);
        originButton = view.findViewById(R.id.btn_origin);
        view.setBackgroundResource(getRandomBackground());

        ((KtvLyricView) view.findViewById(R.id.sg_lyrics)).setScrollEnabled(false);
        // The presenter looks up its views in getView(), so this must run after the view exists.
        // It also reads viewModel, which initData sets.
        initMusicDownload();

        observeLoadingState();
    }

    public final int getRandomBackground() {
        Object result = PatchProxy.apply(null, this, ChainsMusicRecordFragment.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        final int[] backgrounds = {
                R.drawable.record_bg_1,
                R.drawable.record_bg_2,
                R.drawable.record_bg_3,
                R.drawable.record_bg_4,
                R.drawable.record_bg_5
        };

        long seed = System.currentTimeMillis();
        // The current time in milliseconds modulo 5 gives an index from 0 to 4. For example,
        // 1234567 % 5 = 2 selects record_bg_3.
        return backgrounds[(int) (seed % backgrounds.length)];
    }

    public final void initMusicDownload() {
        if (PatchProxy.applyVoid(null, this, ChainsMusicRecordFragment.class, "10")) {
            return;
        }
        downloadPresenter = new MusicResourceDownloadPresenter(this, getView(), this::initRecordView, produceTaskId);
        // The feed's music info is converted through JSON into the presenter's MusicInfo type, and
        // setMusicInfo starts loading at once.
        downloadPresenter.setMusicInfo(JsonUtils.fromJson(JsonUtils.toJson(viewModel.getFeedInfo().getValue().getMusicInfo()), MusicInfo.class));
    }

    public final void observeLoadingState() {
        if (PatchProxy.applyVoid(null, this, ChainsMusicRecordFragment.class, "3")) {
            return;
        }
        // Bound to the view lifecycle, so the observer goes away with the view and a recreated
        // view registers a fresh one.
        viewModel.getLocked().observe(
                getViewLifecycleOwner(),
                loading -> onLoadingChanged((Boolean) loading));
    }

    @Override
    public String getPageName() {
        return "SOLITARIE_PRODUCTION";
    }

    @Override
    public Bundle getPageParam() {
        Object result = PatchProxy.apply(null, this, ChainsMusicRecordFragment.class, "11");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        }
        // When attached, the hosting activity's page parameters are used; otherwise the base
        // fragment's are used.
        if (getActivity() != null) {
            return ((BaseActivity) getActivity()).getPageParam();
        }
        return super.getPageParam();
    }

    @Override
    public void initData(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, ChainsMusicRecordFragment.class, "7")) {
            return;
        }
        produceTaskId = getActivity().getIntent().getStringExtra("produceTaskId");
        // Scoped to the activity, so every fragment of that activity gets the same view model,
        // with its feed, slice, locked and dirty state.
        viewModel = new ViewModelProvider(getActivity()).get(ChainsEditViewModel.class);
    }

    @Override
    public void onVisible(boolean visibleToUser) {
        if (PatchProxy.isSupport(ChainsMusicRecordFragment.class) && PatchProxy.applyVoidOneRefs(visibleToUser, this, ChainsMusicRecordFragment.class, "5")) {
            return;
        }
        super.onVisible(visibleToUser);
        if (recordPresenter != null) {
            recordPresenter.resume();
            // A dirty view model triggers a fresh countdown on return. The flag is cleared first,
            // so later visibility changes do not restart it again.
            if (viewModel.getDirty()) {
                originButton.setVisibility(View.INVISIBLE);
                viewModel.setDirty(false);
                recordPresenter.startCountDown("remake");
            }
        }
    }

    @Override
    public void onInVisible(boolean fromStop) {
        if (PatchProxy.isSupport(ChainsMusicRecordFragment.class) && PatchProxy.applyVoidOneRefs(fromStop, this, ChainsMusicRecordFragment.class, "6")) {
            return;
        }
        super.onInVisible(fromStop);
        if (recordPresenter != null) {
            recordPresenter.pause(fromStop);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, ChainsMusicRecordFragment.class, "9")) {
            return;
        }
        super.onDestroyView();

        // Releasing the presenter unregisters it from EventBus, so download events stop reaching
        // this view. Nulling the fields makes the null-checked callbacks skip and lets a recreated
        // view build new instances.
        if (downloadPresenter != null) {
            downloadPresenter.release();
            downloadPresenter = null;
        }
        if (recordPresenter != null) {
            recordPresenter.destroy();
            recordPresenter = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
