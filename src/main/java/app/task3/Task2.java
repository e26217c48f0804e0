/*
 * Holds a state code plus index and count fields, and is identified by a random UUID created in
 * the constructor. The state checks compare against the codes 1, 2 and 3. Equality compares only
 * the UUID.
 */
package app.task3;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.tools.hisense.util.util.StannisConfigType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.UUID;

public class Task2 {
    public int state;
    public int index;
    public int count;
    public String uuid;

    /**
     * index and count start at 0; callers set them through the public fields.
     */
    public Task2(@StannisConfigType int state) {
        this.state = state;
        uuid = UUID.randomUUID().toString();
    }

    public boolean isStateOne() {
        return this.state == 1;
    }

    public boolean isStateTwo() {
        return this.state == 2;
    }

    public boolean isStateThree() {
        return this.state == 3;
    }

    /**
     * True only when state is 1 and both index and count equal the arguments; any other state
     * gives false.
     */
    public boolean matchesState(int index, int count){
        return state == 1 && this.count == count && this.index == index;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, Task2.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Task2)) {
            return false;
        }
        Task2 t = (Task2) obj;
        // Two instances with the same state, index and count are still unequal unless they share a
        // uuid, while an instance always equals itself.
        return uuid.equals(t.uuid);
    }
}
