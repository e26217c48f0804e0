/*
 * Holds state for a multi-user choice screen and fills it from a KRN event bus channel.
 * readArguments copies two boolean switches from a Bundle. registerListener attaches krnListener
 * to the bus, so each incoming event map replaces userIds, and unregisterListener detaches that
 * same instance. loading, userIds and duration are LiveData; only duration has a setter in this
 * class. Each method first offers the call to PatchProxy and returns early if PatchProxy handles
 * it.
 */
package app.multichoice;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.zalmevik.component.krn.container.KrnEventListener;
import com.kwai.robust.PatchProxy;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import krn.event.KrnEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import viewmodel.DisposableViewModel;

public final class MultiChoiceUserViewModel extends DisposableViewModel {
  @NotNull
  public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

  public final boolean getInviteSingEnabled() {
    return inviteSingEnabled;
  }

  /**
   * Starts as an empty list, but the listener can later set it to null, so observers must handle
   * both cases.
   */
  @NotNull
  public final MutableLiveData<List<Long>> userIds = new MutableLiveData<>(Collections.emptyList());
  /**
   * Both flags stay false until readArguments runs.
   */
  public boolean scheduleEnabled;
  public boolean inviteSingEnabled;

  public final boolean getScheduleEnabled() {
    return scheduleEnabled;
  }

  @NotNull
  public final MutableLiveData<Long> duration = new MutableLiveData<>(0L);

  @NotNull
  public final MutableLiveData<Long> getDuration() {
    return duration;
  }

  public final void setDuration(long value) {
    if (PatchProxy.isSupport(MultiChoiceUserViewModel.class)
        && PatchProxy.applyVoidOneRefs(value, this, MultiChoiceUserViewModel.class, "2")) {
      return;
    }
    duration.setValue(value);
  }

  /**
   * A null bundle or a missing key gives false, because Bundle.getBoolean defaults to false.
   */
  public final void readArguments(@Nullable Bundle bundle) {
    if (PatchProxy.applyVoidOneRefs(bundle, this, MultiChoiceUserViewModel.class, "1")) {
      return;
    }
    scheduleEnabled = bundle != null && bundle.getBoolean("publish_schedule_enable");
    inviteSingEnabled = bundle != null && bundle.getBoolean("invite_sing_enable");
  }

  @NotNull
  public final KrnEventListener krnListener = new KrnEventListener() {
    // Uses setValue, so LiveData requires this callback to run on the main thread.
    @Override
    public void onReceiveInMainThread(@Nullable Map<String, Object> map) {
      if (PatchProxy.applyVoidOneRefs(map, this, getClass(), "1")) {
        return;
      }
      // A null map and a map without the "userList" key both give null here.
      Object value = (map == null) ? null : map.get(USER_LIST_KEY);
      // Anything that is not a list clears the selection
      userIds.setValue(value instanceof List ? (List<Long>) value : null);
    }
  };

  @NotNull
  public static final String USER_LIST_KEY = "userList";

  public final void registerListener() {
    if (PatchProxy.applyVoid(null, this, MultiChoiceUserViewModel.class, "3")) {
      return;
    }
    // The channel string equals MULTI_CHOICE_CHANNEL; call unregisterListener on the same view
    // model to detach.
    KrnEventBus.INSTANCE.addListener("hisense_rn_multi_choice_user", krnListener);
  }

  public final void unregisterListener() {
    if (PatchProxy.applyVoid(null, this, MultiChoiceUserViewModel.class, "4")) {
      return;
    }
    // Removes the same krnListener instance that registerListener added; the field is final and is
    // created once per view model.
    KrnEventBus.INSTANCE.removeListener("hisense_rn_multi_choice_user", krnListener);
  }

  @NotNull
  public final MutableLiveData<Boolean> getLoading() {
    return loading;
  }

  @NotNull
  public final MutableLiveData<List<Long>> getUserIds() {
    return userIds;
  }

  @NotNull
  public static final String MULTI_CHOICE_CHANNEL = "hisense_rn_multi_choice_user";
  public static final Companion Companion = new Companion();

  public static final class Companion {
  }

}
