/*
 * Maps an annual user tag string to its drawable resource id, so callers can show the matching
 * icon.
 */
package app.user;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户年度标签icon映射
 */
public final class UserTagIconMapper {

    @NotNull
    public static final UserTagIconMapper INSTANCE = new UserTagIconMapper();

    /** 年度标签对应的icon，未知标签返回 -1 */
    public final int getAnnualTagResId(@Nullable String annualTag) {
        Object result = PatchProxy.applyOneRefs(annualTag, this, UserTagIconMapper.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A switch on a null String throws a NullPointerException, so null must be handled before
        // the switch.
        if (annualTag == null) {
            return -1;
        }
        // Matching is exact: "3" returns ic_user_tag_annual_3, while "03", " 3" or "9" fall to the
        // default. Callers need to test for -1 before using the value as a resource id.
        switch (annualTag) {
            case "1":
                return R.drawable.ic_user_tag_annual_1;
            case "2":
                return R.drawable.ic_user_tag_annual_2;
            case "3":
                return R.drawable.ic_user_tag_annual_3;
            case "4":
                return R.drawable.ic_user_tag_annual_4;
            case "5":
                return R.drawable.ic_user_tag_annual_5;
            case "6":
                return R.drawable.ic_user_tag_annual_6;
            case "7":
                return R.drawable.ic_user_tag_annual_7;
            case "8":
                return R.drawable.ic_user_tag_annual_8;
            default:
                return -1;
        }
    }
}
