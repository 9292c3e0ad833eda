// Stand-in for the wheel-picker library's OnDatePickedListener: told the selected date on 确定.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
