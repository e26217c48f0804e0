/*
 * Groups report event names into four holders: clicks, element shows, functions and seek bars.
 * Each holder has a singleton INSTANCE and String constants whose values equal their names, so
 * they are compile-time constants and add no behavior.
 */
package com.caltetix.android.sticker.report;

import org.jetbrains.annotations.NotNull;

public interface ReportEvent{
   /**
    * Names for taps in the sticker panel: a material item, delete buttons, a category, the style
    * button, download status, select-all and cancel-all, and the delete confirmation popup.
    */
   final class ClickEvent {
        @NotNull
        public static final com.caltetix.android.sticker.report.ReportEvent.ClickEvent
                INSTANCE = new ClickEvent();
        @NotNull
        public static final String STICKER_MATERIA_ITEM = "STICKER_MATERIA_ITEM";
        @NotNull
        public static final String DELETE_BUTTON = "DELETE_BUTTON";
        @NotNull
        public static final String CATEGORY_BUTTON = "CATEGORY_BUTTON";
        @NotNull
        public static final String STICKER_STYLE_BUTTON = "STICKER_STYLE_BUTTON";
        @NotNull
        public static final String STICKER_DOWNLOAD_STATUS = "STICKER_DOWNLOAD_STATUS";
        @NotNull
        public static final String STICKER_DELETE_BUTTON = "STICKER_DELETE_BUTTON";
        @NotNull
        public static final String ALL_CANCEL_CHOSE_BUTTON = "ALL_CANCEL_CHOSE_BUTTON";
        @NotNull
        public static final String ALL_CHOSE_BUTTON = "ALL_CHOSE_BUTTON";
        @NotNull
        public static final String DELETE_STICKER_CONFIRM_POPUP = "DELETE_STICKER_CONFIRM_POPUP";
    }

    final class ElementEvent {
        @NotNull
        public static final com.caltetix.android.sticker.report.ReportEvent.ElementEvent
                INSTANCE = new ElementEvent();
        /**
         * Same text as the initial value of MaterialTypeEnum.stickerStyleShowKey, so show reports
         * for sticker type 2 use this element name.
         */
        @NotNull
        public static final String STICKER_STYLE_SHOW = "STICKER_STYLE_SHOW";
    }

    final class FunctionEvent {
        @NotNull
        public static final com.caltetix.android.sticker.report.ReportEvent.FunctionEvent
                INSTANCE = new FunctionEvent();
        @NotNull
        public static final String STICKER_MANAGE = "STICKER_MANAGE";
    }

    final class SeekBarEvent {
        @NotNull
        public static final com.caltetix.android.sticker.report.ReportEvent.SeekBarEvent
                INSTANCE = new SeekBarEvent();
        /**
         * Slider names for the beauty, effect, filter and make-up adjustments.
         */
        @NotNull
        public static final String BEAUTY_SEEK_BUTTON = "BEAUTY_SEEK_BUTTON";
        @NotNull
        public static final String EFFECT_SEEK_BUTTON = "EFFECT_SEEK_BUTTON";
        @NotNull
        public static final String FILTER_SEEK_BUTTON = "FILTER_SEEK_BUTTON";
        @NotNull
        public static final String MAKE_UP_SEEK_BUTTON = "MAKE_UP_SEEK_BUTTON";
    }
}
