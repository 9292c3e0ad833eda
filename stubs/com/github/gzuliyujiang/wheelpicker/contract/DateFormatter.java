// Stand-in for the wheel-picker library's date formatter: the texts of the date wheels' numbers.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
