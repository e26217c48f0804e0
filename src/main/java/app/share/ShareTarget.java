/*
 * A share destination: its name, and starting a share from an activity with a label and title.
 */
package app.share;

import android.app.Activity;

/**
 * @Description 分享目标接口
 */
public interface ShareTarget {
    String getName();

    void launchShare(Activity activity, String targetLabel, String shareTitle);
}
