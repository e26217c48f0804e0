/*
 * Keeps a room's vote status and ticket info as LiveData. updateVoteStatus writes status values
 * but never moves a VOTED state back to VOTING. requestTicketInfo fetches ticket info for an
 * anchor from the room service. Results come back through static helpers that adapt RxJava
 * Consumers to Kotlin Function1 objects, and a successful response is posted into
 * ticketInfoLiveData.
 */
package app.vote;

import androidx.lifecycle.MutableLiveData;

import app.editor.viewmodel.PresenterViewModel;
import app.room.api2.ServiceRegistry;

import kotlin.Unit;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse;
import com.kwai.hisense.live.proto.common.RoomVoteStatus;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public final class RoomVoteViewModel extends PresenterViewModel {
  /**
   * Holds RoomVoteStatus ordinals rather than enum values, and is empty until the first update.
   */
  @NotNull
  public final MutableLiveData<Integer> voteStatusLiveData = new MutableLiveData<>();
  @NotNull
  public final MutableLiveData<UserTicketInfoResponse> ticketInfoLiveData = new MutableLiveData<>();

  // Body of the success callback of requestTicketInfo
  public static final Unit handleTicketInfo(RoomVoteViewModel viewModel, UserTicketInfoResponse response) {
    // Runs on the main thread because of the observeOn in requestTicketInfo, yet it uses
    // postValue, which queues the update instead of applying it at once.
    Object proxyResult = PatchProxy.applyTwoRefsWithListener(viewModel, response, null, RoomVoteViewModel.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (Unit) proxyResult;
    }
    viewModel.ticketInfoLiveData.postValue(response);
    Unit unit = Unit.INSTANCE;
    // onMethodExit pairs with the listener-style PatchProxy call at entry, and runs only when the
    // method's own body executed.
    PatchProxy.onMethodExit(RoomVoteViewModel.class, "3");
    return unit;
  }

  public static final void acceptTicketInfo(Function1 callback, Object value) {
    // Adapts the RxJava Consumer callback to a Kotlin Function1 and drops the Unit it returns.
    if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RoomVoteViewModel.class, "4")) {
      return;
    }
    callback.invoke(value);
    PatchProxy.onMethodExit(RoomVoteViewModel.class, "4");
  }

  // Errors are ignored
  public static final Unit handleTicketInfoError(Throwable error) {
    return Unit.INSTANCE;
  }

  public static final void acceptTicketInfoError(Function1 callback, Object value) {
    if (PatchProxy.applyVoidTwoRefsWithListener(callback, value, null, RoomVoteViewModel.class, "5")) {
      return;
    }
    callback.invoke(value);
    PatchProxy.onMethodExit(RoomVoteViewModel.class, "5");
  }

  @NotNull
  public final MutableLiveData<UserTicketInfoResponse> getTicketInfoLiveData() {
    return this.ticketInfoLiveData;
  }

  @NotNull
  public final MutableLiveData<Integer> getVoteStatusLiveData() {
    return this.voteStatusLiveData;
  }

  public final void updateVoteStatus(int voteStatus) {
    if (!PatchProxy.isSupport(RoomVoteViewModel.class) || !PatchProxy.applyVoidOneRefs(voteStatus, this, RoomVoteViewModel.class, "1")) {
      Integer status = this.voteStatusLiveData.getValue();
      int val = RoomVoteStatus.VOTED.ordinal();
      // Skips only the VOTED-to-VOTING change. If the current value is VOTED and the incoming
      // value is VOTING, nothing changes. If the current value is VOTING and the incoming value is
      // VOTED, or there is no current value, the new value is written. The null check must come
      // first because status is unboxed in the comparisons.
      if (status == null || status != val || voteStatus != RoomVoteStatus.VOTING.ordinal()) {
        // setValue requires the main thread, so callers must invoke updateVoteStatus there.
        this.voteStatusLiveData.setValue(voteStatus);
      }

    }
  }

  public final void requestTicketInfo(long anchorId) {
    if (!PatchProxy.isSupport(RoomVoteViewModel.class) || !PatchProxy.applyVoidOneRefs(anchorId, this, RoomVoteViewModel.class, "2")) {
      // The request runs on the io scheduler and delivers on the main thread. The room ID is read
      // from IxreNixManager at the moment of the call.
      Observable observable = ServiceRegistry.INSTANCE.getRoomService().getVoteInfo(
         IxreNixManager.getInstance().getRoomId(), anchorId)
         .subscribeOn(Schedulers.io()).observeOn(
         AndroidSchedulers.mainThread());
      RoomVoteViewModel viewModel = this;
      Function1 onSuccess = (Function1<UserTicketInfoResponse, Unit>) response -> handleTicketInfo(viewModel, response);
      Consumer successConsumer = value -> acceptTicketInfo(onSuccess, value);
      Function1 onError = (Function1<Throwable, Unit>) error -> handleTicketInfoError(error);
      // Passing an error consumer keeps a failed request from reaching RxJava's global error
      // handler.
      observable.subscribe(successConsumer, value -> acceptTicketInfoError(onError, value));
    }
  }

}
