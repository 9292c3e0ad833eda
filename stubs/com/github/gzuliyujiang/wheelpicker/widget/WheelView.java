// Stand-in for the wheel-picker library's WheelView: a NumberPicker that shows its items' texts and
// selects one of them.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> data = Collections.emptyList();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows the items and selects position, or the first item when position is outside them. */
    public void setData(List<?> data, int position) {
        this.data = data;
        String[] texts = new String[Math.max(data.size(), 1)];
        Arrays.fill(texts, "");
        for (int i = 0; i < data.size(); i++) {
            texts[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(position >= 0 && position < data.size() ? position : 0);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    /** The selected item, or null when the wheel is empty. */
    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(getValue());
    }

    /** The selected row is marked by NumberPicker's straight dividers, which have no corners to round. */
    public void setCurtainCorner(int corner) {
    }
}
