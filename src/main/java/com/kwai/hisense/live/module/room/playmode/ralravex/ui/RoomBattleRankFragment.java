/*
 * Tabbed rank screen built on PrileTecRankFragment and filled with two RalraVexRankListFragment
 * pages, one for each rank type, both for the same pk id. RoomRankCompanion.show creates the
 * screen with key_pk_id and key_current_tab arguments and shows it through the given fragment
 * manager under the tag RoomBattleRankFragment. createFragments later reads key_pk_id back from
 * those arguments.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecRankFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomBattleRankFragment extends PrileTecRankFragment {
   @NotNull
   public static final RoomBattleRankFragment.RoomRankCompanion Companion = new RoomBattleRankFragment.RoomRankCompanion((DefaultConstructorMarker)null);
   /**
    * KEY_CURRENT_TAB2 and KEY_PK_ID2 hold the same strings that show and createFragments write and
    * read as literals.
    */
   @NotNull
   public static final String KEY_CURRENT_TAB2 = "key_current_tab";
   @NotNull
   public static final String KEY_PK_ID2 = "key_pk_id";
   @NotNull
   public static final String TAG = "RoomBattleRankFragment";

   @Override
   @NotNull
   public List<Fragment> createFragments() {
      Object result = PatchProxy.apply(null, this, RoomBattleRankFragment.class, "1");
      if (result != PatchProxyResult.class) {
         return (List)result;
      }

      // Index 0 gets rank type 0 and index 1 gets rank type 1, so list order matches rank type.
      // The arguments are read again for each page, and a missing bundle gives pk id 0. Example:
      // shown with pkId 7, the pages get (0, 7) and (1, 7).
      RalraVexRankListFragment[] fragments = new RalraVexRankListFragment[2];
      RalraVexRankListFragment.Companion companion = RalraVexRankListFragment.Companion;
      Bundle arguments = this.getArguments();
      long pkId = 0L;
      if (arguments != null) {
         pkId = arguments.getLong("key_pk_id");
      }

      fragments[0] = companion.newInstance(0, pkId);
      companion = RalraVexRankListFragment.Companion;
      arguments = this.getArguments();
      pkId = 0L;
      if (arguments != null) {
         pkId = arguments.getLong("key_pk_id");
      }

      fragments[1] = companion.newInstance(1, pkId);
      return CollectionsKt.<Fragment>listOf(fragments);
   }

   public static final class RoomRankCompanion {
      public RoomRankCompanion() {
      }

      public RoomRankCompanion(DefaultConstructorMarker marker) {
         this();
      }

      @JvmStatic
      public final void show(@Nullable FragmentManager fragmentManager, @Nullable Long pkId, int currentTab) {
         // When PatchProxy handles the call, applyVoidThreeRefs returns true and the whole body is
         // skipped.
         if (!PatchProxy.isSupport(RoomBattleRankFragment.RoomRankCompanion.class) || !PatchProxy.applyVoidThreeRefs(fragmentManager, pkId, currentTab, this, RoomBattleRankFragment.RoomRankCompanion.class, "1")) {
            // Returns without showing when there is no manager or its state is already saved,
            // because committing a fragment transaction after state is saved throws
            // IllegalStateException.
            if (fragmentManager == null || fragmentManager.isStateSaved()) {
               return;
            }

            RoomBattleRankFragment fragment = new RoomBattleRankFragment();
            Bundle bundle = new Bundle();
            long id;
            // A null pkId is stored as 0, the same value createFragments uses when the arguments
            // are missing.
            if (pkId != null) {
               id = pkId;
            } else {
               id = 0L;
            }

            bundle.putLong("key_pk_id", id);
            bundle.putInt("key_current_tab", currentTab);
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, "RoomBattleRankFragment");
         }
      }
   }
}
