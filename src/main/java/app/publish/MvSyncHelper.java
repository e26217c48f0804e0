/*
 * Maps edit data to a numeric MV type and shows a fixed-text dialog explaining the automatic sync
 * rule.
 */
package app.publish;

import android.content.Context;
import android.text.Html;

import androidx.annotation.NonNull;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import com.kwai.module.component.common.utils.ResourceUtils;

public class MvSyncHelper {
  public static int getMvType(@NonNull BrileDexData data) {
    Object result = PatchProxy.applyOneRefs(data, null, MvSyncHelper.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // Checks run in priority order and the first match wins: type 2 gives 18, duetMode 1 or 2
    // gives 16 or 17, and mode 5 or 3 gives 15 or 10. After those, a non-empty video list gives 7,
    // a non-empty lip-sync list 8, type 1 gives 6, else 1. For example, type 1 with a non-empty
    // video list yields 7, not 6.
    return data.type == 2 ? 18 : (data.duetMode == 1 ? 16 : (data.duetMode == 2 ? 17 : (data.mode == 5 ? 15 : (data.mode == 3 ? 10 : (!data.videoEntityList.isEmpty() ? 7 : (!data.videoLipSyncEntityList.isEmpty() ? 8 : (data.type == 1 ? 6 : 1)))))));
  }

  public static void showSyncRuleDialog(Context context) {
    if (PatchProxy.applyVoidOneRefs(context, null, MvSyncHelper.class, "2")) {
      return;
    }

    (new AlertDialog.Builder(context)).setTitle("作品自动同步快手").setGravity(8388611).setMessage(Html.fromHtml("<b>同步规则</b><br/>· 如发布作品时，勾选了“<b><font color=#8965FF>作品自动同步到快手</font></b>”选项，则将在 <b>作品获得了弹幕的24小时</b> 后，自动同步到绑定的快手账号下。<br/>· 如未勾选，不会自动同步。<br/>· 在同步至快手前，也可以点击作品分享，在分享操作面板里取消自动同步。<br/><b>流量助推</b><br/>通过K歌录制并转发到快手的作品，都将获得回森助推的快手流量，让优质的K歌作品在快手获得更多曝光、播放。")).setCanceledOnTouchOutside(false).setNeutralButtonWithColor("知道了", ResourceUtils.getColor(R.color.hs_main_theme), null).create().show();
  }
}
