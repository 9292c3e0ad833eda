/*
 * Exposes a React Native module that shows a single wheel of options and answers through one JS
 * callback. show builds the rows from the value fields of the list argument, applies an optional
 * title and starting row, and keeps the picker in a field for hide. The pick listener stores the
 * chosen index and re-reads its value from the original list into a map. The dismiss listener then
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
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker field is overwritten by every show, so hide only closes the latest dialog.
 */
public class PickerViewSingleChoiceModule extends ReactContextBaseJavaModule {
    //声明OptionPicker为null
    OptionPicker picker=null;
    public PickerViewSingleChoiceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @ReactMethod
    public void show(ReadableMap properties, Callback callback) {
        // The cast requires an AppCompatActivity host, so any other activity type throws here,
        // while null is caught by the next check.
        Activity activity = (AppCompatActivity)getCurrentActivity();   //声明activity
        // With no activity JS receives visible false at once, and the picker is never created.
        if(activity==null){  //验证activity是否为null
            WritableMap params = Arguments.createMap();
            params.putBoolean("visible", false);
            callback.invoke(params);
            return ;  //如果activity为空 直接中断返回
        }
        //封装WritableMap对象
        WritableMap params = Arguments.createMap();
        // All dialog work runs on the main thread, and show itself returns before the picker
        // appears.
        new Handler(Looper.getMainLooper()).post(
                    () -> {
                        picker = new OptionPicker(activity);

                        ReadableArray list;  //创建list对象
                        if(properties.hasKey("list")){ //如果传参properties中存在list
                            list = properties.getArray("list"); //获取list的值 给到list
                        }else{ //如果传参properties中不存在list
                            list = Arguments.createArray();  //将list初始为空数组
                        }
                        String title;
                        if(properties.hasKey("title")){ //如果传参properties中存在title
                            title=properties.getString("title"); //获取title的值 给到title
                        }else{ //如果传参properties中不存在title
                            title="标题";  //将title初始为 标题
                        }
                        // Without a position the first row is preselected.
                        Integer position;
                        if(properties.hasKey("position")){ //如果传参properties中存在position
                            position=properties.getInt("position"); //获取position的值 给到position
                        }else{ //如果传参properties中不存在position
                            position=0;  //将position初始为 0
                        }
                        // Only each item's "value" string becomes a row, and other keys are
                        // ignored. For example, [{value:"A"},{value:"B"}] gives rows A and B.
                        List<String> dataList = new ArrayList<>();
                        for(Integer i=0;i<list.size();i++){
                            ReadableMap item=list.getMap(i);
                            dataList.add(item.getString("value"));
                        }
                        //设置picker宽度
                        picker.setBodyWidth(240);
                        //设置title
                        picker.setTitle(title);
                        //设置默认选中
                        picker.setDefaultPosition(position);
                        picker.setData(dataList);

                        // The callback fires here only, carrying index and value only when a pick
                        // was recorded before dismissal.
                        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                             @Override
                             public void onDismiss(DialogInterface dialog) {
                                // 销毁 AlertDialog 时调用此方法
                                params.putBoolean("visible", false);
                                callback.invoke(params);
                             }
                        });

                        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                            @Override
                            public void onOptionPicked(int position, Object item) {
                                // Here position is the listener's parameter, which hides the
                                // starting position above. It is sent as a string, so row 2 gives
                                // "2".
                                String index = String.valueOf(position); // 选中的位置
                                params.putString("index", index);
                                
                                // The value is looked up again in the JS list by row. This matches
                                // the displayed text because dataList was built from list in the
                                // same order.
                                ReadableMap item1=list.getMap(position);
                                String value = item1.getString("value"); //选中的选项
                                params.putString("value", value);
                                
                            }
                        });
                        
                        // The picker is shown after its data, default row and both listeners are
                        // set.
                        picker.show();
                    }
        );
    }

    /**
     * This runs on the main looper after any queued show, and it does nothing when no picker has
     * been created.
     */
    @ReactMethod
    public void hide(){
        new Handler(Looper.getMainLooper()).post(() -> {
            if(null!=picker){
                picker.dismiss(); //关闭选择器
            }
        });
    }

    @Override
    public String getName() {
        return "PickerViewSingleChoice"; //对应js代码的模块名
    }
}
