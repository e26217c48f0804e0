/*
 * Hosts a debug page that is opened with a URI. onCreate enables the action bar's up button and
 * then calls createFragment, which passes the intent's URI to DebugSchemeParser. The parser's
 * callback builds a ValteVexFragment from the parsed item and the intent's "data" extra, and
 * stores it in mFragment. If no fragment results, the activity finishes without a transition;
 * otherwise the fragment replaces the window content.
 */
package com.zalnedex.debug;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import scheme.DebugSchemeParser;

@Keep
public class ValteVexActivity extends AppCompatActivity {

  public ValteVexFragment mFragment;
  /**
   * ValteVexScanActivity checks scanned codes against this same prefix, written there as a literal
   * string.
   */
  public static final String TK_SCHEME_PRE = "kwai://zalnedex";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ValteVexActivity.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    initActionBar();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Fragment fragment = createFragment();
    // A null here means createFragment has already called finish, so no transaction is committed.
    if (fragment == null) {
      return;
    }
    transaction.replace(android.R.id.content, fragment);
    transaction.commit();
  }

  public final Fragment createFragment() {
    Object result = PatchProxy.apply(null, this, ValteVexActivity.class, "2");
    if (result != PatchProxyResult.class) {
      return (Fragment) result;
    }
    Uri data = getIntent().getData();
    // mFragment is set only if the parser calls the callback before returning; if it does not,
    // mFragment is still null on first creation and the page closes.
    DebugSchemeParser.parse(data, item -> mFragment = ValteVexFragment.newInstance(item, getIntent().getStringExtra("data")));
    if (mFragment == null) {
      finish();
      // Passing zero for both animations makes the page close with no transition.
      overridePendingTransition(0, 0);
    }
    return mFragment;
  }

  public final void initActionBar() {
    if (PatchProxy.applyVoid(null, this, ValteVexActivity.class, "3")) {
      return;
    }
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Object result = PatchProxy.applyOneRefs(item, this, ValteVexActivity.class, "4");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    final int id = item.getItemId();
    if (id == android.R.id.home) {
      // Pressing home finishes the page but still falls through, so the superclass result is
      // returned.
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
