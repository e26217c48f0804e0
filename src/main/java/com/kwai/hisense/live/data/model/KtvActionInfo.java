/*
 * Describes an action button: its text, a numeric type code, an optional music id and a tip. The
 * Companion builds instances in two ways. fromActionInfo copies a proto ActionInfo and maps its
 * enum button type to the local int codes. buildDefault derives the button from the current room's
 * sing-apply mode. Both first ask PatchProxy for a replacement result and return it whenever one
 * is given.
 */
package com.kwai.hisense.live.data.model;

import androidx.annotation.Keep;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.constants.IxreNixLinkMicMode;
import com.kwai.hisense.live.proto.common.ActionInfo;
import com.kwai.hisense.live.proto.common.MsgButtonType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class KtvActionInfo {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public String buttonText = "";
    /**
     * Starts at -1, outside the codes 0 to 5 listed in buildDefault. A bare new instance and
     * fromActionInfo(null) keep -1, while the other paths set a listed code.
     */
    public int buttonType = -1;
    /**
     * Starts at -1L. buildDefault leaves it there, and fromActionInfo overwrites it with whatever
     * the proto returns.
     */
    @Nullable
    public Long musicId = -1L;
    @Nullable
    public String tip = "";

    @Nullable
    public final String getButtonText() {
        return buttonText;
    }

    public final int getButtonType() {
        return buttonType;
    }

    @Nullable
    public final Long getMusicId() {
        return musicId;
    }

    @Nullable
    public final String getTip() {
        return tip;
    }

    public final void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public final void setMusicId(@Nullable Long musicId) {
        this.musicId = musicId;
    }

    public final void setTip(@Nullable String tip) {
        this.tip = tip;
    }


    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final KtvActionInfo fromActionInfo(@Nullable ActionInfo actionInfo) {
            // PatchProxy returns the PatchProxyResult.class sentinel when it has no replacement.
            // Any other object is cast and returned, and the body below is skipped.
            Object patchResult = PatchProxy.applyOneRefs(actionInfo, this, Companion.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (KtvActionInfo) patchResult;
            }
            KtvActionInfo ktvActionInfo = new KtvActionInfo();
            // A null input yields the field defaults: empty text and tip, musicId -1L, and
            // buttonType -1 rather than 0.
            if (actionInfo == null) {
                return ktvActionInfo;
            }

            ktvActionInfo.setTip(actionInfo.getTip());
            ktvActionInfo.setButtonText(actionInfo.getButtonText());
            ktvActionInfo.setMusicId(actionInfo.getMusicId());
            MsgButtonType buttonType = actionInfo.getButtonType();
            // Stays 0 for a null type or any enum value not listed below, and buildDefault's code
            // list gives 0 as no button. For example, PICK_MUSIC becomes 5 and ACCEPT_APPLY
            // becomes 2.
            int buttonTypeInt = 0;
            // This check is required because switching on a null enum throws NullPointerException.
            if (buttonType != null) {
                switch (buttonType) {
                    case INVITE_TO_SINGER:
                        buttonTypeInt = 1;
                        break;
                    case ACCEPT_APPLY:
                        buttonTypeInt = 2;
                        break;
                    case PICK_MUSIC:
                        buttonTypeInt = 5;
                        break;
                }
            }
            ktvActionInfo.setButtonType(buttonTypeInt);
            return ktvActionInfo;
        }

        /**
         * 构建默认
         *
         * @return
         */
        @NotNull
        public final KtvActionInfo buildDefault() {
            // Uses the same sentinel check as fromActionInfo.
            Object patchResult = PatchProxy.apply(null, this, Companion.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (KtvActionInfo) patchResult;
            }
            // Reads the room from the shared manager instance, so the result depends on which room
            // is current when this runs.
            IxreNixManager ixreNixManager = IxreNixManager.Companion.getInstance();
            RoomInfo roomInfo = ixreNixManager.getRoomInfo();
            // Only a known room whose singApplyMode equals SING_MODE_APPLY (0) gives code 4. A
            // null room or any other mode, such as SING_MODE_AUTO (1), gives 3.
            boolean applyForSing = roomInfo != null && roomInfo.singApplyMode == IxreNixLinkMicMode.SING_MODE_APPLY;
            // 0-不显示 1-邀请上麦 2-同意申请 3-一键上麦 4-申请上麦 5-点歌
            int buttonType = 3;
            if (applyForSing) {
                // 在上麦设置场为申请上麦场的房间内上方按钮显示申请上麦
                buttonType = 4;
            }
            // The label follows the code: 4 gets the apply text and 3 gets the other one.
            String buttonText = buttonType == 4 ? "申请上麦" : "一键上麦";

            // Only type and text are set here, so musicId stays -1L and tip stays empty.
            KtvActionInfo ktvActionInfo = new KtvActionInfo();
            ktvActionInfo.setButtonType(buttonType);
            ktvActionInfo.setButtonText(buttonText);
            return ktvActionInfo;
        }

        /**
         * The Companion field above calls this with null. The marker is ignored and the call
         * simply delegates to the no-argument constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
