// Stand-in for the wheel-picker library's OptionPicker: a dialog with one wheel of options.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionPicker extends WheelDialog<WheelView> {
    private List<?> data = Collections.emptyList();
    private int defaultPosition;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity, new WheelView(activity));
    }

    public void setData(List<?> data) {
        this.data = data;
        wheelLayout.setData(data, defaultPosition);
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        wheelLayout.setData(data, position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }

    @Override
    protected void onOk() {
        Object item = wheelLayout.getCurrentItem();
        if (onOptionPickedListener != null && item != null) {
            onOptionPickedListener.onOptionPicked(wheelLayout.getCurrentPosition(), item);
        }
    }
}
