/*
 * Screen registered with the router under scheme hisense, host user and path /visitor_list. It
 * shows the visitor list by hosting a VisitorListFragment in its container layout. Launcher,
 * exposed as the static Companion, opens the screen from any Context with an explicit Intent.
 */
package com.kwai.hisense.features.usercenter.module.visitors.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.drouter.annotation.Router;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Router(scheme = "hisense", host = "user", path = "/visitor_list")
public final class VisitorListActivity extends BaseActivity {

  @NotNull
  public static final VisitorListActivity.Launcher Companion = new VisitorListActivity.Launcher(null);

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // When a patch reports that it handled onCreate, the normal setup below is skipped.
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, VisitorListActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.uc_activity_visitor_list);
    // setContentView must run first, so that layout_visitor_container exists when the fragment is
    // added to it.
    addComponentFragment(R.id.layout_visitor_container, new VisitorListFragment(), null);
  }

  public static final class Launcher {
    public Launcher() {
    }

    public final void start(@Nullable Context context) {
      if (PatchProxy.applyVoidOneRefs(context, this, VisitorListActivity.Launcher.class, "1")) {
        return;
      }
      // A null context starts nothing and raises no error.
      if (context == null) {
        return;
      }
      Intent it = new Intent(context, VisitorListActivity.class);
      context.startActivity(it);
    }

    /**
     * Used by the Companion field with a null marker, which is ignored; it only delegates to the
     * no-arg constructor.
     */
    public Launcher(DefaultConstructorMarker marker) {
      this();
    }
  }
}
