package com.kwai.sun.hisense.config.date;

import static org.junit.Assert.assertEquals;

import app.date.picker.DateDataSource;
import java.util.List;
import org.junit.Test;
import ui.widget.TreeNode;

/** The date picker's tree: a year range's first and last years hold only the months and days inside the range. */
public class DatePickerTreeTest {

    private static TreeNode month(TreeNode year, String value) {
        for (TreeNode m : year.getSubs()) {
            if (m.getValue().equals(value)) return m;
        }
        throw new AssertionError("no month " + value);
    }

    @Test
    public void rangeBoundsMonthsAndDays() {
        List<YearData> years = DateDataSource.INSTANCE.buildYearRange("2020-03-15", "2024-02-10");
        assertEquals(5, years.size());
        assertEquals(10, years.get(0).getSubs().size());          // March to December 2020
        assertEquals(17, month(years.get(0), "3").getSubs().size()); // 15 to 31 March
        assertEquals(28, month(years.get(1), "2").getSubs().size()); // February 2021: 28 days
        YearData last = years.get(4);
        assertEquals(2, last.getSubs().size());                    // January and February 2024
        assertEquals(10, month(last, "2").getSubs().size());        // 1 to 10 February
    }

    @Test
    public void rangeWithinOneYearIsOneYear() {
        List<YearData> years = DateDataSource.INSTANCE.buildYearRange("2020-03-15", "2020-06-10");
        assertEquals(1, years.size());
        assertEquals(4, years.get(0).getSubs().size());               // March to June 2020
        assertEquals(17, month(years.get(0), "3").getSubs().size());  // 15 to 31 March
        assertEquals(30, month(years.get(0), "4").getSubs().size());  // all of April
        assertEquals(10, month(years.get(0), "6").getSubs().size());  // 1 to 10 June
    }

    @Test
    public void februaryFollowsLeapYears() {
        assertEquals(29, month(new YearData("2024"), "2").getSubs().size());
        assertEquals(28, month(new YearData("2023"), "2").getSubs().size());
        assertEquals(30, month(new YearData("2023"), "4").getSubs().size());
    }
}
