/*
 * Defines fifteen ContentState text styles, five families (display, headline, title, body and
 * label), each in Large, Medium and Small, and all built once when the class is initialised. Each
 * style copies the shared default from DefaultTextStyle and fills in an adapter, a TextStyleB
 * value and three long values, read from MessageListener.INSTANCE through getters of the matching
 * name. The static block triggers initialisation of DefaultTextStyle and MessageListener as it
 * calls them. The results are kept in static final fields and are also returned by instance
 * getters reached through INSTANCE.
 */
package app.ui.tokens;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import app.compose.measure.ContentState;
import com.kwai.hisense.features.social.im.ui.ChatAdapter;
import uz0.TextStyleB;

@StabilityInferred(parameters = 1)
public final class TextStyles {
    public static final int stabilityVersion = 0;

    /**
     * Static initialisers run in source order, so this object exists before the static block
     * assigns the styles; the getters are instance methods and are called on it.
     */
    @NotNull
    public static final TextStyles INSTANCE = new TextStyles();

    /**
     * Assigned once in the static block from the DisplayLarge getters, and final, like every style
     * field, so it cannot change afterwards.
     */
    @NotNull
    public static final ContentState displayLarge;

    @NotNull
    public static final ContentState displayMedium;

    @NotNull
    public static final ContentState displaySmall;

    /**
     * Headline family field, filled from the HeadlineLarge adapter, style and three long values.
     */
    @NotNull
    public static final ContentState headlineLarge;

    @NotNull
    public static final ContentState headlineMedium;

    @NotNull
    public static final ContentState headlineSmall;

    /**
     * Title family field, filled from the TitleLarge getters in the same way.
     */
    @NotNull
    public static final ContentState titleLarge;

    @NotNull
    public static final ContentState titleMedium;

    @NotNull
    public static final ContentState titleSmall;

    /**
     * Body family field, filled from the BodyLarge getters in the same way.
     */
    @NotNull
    public static final ContentState bodyLarge;

    @NotNull
    public static final ContentState bodyMedium;

    @NotNull
    public static final ContentState bodySmall;

    /**
     * Label family field, filled from the LabelLarge getters in the same way.
     */
    @NotNull
    public static final ContentState labelLarge;

    @NotNull
    public static final ContentState labelMedium;

    @NotNull
    public static final ContentState labelSmall;

    static {
        // Every style follows one recipe: take the default base, read five values from
        // MessageListener, then copy. Counting the base as the first of fifteen arguments, primary
        // goes third, the style fourth, the adapter sixth, the secondary seventh and the tertiary
        // twelfth. Every other argument, including 3017 in the slot where DefaultTextStyle passes
        // 4095, is the same for all fifteen styles.
        ContentState baseStyle1 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener1 = MessageListener.INSTANCE;
        // If any MessageListener getter here throws, class initialisation fails, and every later
        // use of TextStyles throws NoClassDefFoundError.
        ChatAdapter adapter1 = messageListener1.getDisplayLargeAdapter();
        TextStyleB style1 = messageListener1.getDisplayLargeStyle();
        long primary1 = messageListener1.getDisplayLargePrimary();
        long tertiary1 = messageListener1.getDisplayLargeTertiary();
        // The secondary value is read inline inside the copy call, after the adapter, style,
        // primary and tertiary getters have already run.
        displayLarge = ContentState.copy(baseStyle1, 0L, primary1, style1, null, adapter1,
            messageListener1.getDisplayLargeSecondary(), 0L, null, null, 0, tertiary1, null, 3017, null);

        // getDefaultStyle returns the same instance for every block, so all fifteen styles start
        // from one shared base.
        ContentState baseStyle2 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener2 = MessageListener.INSTANCE;
        ChatAdapter adapter2 = messageListener2.getDisplayMediumAdapter();
        TextStyleB style2 = messageListener2.getDisplayMediumStyle();
        long primary2 = messageListener2.getDisplayMediumPrimary();
        long tertiary2 = messageListener2.getDisplayMediumTertiary();
        displayMedium = ContentState.copy(baseStyle2, 0L, primary2, style2, null, adapter2,
            messageListener2.getDisplayMediumSecondary(), 0L, null, null, 0, tertiary2, null, 3017, null);

        ContentState baseStyle3 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener3 = MessageListener.INSTANCE;
        ChatAdapter adapter3 = messageListener3.getDisplaySmallAdapter();
        TextStyleB style3 = messageListener3.getDisplaySmallStyle();
        long primary3 = messageListener3.getDisplaySmallPrimary();
        long tertiary3 = messageListener3.getDisplaySmallTertiary();
        displaySmall = ContentState.copy(baseStyle3, 0L, primary3, style3, null, adapter3,
            messageListener3.getDisplaySmallSecondary(), 0L, null, null, 0, tertiary3, null, 3017, null);

        // Headline family begins here, with the same recipe fed by the HeadlineLarge getters.
        ContentState baseStyle4 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener4 = MessageListener.INSTANCE;
        ChatAdapter adapter4 = messageListener4.getHeadlineLargeAdapter();
        TextStyleB style4 = messageListener4.getHeadlineLargeStyle();
        long primary4 = messageListener4.getHeadlineLargePrimary();
        long tertiary4 = messageListener4.getHeadlineLargeTertiary();
        headlineLarge = ContentState.copy(baseStyle4, 0L, primary4, style4, null, adapter4,
            messageListener4.getHeadlineLargeSecondary(), 0L, null, null, 0, tertiary4, null, 3017, null);

        ContentState baseStyle5 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener5 = MessageListener.INSTANCE;
        ChatAdapter adapter5 = messageListener5.getHeadlineMediumAdapter();
        TextStyleB style5 = messageListener5.getHeadlineMediumStyle();
        long primary5 = messageListener5.getHeadlineMediumPrimary();
        long tertiary5 = messageListener5.getHeadlineMediumTertiary();
        headlineMedium = ContentState.copy(baseStyle5, 0L, primary5, style5, null, adapter5,
            messageListener5.getHeadlineMediumSecondary(), 0L, null, null, 0, tertiary5, null, 3017, null);

        ContentState baseStyle6 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener6 = MessageListener.INSTANCE;
        ChatAdapter adapter6 = messageListener6.getHeadlineSmallAdapter();
        TextStyleB style6 = messageListener6.getHeadlineSmallStyle();
        long primary6 = messageListener6.getHeadlineSmallPrimary();
        long tertiary6 = messageListener6.getHeadlineSmallTertiary();
        headlineSmall = ContentState.copy(baseStyle6, 0L, primary6, style6, null, adapter6,
            messageListener6.getHeadlineSmallSecondary(), 0L, null, null, 0, tertiary6, null, 3017, null);

        // Title family begins here, with the same recipe fed by the TitleLarge getters.
        ContentState baseStyle7 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener7 = MessageListener.INSTANCE;
        ChatAdapter adapter7 = messageListener7.getTitleLargeAdapter();
        TextStyleB style7 = messageListener7.getTitleLargeStyle();
        long primary7 = messageListener7.getTitleLargePrimary();
        long tertiary7 = messageListener7.getTitleLargeTertiary();
        titleLarge = ContentState.copy(baseStyle7, 0L, primary7, style7, null, adapter7,
            messageListener7.getTitleLargeSecondary(), 0L, null, null, 0, tertiary7, null, 3017, null);

        ContentState baseStyle8 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener8 = MessageListener.INSTANCE;
        ChatAdapter adapter8 = messageListener8.getTitleMediumAdapter();
        TextStyleB style8 = messageListener8.getTitleMediumStyle();
        long primary8 = messageListener8.getTitleMediumPrimary();
        long tertiary8 = messageListener8.getTitleMediumTertiary();
        titleMedium = ContentState.copy(baseStyle8, 0L, primary8, style8, null, adapter8,
            messageListener8.getTitleMediumSecondary(), 0L, null, null, 0, tertiary8, null, 3017, null);

        ContentState baseStyle9 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener9 = MessageListener.INSTANCE;
        ChatAdapter adapter9 = messageListener9.getTitleSmallAdapter();
        TextStyleB style9 = messageListener9.getTitleSmallStyle();
        long primary9 = messageListener9.getTitleSmallPrimary();
        long tertiary9 = messageListener9.getTitleSmallTertiary();
        titleSmall = ContentState.copy(baseStyle9, 0L, primary9, style9, null, adapter9,
            messageListener9.getTitleSmallSecondary(), 0L, null, null, 0, tertiary9, null, 3017, null);

        // Body family begins here, with the same recipe fed by the BodyLarge getters.
        ContentState baseStyle10 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener10 = MessageListener.INSTANCE;
        ChatAdapter adapter10 = messageListener10.getBodyLargeAdapter();
        TextStyleB style10 = messageListener10.getBodyLargeStyle();
        long primary10 = messageListener10.getBodyLargePrimary();
        long tertiary10 = messageListener10.getBodyLargeTertiary();
        bodyLarge = ContentState.copy(baseStyle10, 0L, primary10, style10, null, adapter10,
            messageListener10.getBodyLargeSecondary(), 0L, null, null, 0, tertiary10, null, 3017, null);

        ContentState baseStyle11 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener11 = MessageListener.INSTANCE;
        ChatAdapter adapter11 = messageListener11.getBodyMediumAdapter();
        TextStyleB style11 = messageListener11.getBodyMediumStyle();
        long primary11 = messageListener11.getBodyMediumPrimary();
        long tertiary11 = messageListener11.getBodyMediumTertiary();
        bodyMedium = ContentState.copy(baseStyle11, 0L, primary11, style11, null, adapter11,
            messageListener11.getBodyMediumSecondary(), 0L, null, null, 0, tertiary11, null, 3017, null);

        ContentState baseStyle12 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener12 = MessageListener.INSTANCE;
        ChatAdapter adapter12 = messageListener12.getBodySmallAdapter();
        TextStyleB style12 = messageListener12.getBodySmallStyle();
        long primary12 = messageListener12.getBodySmallPrimary();
        long tertiary12 = messageListener12.getBodySmallTertiary();
        bodySmall = ContentState.copy(baseStyle12, 0L, primary12, style12, null, adapter12,
            messageListener12.getBodySmallSecondary(), 0L, null, null, 0, tertiary12, null, 3017, null);

        // Label family begins here, with the same recipe fed by the LabelLarge getters.
        ContentState baseStyle13 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener13 = MessageListener.INSTANCE;
        ChatAdapter adapter13 = messageListener13.getLabelLargeAdapter();
        TextStyleB style13 = messageListener13.getLabelLargeStyle();
        long primary13 = messageListener13.getLabelLargePrimary();
        long tertiary13 = messageListener13.getLabelLargeTertiary();
        labelLarge = ContentState.copy(baseStyle13, 0L, primary13, style13, null, adapter13,
            messageListener13.getLabelLargeSecondary(), 0L, null, null, 0, tertiary13, null, 3017, null);

        ContentState baseStyle14 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener14 = MessageListener.INSTANCE;
        ChatAdapter adapter14 = messageListener14.getLabelMediumAdapter();
        TextStyleB style14 = messageListener14.getLabelMediumStyle();
        long primary14 = messageListener14.getLabelMediumPrimary();
        long tertiary14 = messageListener14.getLabelMediumTertiary();
        labelMedium = ContentState.copy(baseStyle14, 0L, primary14, style14, null, adapter14,
            messageListener14.getLabelMediumSecondary(), 0L, null, null, 0, tertiary14, null, 3017, null);

        ContentState baseStyle15 = DefaultTextStyle.getDefaultStyle();
        MessageListener messageListener15 = MessageListener.INSTANCE;
        ChatAdapter adapter15 = messageListener15.getLabelSmallAdapter();
        TextStyleB style15 = messageListener15.getLabelSmallStyle();
        long primary15 = messageListener15.getLabelSmallPrimary();
        long tertiary15 = messageListener15.getLabelSmallTertiary();
        // labelSmall is assigned last; other threads that touch TextStyles wait until this whole
        // block has finished before they can read any style.
        labelSmall = ContentState.copy(baseStyle15, 0L, primary15, style15, null, adapter15,
            messageListener15.getLabelSmallSecondary(), 0L, null, null, 0, tertiary15, null, 3017, null);

    }

    /**
     * Returns the static field itself, so TextStyles.INSTANCE.getDisplayLarge() and
     * TextStyles.displayLarge are the same object.
     */
    @NotNull
    public final ContentState getDisplayLarge() {
        return displayLarge;
    }

    @NotNull
    public final ContentState getDisplayMedium() {
        return displayMedium;
    }

    @NotNull
    public final ContentState getDisplaySmall() {
        return displaySmall;
    }

    /**
     * Never null once the class has initialised, because the field is final and assigned in the
     * static block.
     */
    @NotNull
    public final ContentState getHeadlineLarge() {
        return headlineLarge;
    }

    @NotNull
    public final ContentState getHeadlineMedium() {
        return headlineMedium;
    }

    @NotNull
    public final ContentState getHeadlineSmall() {
        return headlineSmall;
    }

    /**
     * Each getter returns the same object on every call, so callers share one style instead of
     * receiving a fresh copy.
     */
    @NotNull
    public final ContentState getTitleLarge() {
        return titleLarge;
    }

    @NotNull
    public final ContentState getTitleMedium() {
        return titleMedium;
    }

    @NotNull
    public final ContentState getTitleSmall() {
        return titleSmall;
    }

    /**
     * Reading this getter from code that runs while the static block is still executing on the
     * same thread would see the field before assignment.
     */
    @NotNull
    public final ContentState getBodyLarge() {
        return bodyLarge;
    }

    @NotNull
    public final ContentState getBodyMedium() {
        return bodyMedium;
    }

    @NotNull
    public final ContentState getBodySmall() {
        return bodySmall;
    }

    /**
     * Label getters return the values built from the LabelLarge, LabelMedium and LabelSmall
     * sources respectively.
     */
    @NotNull
    public final ContentState getLabelLarge() {
        return labelLarge;
    }

    @NotNull
    public final ContentState getLabelMedium() {
        return labelMedium;
    }

    @NotNull
    public final ContentState getLabelSmall() {
        // Last getter; like the others, it only returns the field assigned during class
        // initialisation.
        return labelSmall;
    }
}
