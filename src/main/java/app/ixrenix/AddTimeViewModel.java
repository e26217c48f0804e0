/*
 * Requests extra room time and reports the outcome to the UI. The caller sets the minute count,
 * then addTime builds the request parameters from it and from the current room and sends them
 * through the room service. On success the static callbacks show a toast and push a pulse into
 * addTimeState; on failure they pass the error to ErrorManager. State lives in addMinutes and
 * addTimeState, which the screen observes.
 */
package app.ixrenix;

import androidx.lifecycle.MutableLiveData;

import app.network3.ErrorManager;
import app.room.api2.ServiceRegistry;

import kotlin.Unit;

import java.util.HashMap;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.component.room.RoomModeChecker;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import viewmodel.DisposableViewModel;

public class AddTimeViewModel extends DisposableViewModel {

    /**
     * Minutes to add, defaulting to 1. Both updateAddMinutes and setAddMinutes write it, and only
     * the first can be overridden.
     */
    public int addMinutes = 1;
    @NotNull
    public MutableLiveData<Integer> addTimeState = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Integer> getAddTimeState() {
        return addTimeState;
    }

    public final int getAddMinutes() {
        return addMinutes;
    }

    public void updateAddMinutes(int newAddMinutes) {
        addMinutes = newAddMinutes;
    }

    public final void setAddMinutes(int newAddMinutes) {
        addMinutes = newAddMinutes;
    }

    public void addTime(@Nullable RoomInfo roomInfo) {
        if (PatchProxy.applyVoidOneRefs(roomInfo, this, AddTimeViewModel.class, "2")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", IxreNixManager.Companion.getInstance().getRoomId());
        // Minutes become milliseconds in int arithmetic, so 5 gives 300000, and values above 35791
        // overflow and wrap.
        params.put(
                "addTimeMs",
                String.valueOf(addMinutes * 60 * 1000)
        );
        // In intimate PK mode the request needs the current round, so a missing roomInfo or
        // intimateInfo ends the call without sending anything.
        if (RoomModeChecker.INSTANCE.isIntimatePkMode()) {
            if (roomInfo == null) return;
            KtvIntimatePkDetail intimateInfo = roomInfo.intimateInfo;
            if (intimateInfo == null) return;
            params.put("roundId", String.valueOf(intimateInfo.roundId));
        }
        // The intimate PK's add-time (KtvIntimatePkFragment opens this dialog); the battle and
        // seek-soulmate dialogs' view models send their own. The request runs on the io scheduler.
        // Results come back on the main thread because LiveData.setValue must be called there.
        getDisposables().add(
                ServiceRegistry.INSTANCE.getRoomService().addIntimateTime(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                none -> AddTimeViewModel.onAddTimeSuccess(this, (NONE) none),
                                t -> AddTimeViewModel.onAddTimeError((Throwable) t)
                        )
        );
    }

    public static final Unit onAddTimeSuccess(AddTimeViewModel viewModel, NONE none) {
        Object result = PatchProxy.applyTwoRefsWithListener(viewModel, none, null, AddTimeViewModel.class, "3");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        ToastUtil.showToast("加时成功");
        // setValue delivers to active observers at once, so they see 1. The stored value then
        // rests at -1, so an observer that attaches later doesn't replay the success.
        viewModel.addTimeState.setValue(1);
        viewModel.addTimeState.setValue(-1);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(AddTimeViewModel.class, "3");
        return unit;
    }

    public static final Unit onAddTimeError(Throwable throwable) {
        Object result = PatchProxy.applyOneRefsWithListener(throwable, null, AddTimeViewModel.class, "5");
        if (result != PatchProxyResult.class) {
            return (Unit) result;
        }
        // Failures leave addTimeState untouched, so observers get no value for an error.
        ErrorManager.handleError(throwable);
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(AddTimeViewModel.class, "5");
        return unit;
    }
}
