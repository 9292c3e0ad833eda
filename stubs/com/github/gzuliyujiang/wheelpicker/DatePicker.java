// Stand-in for the wheel-picker library's DatePicker: a dialog with date wheels.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends WheelDialog<DateWheelLayout> {
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity, new DateWheelLayout(activity));
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            DateEntity date = wheelLayout.getSelectedDate();
            onDatePickedListener.onDatePicked(date.getYear(), date.getMonth(), date.getDay());
        }
    }
}
