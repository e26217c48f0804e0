/*
 * Drives the subjective-quality debug page: render shows codec, stall and dropped-frame text,
 * while setExtraInfo parses a JSON payload with Gson and fills up to four titled key/value lists
 * from its "subjective" map in the order its "order" list gives. The feedback button adds a rating
 * dialog on top of the root view; its confirm button sends the map's "report_data" with the chosen
 * rating as "label" through mReportListener, and both buttons close it. Closing the dialog stores
 * the selected rank in default SharedPreferences, and the constructor restores it, so the choice
 * carries over between pages. reset hides all sections and shows a no-data message until the next
 * payload arrives.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.vod;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.player.debuginfo.model.AppVodQosDebugInfoNew;
import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;
import com.kwai.video.kwaiplayer_debug_tools.view_model.copy.StringKeyValueAdapterV2;
import com.kwai.video.kwaiplayer_debug_tools.view_model.ui.KwaiPlayerDialogView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlayerVodSubSubjectQualityViewModel extends PlayerViewModel {
    public TextView mTvSubjectQualitySection_0;
    public TextView mTvSubjectQualitySection_1;
    public TextView mTvSubjectQualitySection_2;
    public TextView mTvSubjectQualitySection_3;
    public TextView mTvSubjectQualitySection_4;

    public ListView mLtSubjectQualitySourceInfo;
    public ListView mLtSubjectQualityEditInfo;
    public ListView mLtSubjectQualityTranscodeInfo;
    public ListView mLtSubjectQualityFullRefFeatureInfo;

    public TextView mTvSubjectQualityErrorMsg;
    public TextView mBtnSubjectQualityFeedback;

    public KwaiPlayerDialogView mDialogView;
    public ViewGroup mRootView;

    /**
     * Parallel lists: index i pairs a section title with its key/value list; Section_0 is kept out
     * because it holds the play info text.
     */
    public List<TextView> sectionTextList;
    public List<ListView> sectionValList;

    public final static String SubjectQualityPreferenceKey = "SubjectQualityPreferenceKey";
    /**
     * Static and reassigned by every constructor, using the application context so it does not
     * hold an activity.
     */
    public static SharedPreferences mSharedPreferences = null;

    public final String dataKey = "subjective";
    /**
     * Last parsed "subjective" map, replaced by each setExtraInfo call and read by reportData.
     */
    public Map subjectMap;

    public PlayerVodSubSubjectQualityViewModel(Context context, ViewGroup view) {
        super(context, view.findViewById(R.id.kwai_player_debug_info_vod_subject));
        initComponent(view);
        // Set after initComponent, which is fine because it is only read from click handlers.
        mRootView = view;

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        mDialogView = new KwaiPlayerDialogView(context);
        mDialogView.setPositiveBtnClickLister((View v) -> {
            reportData();
        });
        mDialogView.setNegativeBtnClickLister((View v) -> {
            removeSingleChoiceAlertDialogView();
        });
        // Restores the rank saved when the dialog was last closed, defaulting to 0.
        mDialogView.setSelectRank(mSharedPreferences.getInt(SubjectQualityPreferenceKey, 0));
    }

    @Override
    public int getPageType() {
        return 6;
    }

    public final void initComponent(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, PlayerVodSubSubjectQualityViewModel.class, "1")) {
            return;
        }
        mTvSubjectQualitySection_1 = view.findViewById(R.id.tv_subject_quality_source_section);
        mLtSubjectQualitySourceInfo = view.findViewById(R.id.tv_subject_quality_source_info);

        mTvSubjectQualitySection_2 = view.findViewById(R.id.tv_subject_quality_edit_section);
        mLtSubjectQualityEditInfo = view.findViewById(R.id.tv_subject_quality_edit_info);

        mTvSubjectQualitySection_3 = view.findViewById(R.id.tv_subject_quality_transcode_section);
        mLtSubjectQualityTranscodeInfo = view.findViewById(R.id.tv_subject_quality_transcode_info);

        mTvSubjectQualitySection_4 = view.findViewById(R.id.tv_subject_quality_full_ref_section);
        mLtSubjectQualityFullRefFeatureInfo = view.findViewById(R.id.tv_subject_quality_full_ref_info);

        mTvSubjectQualitySection_0 = view.findViewById(R.id.tv_subject_quality_play_info);

        sectionTextList = new ArrayList<TextView>();
        sectionTextList.add(mTvSubjectQualitySection_1);
        sectionTextList.add(mTvSubjectQualitySection_2);
        sectionTextList.add(mTvSubjectQualitySection_3);
        sectionTextList.add(mTvSubjectQualitySection_4);

        // Titles start hidden and only become visible for sections named in a payload's order
        // list.
        for (TextView item : sectionTextList) {
            item.setVisibility(View.GONE);
        }

        sectionValList = new ArrayList<ListView>();
        sectionValList.add(mLtSubjectQualitySourceInfo);
        sectionValList.add(mLtSubjectQualityEditInfo);
        sectionValList.add(mLtSubjectQualityTranscodeInfo);
        sectionValList.add(mLtSubjectQualityFullRefFeatureInfo);

        mTvSubjectQualityErrorMsg = view.findViewById(R.id.tv_subject_quality_error_msg);
        mBtnSubjectQualityFeedback = view.findViewById(R.id.btn_subject_quality_feedback);
        mBtnSubjectQualityFeedback.setOnClickListener(v -> {
            showSingleChoiceAlertDialogView();
        });
    }

    public final void showSingleChoiceAlertDialogView() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubSubjectQualityViewModel.class, "6")) {
            return;
        }
        // Removing first means a second tap does not add a view that already has a parent, which
        // addView rejects, and leaves the dialog as the last, topmost child.
        mRootView.removeView(mDialogView);
        mRootView.addView(mDialogView);
    }

    public final void removeSingleChoiceAlertDialogView() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubSubjectQualityViewModel.class, "8")) {
            return;
        }
        // Saving here means both confirm and cancel persist the current selection; apply writes
        // asynchronously.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(SubjectQualityPreferenceKey, mDialogView.getSelectRank());
        editor.apply();
        mRootView.removeView(mDialogView);
    }

    @Override
    public void render(KwaiPlayerDebugInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, PlayerVodSubSubjectQualityViewModel.class, "2")) {
            return;
        }
        if (info.mAppVodQosDebugInfo == null) {
            return;
        }
        mTvSubjectQualitySection_0.setText(spliceNeedPlayInfo(info));
    }

    public void renderErrorMsg(String errorMsg) {
        if (PatchProxy.applyVoidOneRefs(errorMsg, this, PlayerVodSubSubjectQualityViewModel.class, "9")) {
            return;
        }
        // setExtraInfo hides this view again once a valid payload arrives.
        mTvSubjectQualityErrorMsg.setVisibility(View.VISIBLE);
        mTvSubjectQualityErrorMsg.setText(errorMsg);
    }

    public final void reportData() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubSubjectQualityViewModel.class, "7")) {
            return;
        }
        // Without a listener nothing is sent, but the dialog still closes. If no payload was
        // parsed, a null map is reported.
        if (mReportListener != null) {
            Map jsonMap = null;
            if (subjectMap != null) {
                jsonMap = (Map) subjectMap.get("report_data");
                // Writes the converted rank into the report_data map in place, so the label stays
                // in subjectMap for later reports.
                jsonMap.put("label",
                        KwaiPlayerDialogView.rgResourceIdSwitchToInt(mDialogView.getSelectRank()));
            }
            mReportListener.onReport(dataKey , jsonMap);
        }
        removeSingleChoiceAlertDialogView();
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerVodSubSubjectQualityViewModel.class, "4")) {
            return;
        }
        mTvSubjectQualitySection_0.setText("--");
        // Loops over sectionValList's size and indexes sectionTextList too, which works only
        // because both hold the same four entries; a null-data adapter empties each list.
        for (int i = 0; i < sectionValList.size(); i++) {
            sectionTextList.get(i).setVisibility(View.GONE);
            sectionValList.get(i).setAdapter(new StringKeyValueAdapterV2(mContext , null));
        }
        mTvSubjectQualityErrorMsg.setText("未接收到画质信息数据");
        mTvSubjectQualityErrorMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void setExtraInfo(String type, String jsonExtraInfo) {
        if (PatchProxy.applyVoidTwoRefs(type, jsonExtraInfo, this, PlayerVodSubSubjectQualityViewModel.class, "5")) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson parses into plain maps and turns JSON arrays into ArrayList, which is what the
            // "order" cast below relies on. The type argument is not used.
            Map<String, Map> rootMap = gson.fromJson(jsonExtraInfo, Map.class);
            subjectMap = rootMap.get(dataKey);

            // A payload without a "subjective" key shows an error and leaves the sections as they
            // were.
            if (subjectMap == null) {
                renderErrorMsg("subjectQuality info is null!");
                return;
            }

            mTvSubjectQualityErrorMsg.setVisibility(View.GONE);
            mTvSubjectQualityErrorMsg.setText("--");

            ArrayList order = (ArrayList) subjectMap.get("order");
            // A missing order list leaves every section unchanged. Each entry must name a map in
            // subjectMap, and at most four entries fit the section lists; otherwise the exception
            // goes to the catch below.
            if (order instanceof ArrayList) {
                // E.g. order ["src"] with "src" mapped to {"title":"Source",...} shows "Source" as
                // the first title and lists the "src" map under it. A missing title keeps the
                // earlier label.
                for (int i = 0; i < order.size(); i++) {
                    sectionTextList.get(i).setVisibility(View.VISIBLE);
                    Map getMap = (Map) subjectMap.get(order.get(i));
                    String sectionName = (String) getMap.get("title");
                    if (sectionName != null) {
                        sectionTextList.get(i).setText(sectionName);
                    }
                    sectionValList.get(i).setAdapter(new
                            StringKeyValueAdapterV2(mContext , (String) order.get(i) , getMap));
                }
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
            renderErrorMsg(e.getLocalizedMessage());
        }
    }

    public final String spliceNeedPlayInfo(KwaiPlayerDebugInfo info) {
        Object patchResult = PatchProxy.applyOneRefs(info, this, PlayerVodSubSubjectQualityViewModel.class, "3");
        // PatchProxyResult.class is the marker meaning no patch supplied a result, so the local
        // body runs.
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        String decodeData = "";
        AppVodQosDebugInfoNew qosInfo = info.mAppVodQosDebugInfo;
        // Builds four lines: video codec, audio codec, stall status and dropped frames, each as
        // given by the QoS info.
        decodeData += String.format(Locale.US,
                "VideoCodec: %s\nAudioCodec: %s\n卡顿信息: %s\n丢帧信息: %s",
                qosInfo.metaVideoDecoderInfo, qosInfo.metaAudioDecoderInfo, qosInfo.blockStatus, qosInfo.dropFrame);
        return decodeData;
    }
}
