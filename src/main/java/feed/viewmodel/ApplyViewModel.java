package feed.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalmevik.components.feed.common.model.SingChainsSliceVO;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplyViewModel extends ViewModel {

    @Nullable
    public SingChainsSliceVO slice;

    @Nullable
    public Integer selectedOffset;

    @NotNull
    public MutableLiveData<Integer> offsetLiveData = new MutableLiveData<>();

    @Nullable
    public final SingChainsSliceVO getSlice() {
        return this.slice;
    }

    @NotNull
    public final MutableLiveData<Integer> getOffsetLiveData() {
        return this.offsetLiveData;
    }

    public final void rewind() {
        if(PatchProxy.applyVoid(null, this, ApplyViewModel.class, "4")){
            return;
        }
        adjustOffset(-20);
    }

    public final void forward() {
        if(PatchProxy.applyVoid(null, this, ApplyViewModel.class, "3")){
            return;
        }
        adjustOffset(20);
    }

    public final void setSlice(@Nullable SingChainsSliceVO vo) {
        this.slice = vo;
    }

    public final void setSelectedOffset(@Nullable Integer num) {
        this.selectedOffset = num;
    }

    public final void adjustOffset(int delta) {
        if(PatchProxy.isSupport(ApplyViewModel.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(delta), this, ApplyViewModel.class, "5")){
            return;
        }
        Integer value = this.offsetLiveData.getValue();
        int intValue = value != null ? value.intValue() + delta : 0;
        if(intValue < -1000){
            intValue = -1000;
        }else if(intValue > 1000){
            intValue = 1000;
        }
        applyOffset(intValue);
    }

    public final void applyOffset(int offset) {
        if(PatchProxy.isSupport(ApplyViewModel.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(offset), this, ApplyViewModel.class, "2")){
            return;
        }
        SingChainsSliceVO singChainsSliceVO = this.slice;
        if (singChainsSliceVO != null) {
            singChainsSliceVO.setOffsetTime(offset);
        }
        this.offsetLiveData.setValue(Integer.valueOf(offset));
    }
}
