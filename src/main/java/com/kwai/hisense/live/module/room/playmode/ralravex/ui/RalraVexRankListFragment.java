/*
 * Rank list page built on PrileTecRankListFragment that uses a PrileTecRankPresenter shared with
 * the current room when one is found. newInstance stores a rank type and a pk id in the arguments
 * bundle, and getRankViewModel resolves the presenter lazily through RankViewModelInitializer on
 * first use and returns that same instance afterwards. getRankViewModel, newInstance and invoke
 * first offer the call to PatchProxy and return its result instead whenever that result is not
 * PatchProxyResult.class.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecRankListFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.ralravex.PrileTecRankPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import app.live.service.RoomViewModelProvider;

public final class RalraVexRankListFragment extends PrileTecRankListFragment {
   @NotNull
   public static final RalraVexRankListFragment.Companion Companion = new RalraVexRankListFragment.Companion((DefaultConstructorMarker)null);
   /**
    * LazyKt.lazy runs the initializer once, on the first getValue, so the presenter is found when
    * getRankViewModel is first called rather than when the fragment is built; the null factory
    * sends the fallback to the fragment's default factory.
    */
   @NotNull
   public final Lazy battleViewModel$delegate = LazyKt.lazy(new RankViewModelInitializer((ViewModelProvider.Factory)null, this));
   /**
    * Rank type values passed to newInstance; RoomBattleRankFragment builds one list with each.
    */
   public static final int RANK_TYPE_FIRST = 0;
   /**
    * These key constants match the bundle keys, but newInstance writes the strings as literals, so
    * renaming a constant alone does not change what is stored.
    */
   @NotNull
   public static final String RANK_TYPE_KEY = "rank_type";
   public static final int RANK_TYPE_SECOND = 1;
   @NotNull
   public static final String RANK_PK_ID_KEY = "rank_pk_id";

   /**
    * Returns true unconditionally, so this list enables the send-gift button.
    */
   @Override
   public boolean canShowSendGiftButton() {
      return true;
   }

   @Override
   @NotNull
   public PrileTecRankPresenter getRankViewModel() {
      Object result = PatchProxy.apply(null, this, RalraVexRankListFragment.class, "1");
      if (result != PatchProxyResult.class) {
         return (PrileTecRankPresenter)result;
      }

      // invoke returns a PrileTecRankPresenter on every path except a PatchProxy override, which
      // makes this cast hold.
      return (PrileTecRankPresenter)this.battleViewModel$delegate.getValue();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public final RalraVexRankListFragment newInstance(int rankType, long pkId) {
         if (PatchProxy.isSupport(RalraVexRankListFragment.Companion.class)) {
            Object result = PatchProxy.applyTwoRefs(rankType, pkId, this, RalraVexRankListFragment.Companion.class, "1");
            if (result != PatchProxyResult.class) {
               return (RalraVexRankListFragment)result;
            }
         }

         // Example: newInstance(1, 42) gives a fragment whose arguments hold rank_type 1 and
         // rank_pk_id 42.
         RalraVexRankListFragment fragment = new RalraVexRankListFragment();
         Bundle bundle = new Bundle();
         bundle.putInt("rank_type", rankType);
         bundle.putLong("rank_pk_id", pkId);
         fragment.setArguments(bundle);
         return fragment;
      }
   }

   // Takes the rank view model from the room if it has one, else creates it for the fragment.
   public static final class RankViewModelInitializer implements Function0<ViewModel> {
      public final ViewModelProvider.Factory factory;
      public final Fragment fragment;

      public RankViewModelInitializer(ViewModelProvider.Factory factory, Fragment fragment) {
         this.factory = factory;
         this.fragment = fragment;
      }

      @Override
      public final ViewModel invoke() {
         PrileTecRankPresenter presenter = null;
         Object result = PatchProxy.apply(null, this, RankViewModelInitializer.class, "1");
         if (result != PatchProxyResult.class) {
            return (ViewModel)result;
         }

         // getPlayer can return null and findViewModel can find nothing; both cases fall through
         // to a presenter scoped to this fragment.
         RoomViewModelProvider provider = IxreNixManager.getInstance().getPlayer();
         if (provider != null) {
            presenter = provider.findViewModel(PrileTecRankPresenter.class);
         }

         if (presenter != null) {
            return (PrileTecRankPresenter)(Object)presenter;
         }

         // With no factory, the fragment's default factory builds the presenter; a given factory
         // is used instead. Either way the instance belongs to the fragment's ViewModelStore and
         // survives configuration changes.
         ViewModelProvider.Factory viewModelFactory = this.factory;
         if (viewModelFactory == null) {
            return new ViewModelProvider(this.fragment).get(PrileTecRankPresenter.class);
         }

         return new ViewModelProvider(this.fragment, viewModelFactory).get(PrileTecRankPresenter.class);
      }
   }
}
