/*
 * Callback contract for handling one incoming message from a sender within an activity.
 */
package com.kwai.sun.hisense.util.message.notifier;

import com.kwai.sun.hisense.ui.base.activity.BaseActivity;

public interface Notifier {

    void dispatch(BaseActivity activity, String fromUid, String msg);

}
