/*
 * Shows the friend-picking screen. onCreate inflates activity_choose_friends and, on a fresh start
 * only, adds a ChooseFriendsFragment into content_container under the tag
 * "ScreenRecorderFragment". finish closes the screen with the push_bottom_out animation. Both
 * overrides first offer the call to PatchProxy and return early when it reports the call handled.
 */
package com.kwai.sun.hisense.ui.choose_friend;

import android.os.Bundle;

import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.fragments.FragmentTransactions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChooseFriendsActivity extends BaseActivity {

  @NotNull
  public static final String INTENT_RESULT = "result";
  @NotNull
  public static final String INTENT_LIMIT = "limit";

  @NotNull
  public static final CompanionHolder Companion = new CompanionHolder(null);

  @Override
  public void finish() {
    if (PatchProxy.applyVoid(null, this, ChooseFriendsActivity.class, "2")) {
      return;
    }
    super.finish();
    // This runs after super.finish() so that it replaces the default exit transition for this
    // close.
    overridePendingTransition(R.anim.push_bottom_no, R.anim.push_bottom_out);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ChooseFriendsActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_friends);
    // When state is restored, the fragment manager re-adds the saved fragment itself. Adding here
    // as well would stack a second copy in the container.
    if (savedInstanceState == null) {
      final ChooseFriendsFragment f = new ChooseFriendsFragment();
      FragmentTransactions.addFragmentSimple(getSupportFragmentManager(), f, "ScreenRecorderFragment",
          R.id.content_container);
    }
  }

  @Override
  @NotNull
  public String getPageName() {
    return "SELECT_FRIEND";
  }

  /**
   * Holds no state. The marker constructor only delegates to the no-arg one.
   */
  public static final class CompanionHolder {

    public CompanionHolder() {
    }

    public CompanionHolder(DefaultConstructorMarker marker) {
      this();
    }
  }
}
