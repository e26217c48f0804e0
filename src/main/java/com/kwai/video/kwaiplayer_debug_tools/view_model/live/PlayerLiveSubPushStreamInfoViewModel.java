/*
 * Shows and copies a push-stream debug report that arrives as JSON. setExtraInfo stores the raw
 * string in infoStr and parses it with Gson. It then writes an optional liveStreamId line,
 * followed by the "data" entries, which fetchDataValue orders by their "position" value and prints
 * as "param: value" lines. The copy button, wired in initComponent, puts the stored infoStr on the
 * clipboard, not the formatted text. reset writes a placeholder into the info view but leaves
 * infoStr as it was, so a later copy still uses the previous report.
 */
package com.kwai.video.kwaiplayer_debug_tools.view_model.live;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.video.kwaiplayer_debug_tools.view_model.PlayerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public class PlayerLiveSubPushStreamInfoViewModel extends PlayerViewModel {

    public TextView mTvLivePushInfo;
    public TextView mBtnPushInfoCopy;
    public String infoStr;

    public PlayerLiveSubPushStreamInfoViewModel(Context context, View rootView) {
        super(context, rootView.findViewById(R.id.kwai_player_debug_info_push_stream));
        initComponent(rootView);
    }

    /**
     * Shows a failure toast and returns when infoStr is null or empty. The same failure text
     * appears if the clipboard service is unavailable; the success text is shown only after
     * setPrimaryClip.
     */
    public final void copyPushInfoToPasteBoard() {
        if (PatchProxy.applyVoid(null, this, PlayerLiveSubPushStreamInfoViewModel.class, "4")) {
            return;
        }
        if (TextUtils.isEmpty(infoStr)) {
            Toast.makeText(mContext, "复制失败, 信息为空~", Toast.LENGTH_SHORT).show();
            return;
        }

        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", infoStr);

        String toastContent = "复制失败, 信息为空~";
        if (cmb != null) {
            cmb.setPrimaryClip(mClipData);
            toastContent = "已复制信息到粘贴板中~";
        }

        Toast.makeText(mContext, toastContent, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sorts dataArray in place by the integer parsed from each map's "position" entry, then prints
     * one "param: value" line per entry in that order. Example: entries with positions "2" and "1"
     * print the position-1 entry first. A missing or non-numeric position makes parseInt throw,
     * and the exception propagates to the caller. An empty list gives an empty string.
     */
    public final String fetchDataValue(ArrayList<Map<String, String>> dataArray) {
        Object applyOneRefs = PatchProxy.applyOneRefs(dataArray, this, PlayerLiveSubPushStreamInfoViewModel.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        Collections.sort(dataArray, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(o1, o2, this, this.getClass(), "1");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return ((Number) applyTwoRefs).intValue();
                }
                return Integer.compare(Integer.parseInt(o1.get("position")),
                        Integer.parseInt(o2.get("position")));
            }
        });

        StringBuilder strInfoBuilder = new StringBuilder();
        for (Map<String, String> debugInfoMap : dataArray) {
            strInfoBuilder.append(String.format(Locale.US, "%s: %s\n", debugInfoMap.get("param"), debugInfoMap.get("value")));
        }

        return strInfoBuilder.toString();
    }

    @Override
    public int getPageType() {
        return 10;
    }

    public final void initComponent(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, PlayerLiveSubPushStreamInfoViewModel.class, "1")) {
            return;
        }
        mTvLivePushInfo = (TextView) rootView.findViewById(R.id.tv_val_live_push_stream_info);
        mBtnPushInfoCopy = (TextView) rootView.findViewById(R.id.btn_live_copy_push_info);
        // The click handler copies whatever infoStr holds at click time, so it reflects the latest
        // setExtraInfo call rather than the state at wiring time.
        mBtnPushInfoCopy.setOnClickListener((view) -> {
            copyPushInfoToPasteBoard();
        });
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, PlayerLiveSubPushStreamInfoViewModel.class, "5")) {
            return;
        }
        // infoStr is not cleared here, so the copy button keeps working with the last report after
        // a reset.
        mTvLivePushInfo.setText("无");
    }

    @Override
    public void setExtraInfo(String infoStr, String extra) {

        if (PatchProxy.applyVoidTwoRefs(infoStr, extra, this, PlayerLiveSubPushStreamInfoViewModel.class, "2")) {
            return;
        }
        // Null or empty input returns before infoStr is updated, so the previous report stays both
        // displayed and copyable.
        if (TextUtils.isEmpty(infoStr)) {
            return;
        }

        // infoStr is stored before parsing, so copying still works when the JSON below fails to
        // parse.
        this.infoStr = infoStr;
        try {
            // Gson turns JSON objects into Map and JSON arrays into ArrayList, which the
            // instanceof check below relies on. Any exception from parsing, from the String cast
            // of liveStreamId or from fetchDataValue is caught, and the view keeps its previous
            // text.
            Map<String, Object> pushInfo = new Gson().fromJson(infoStr, Map.class);
            // The builder starts with a newline, so the report begins on the line below the view's
            // label.
            StringBuilder stringBuilder = new StringBuilder("\n");
            String liveStreamId = (String) pushInfo.get("liveStreamId");
            if (!TextUtils.isEmpty(liveStreamId)) {
                stringBuilder.append(String.format(Locale.US, "liveStreamId: %s\n\n", liveStreamId));
            }
            if (pushInfo.get("data") instanceof ArrayList) {
                ArrayList dataArray = (ArrayList) pushInfo.get("data");
                String infoData = fetchDataValue(dataArray);
                if (!TextUtils.isEmpty(infoData)) {
                    stringBuilder.append(infoData);
                }
            }

            mTvLivePushInfo.setText(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
