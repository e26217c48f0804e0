/*
 * Month adapter for the date picker whose only change is building a SimpleMonthView for each
 * month.
 */
package xx1;

import android.content.Context;

import com.wdullaer.materialdatetimepicker.date.DatePickerController;
import com.wdullaer.materialdatetimepicker.date.MonthAdapter;
import com.wdullaer.materialdatetimepicker.date.MonthView;
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView;

/**
 * An adapter for a list of {@link SimpleMonthView} items.
 */
public class SimpleMonthAdapter extends MonthAdapter {

    public SimpleMonthAdapter(DatePickerController datePickerController) {
        super(datePickerController);
    }



    @Override
    public MonthView createMonthView(Context context) {
        // Passes null attributes and the controller inherited from MonthAdapter, so every month
        // view shares this adapter's controller.
        return new SimpleMonthView(context, null, mController);
    }


}
