/*
 * Stand-in for the Westeros effect engine's face-effect controller (com.kwai.video.westeros.FaceMagicController),
 * which no registry serves. The native renderer is not rebuilt: the commands sent are kept, in order, and draw
 * nothing; so are the effect set at each slot, the effect kinds switched on, the effect switches, the user's
 * details and picked face image, and the listener, which the engine would tell about the effect that is on.
 */
package com.kwai.video.westeros;

import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectControl;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectHint;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.models.EffectType;
import com.kwai.video.westeros.models.UserInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FaceMagicController {
    private final List<EffectCommand> sent = new ArrayList<>();
    private final Map<EffectSlot, EffectResource> effects = new EnumMap<>(EffectSlot.class);
    private final Set<EffectType> enabled = EnumSet.noneOf(EffectType.class);
    private EffectControl effectControl;
    private FaceMagicListener listener;
    private UserInfo userInfo;
    private String pickedFaceImage;

    /** What the engine tells about the effect that is on, and asks of the page. */
    public interface FaceMagicListener {
        void onEffectDescriptionUpdated(EffectDescription effectDescription);

        void onGetUserInfo();

        double onGetMusicBeatCurrentPosition();

        void onRequestPickFaceImage();

        void onEffectHintUpdated(EffectHint effectHint);
    }

    public void sendEffectCommand(EffectCommand command) {
        sent.add(command);
    }

    public void setEffectAtSlot(EffectResource resource, EffectSlot slot) {
        effects.put(slot, resource);
    }

    public void disableEffectAtSlot(EffectSlot slot) {
        effects.remove(slot);
    }

    public void setEffectEnable(EffectType type, boolean enable) {
        if (enable) {
            enabled.add(type);
        } else {
            enabled.remove(type);
        }
    }

    public void updateEffectControl(EffectControl control) {
        effectControl = control;
    }

    public void setFaceMagicListener(FaceMagicListener faceMagicListener) {
        listener = faceMagicListener;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public void setPickedFaceImage(String path) {
        pickedFaceImage = path;
    }
}
