/*
 * Exposes a React Native module that shows a year-month wheel dialog and answers through one JS
 * callback. show configures a DatePicker on the main thread, with a range from the caller's start
 * date up to today and an initial selection from the caller's check date, and keeps it in a field
 * for hide. The pick listener records the choice in a map shared with the dismiss listener, which
 * sends that map to JS.
 */
package com.teldaro.alpha.pickerView;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/**
 * The picker field holds the dialog from the latest show call, and later calls replace it, so hide
 * dismisses only the newest one.
 */
public class PickerViewMonthModule extends ReactContextBaseJavaModule {
    //声明DatePicker为null
    DatePicker picker=null;
    public PickerViewMonthModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @ReactMethod
    public void show(ReadableMap properties, Callback callback) {
        // The cast requires an AppCompatActivity host. Any other activity type throws here, while
        // null passes the cast and is handled below.
        Activity activity = (AppCompatActivity)getCurrentActivity();   //声明activity
        // Without an activity no dialog can be shown, so JS is told visible false right away.
        if(activity==null){  //验证activity是否为null
            WritableMap params = Arguments.createMap();
            params.putBoolean("visible", false);
            callback.invoke(params);
            return ;  //如果activity为空 直接中断返回
        }
        //封装WritableMap对象
        WritableMap params = Arguments.createMap();
        // Dialog creation is moved to the main thread, and show returns before the picker is
        // visible.
        new Handler(Looper.getMainLooper()).post(
                    () -> {
                        picker = new DatePicker(activity);
                        //设置picker宽度
                        picker.setBodyWidth(240);
                        //设置title
                        picker.setTitle("选择年月");
                        DateWheelLayout wheelLayout = picker.getWheelLayout();
                        //年月模式
                        wheelLayout.setDateMode(1);
                        wheelLayout.setDateLabel("", "", "日");
                        wheelLayout.setDateFormatter(new UnitDateFormatter());
                        // Neither map is checked with hasKey and neither has a default, unlike the
                        // optional keys in the other pickers, so JS must send both, each with int
                        // year, month and day keys.
                        ReadableMap startDate = properties.getMap("startDate");
                        ReadableMap checkDate = properties.getMap("checkDate");
                        // The arguments are start, end and selected value. The end is always
                        // today, so a checkDate after today or before startDate falls outside the
                        // range.
                        wheelLayout.setRange(
                              DateEntity.target(startDate.getInt("year"),
                               startDate.getInt("month"),
                               startDate.getInt("day")),//开始年月日
                              DateEntity.today(),//结束于今天
                              DateEntity.target(checkDate.getInt("year"),
                               checkDate.getInt("month"),
                               checkDate.getInt("day"))  //选中的年月日
                        );
                        wheelLayout.setCurtainEnabled(true);
                         // 解除联动重置
                        picker.getWheelLayout().setResetWhenLinkage(false);
                        // The callback fires only on dismissal, and it carries selectValue only if
                        // a pick was recorded first.
                        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                               // 销毁 AlertDialog 时调用此方法
                                params.putBoolean("visible", false);
                                callback.invoke(params);
                            }
                        });

                        // The day argument is dropped and the month is not zero-padded, so year Y
                        // with month 3 gives "Y-3".
                        picker.setOnDatePickedListener(new OnDatePickedListener() {
                            @Override
                            public void onDatePicked(int year, int month, int day) {
                                String selectValue = String.valueOf(year) +"-"+ month; //选中的选项
                                params.putString("selectValue", selectValue);
                            }
                        });
                        // The dialog is shown only after its range and both listeners are set.
                        picker.show();
                    }
        );
    }

    /**
     * This runs on the main looper after any queued show, and it does nothing while no picker has
     * been created.
     */
    @ReactMethod
    public void hide(){
        new Handler(Looper.getMainLooper()).post(() -> {
            if(null!=picker){
                picker.dismiss(); //关闭DatePicker
            }
        });
    }

    @Override
    public String getName() {
        return "PickerViewMonth"; //对应js代码的模块名
    }
}
