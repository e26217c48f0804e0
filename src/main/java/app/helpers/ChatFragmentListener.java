/*
 * Adapts a CommonListener to FollowButtonController: success hides the follow button for the held
 * controller, and failure hands the listener and the error to a shared helper.
 */
package app.helpers;

import app.util6.ListenerHelper;

import com.zalmevik.framework.common.tools.hisense.util.CommonListener;
import com.kwai.hisense.features.social.im.ui.FollowButtonController;

public final class ChatFragmentListener implements CommonListener {
  public final FollowButtonController fragment;

  @Override
  public final void onSuccess(Object data) {
    // On success the returned data is passed to hideFollowButton.
    FollowButtonController.hideFollowButton(this.fragment, data);
  }

  @Override
  public void onFailed(Object error) {
    // The listener itself and the error object are passed to ListenerHelper.bindListener.
    ListenerHelper.bindListener(this, error);
  }

  public ChatFragmentListener(FollowButtonController fragment) {
    this.fragment = fragment;
  }
}
