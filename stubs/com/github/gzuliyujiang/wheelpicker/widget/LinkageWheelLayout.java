// Stand-in for the wheel-picker library's LinkageWheelLayout: three wheels in a row, each filled from a
// LinkageProvider by what the wheels before it have selected.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;

    public LinkageWheelLayout(Context context) {
        super(context);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        for (WheelView wheel : new WheelView[]{firstWheelView, secondWheelView, thirdWheelView}) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        firstWheelView.setOnValueChangedListener((wheel, oldPosition, position) -> {
            secondWheelView.setData(provider.linkageSecondData(position), 0);
            fillThird(0);
        });
        secondWheelView.setOnValueChangedListener((wheel, oldPosition, position) -> fillThird(0));
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheelView.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        thirdWheelView.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        setDefaultValue(null, null, null);
    }

    /** Selects on each wheel the index that the provider finds for the value, or the first item. */
    public void setDefaultValue(Object firstValue, Object secondValue, Object thirdValue) {
        firstWheelView.setData(provider.provideFirstData(), provider.findFirstIndex(firstValue));
        int first = firstWheelView.getCurrentPosition();
        secondWheelView.setData(provider.linkageSecondData(first), provider.findSecondIndex(first, secondValue));
        fillThird(provider.findThirdIndex(first, secondWheelView.getCurrentPosition(), thirdValue));
    }

    private void fillThird(int position) {
        int first = firstWheelView.getCurrentPosition();
        thirdWheelView.setData(provider.linkageThirdData(first, secondWheelView.getCurrentPosition()), position);
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
