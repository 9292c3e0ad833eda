// Stand-in for the wheel-picker library's dialog, which is served only from a repository these machines
// can't reach: a title between 取消 and 确定, above the picker's wheels, built from framework widgets.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WheelDialog<L extends View> extends Dialog {
    protected final L wheelLayout;
    private final TextView titleView;

    protected WheelDialog(Activity activity, L wheelLayout) {
        super(activity);
        this.wheelLayout = wheelLayout;
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button(activity, "取消", view -> dismiss()));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(activity, "确定", view -> {
            onOk();
            dismiss();
        }));
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(bar);
        body.addView(wheelLayout);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(body);
    }

    private static Button button(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Calls the picked listener with the wheels' current values; 确定 dismisses afterwards. */
    protected abstract void onOk();

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Sets the width of the wheels' area, in dp. */
    public void setBodyWidth(int width) {
        float density = getContext().getResources().getDisplayMetrics().density;
        wheelLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (width * density), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public L getWheelLayout() {
        return wheelLayout;
    }
}
