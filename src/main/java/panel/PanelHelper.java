package panel;

import androidx.fragment.app.FragmentActivity;

import com.caltetix.android.sticker.StickerFragment;
import com.kwai.sun.hisense.R;

import app.fragments.FragmentTransactions;

/** Opens the panels a record screen offers over its content. */
public final class PanelHelper {
    public static final String STICKER_PANEL_TAG = "StickerFragment";

    private PanelHelper() {
    }

    /**
     * The sticker style panel, slid up from the bottom over the whole screen; an open one is not
     * added again.
     */
    public static void showStylePanel(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag(STICKER_PANEL_TAG) != null) {
            return;
        }
        FragmentTransactions.addFragmentWithTransition(activity.getSupportFragmentManager(),
                StickerFragment.newInstance(null), android.R.id.content, STICKER_PANEL_TAG,
                R.anim.push_bottom_in_du_320, R.anim.push_bottom_out_du_320);
    }
}
