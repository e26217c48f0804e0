/*
 * Models one match card from a slide response and maps it to a report code. Per DuetMatchCardType,
 * type is 0 for a user card and 1 for a song card, and either slide may be null.
 * Companion.getReportType reads the type and, for user cards, the number of songs in the user
 * slide.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DuetMatchCardInfo extends BaseItem {
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @SerializedName("type")
    public int type;
    @SerializedName("slideUser")
    @Nullable
    public DuetUserSlide slideUser;
    @SerializedName("slideMusic")
    @Nullable
    public DuetMusicSlide slideMusic;

    @Nullable
    public final DuetMusicSlide getSlideMusic() {
        return this.slideMusic;
    }

    @Nullable
    public final DuetUserSlide getSlideUser() {
        return this.slideUser;
    }

    @DuetMatchCardType
    public final int getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * For type 0, one song gives 2, several give 1, and none or a missing slide or list gives
         * 0. Type 1 gives 3. Null info or any other type gives 0, which has no
         * DuetMatchCardReportType constant.
         */
        @DuetMatchCardReportType
        public final int getReportType(@Nullable DuetMatchCardInfo info) {
            // PatchProxy may supply the value; only its PatchProxyResult class sentinel lets the
            // local mapping run.
            Object result = PatchProxy.applyOneRefs(info, this, Companion.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            } else {
                Integer type;
                if (info != null) {
                    type = info.getType();
                } else {
                    type = null;
                }

                if (type != null && type == 0) {
                    int size = 0;
                    if (info != null) {
                        DuetUserSlide slideUser = info.getSlideUser();
                        if (slideUser != null) {
                            List<DuetMusicInfo> musics = slideUser.getMusics();
                            if (musics != null) {
                                size = musics.size();
                            }
                        }
                    }
                    return size == 1 ? 2 : (size > 1 ? 1 : 0);
                } else {
                    return type != null && type == 1 ? 3 : 0;
                }
            }
        }

        /**
         * Delegates to the no-arg constructor; the static Companion field is built through this
         * constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
