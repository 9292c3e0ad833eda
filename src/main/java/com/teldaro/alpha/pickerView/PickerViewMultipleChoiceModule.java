/*
 * Exposes a React Native module that shows up to three side-by-side wheels and answers through one
 * JS callback. show flattens a nested list argument into three string lists, one per wheel, and
 * hands them to a LinkagePicker through a provider that returns the same lists whatever row is
 * selected above. Starting rows come from a position array. On a pick, the listener reads each
 * wheel's current row into an array kept in a map shared with the dismiss listener, which invokes
 * the callback.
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
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker field is replaced on every show, so hide acts only on the dialog from the latest
 * call.
 */
public class PickerViewMultipleChoiceModule extends ReactContextBaseJavaModule {
    //声明LinkagePicker为null
    LinkagePicker picker=null;
    public PickerViewMultipleChoiceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @ReactMethod
    public void show(ReadableMap properties, Callback callback) {
        // The host must be an AppCompatActivity, otherwise this cast throws. A null activity
        // passes the cast and is handled next.
        Activity activity = (AppCompatActivity)getCurrentActivity();   //声明activity
        // With no activity JS receives visible false immediately, and no picker is built.
        if(activity==null){  //验证activity是否为null
            WritableMap params = Arguments.createMap();
            params.putBoolean("visible", false);
            callback.invoke(params);
            return ;  //如果activity为空 直接中断返回
        }
        //封装WritableMap对象
        WritableMap params = Arguments.createMap();
        // Picker construction and display are posted to the main thread, so show returns before
        // the dialog exists.
        new Handler(Looper.getMainLooper()).post(
                    () -> {
                        // A fresh picker is built on each call, discarding the previous reference.
                        picker = new LinkagePicker(activity);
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
                        // Unlike list and title, position is read with no hasKey check and no
                        // default. Its entries are only read later, inside the provider's find
                        // methods.
                        ReadableArray position=properties.getArray("position");
                        // Each list gathers the "key" strings of one inner array, and those
                        // strings are what the wheels display.
                        List dataFirst = new ArrayList<>();
                        List dataSecond = new ArrayList<>();
                        List dataThird = new ArrayList<>();
                        // The outer index picks the wheel: list[0] fills the first, list[1] the
                        // second and list[2] the third, while further inner arrays are looped over
                        // and dropped by the default case. For example,
                        // [[{key:"a"},{key:"b"}],[{key:"x"}]] gives first ["a","b"], second ["x"]
                        // and an empty third.
                        for(Integer i=0;i<list.size();i++){
                            ReadableArray listInner=list.getArray(i);
                            for(Integer j=0;j<listInner.size();j++){
                                ReadableMap item=listInner.getMap(j);
                                switch(i){
                                    case 0:
                                        dataFirst.add(item.getString("key"));
                                        break;
                                    case 1:
                                        dataSecond.add(item.getString("key"));
                                        break;
                                    case 2:
                                        dataThird.add(item.getString("key"));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The layout is kept in a local so the pick listener can read each wheel's
                        // current row directly.
                        LinkageWheelLayout wheelLayout = picker.getWheelLayout();
                         //设置picker宽度
                        picker.setBodyWidth(240);
                        //设置title
                        picker.setTitle(title);
                        //设置数据源
                        picker.setData(new LinkageProvider() {
                            // Each provider method ignores the indices it receives and returns the
                            // same list, so the wheels do not cascade: moving the first wheel
                            // never changes the second or third wheel's options.
                            @Override
                            public boolean firstLevelVisible() {
                                return true;
                            }

                            // The third wheel appears only when list carried a non-empty third
                            // inner array.
                            @Override
                            public boolean thirdLevelVisible() {
                            return dataThird.size() > 0;
                            }

                            @Override
                            public List<?> provideFirstData() {
                            return dataFirst;
                            }

                            @Override
                            public List<?> linkageSecondData(int firstIndex) {
                            return dataSecond;
                            }

                            @Override
                            public List<?> linkageThirdData(int firstIndex, int secondIndex) {
                            return dataThird;
                            }

                            // Starting rows ignore the object argument and come straight from
                            // position: position [1,0,2] starts the wheels on rows 1, 0 and 2.
                            @Override
                            public int findFirstIndex(Object obj) {
                            return position.getInt(0);
                            }

                            @Override
                            public int findSecondIndex(int firstIndex, Object obj) {
                            return position.getInt(1);
                            }

                            @Override
                            public int findThirdIndex(int firstIndex, int secondIndex, Object obj) {
                            return position.getInt(2);
                            }
                        });
                        // The dismiss listener is the single point where the callback fires after
                        // showing, and it passes the map the pick listener filled.
                        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                           @Override
                           public void onDismiss(DialogInterface dialog) {
                                // 销毁 AlertDialog 时调用此方法
                                params.putBoolean("visible", false);
                                callback.invoke(params);
                           }
                        });

                        // The picked first, second and third arguments are not used; the values
                        // come from the wheel views instead.
                        picker.setOnLinkagePickedListener(new OnLinkagePickedListener() {
                            @Override
                            public void onLinkagePicked(Object first, Object second, Object third) {
                              // One map is built per wheel, and a wheel whose current item is null
                              // is skipped. The array can then hold fewer than three entries, and
                              // its positions no longer match wheel numbers. For example, with
                              // only the first and second wheels filled the result is
                              // [{index:1,value:"b"},{index:0,value:"x"}].
                              WritableArray old = Arguments.createArray();
                              WritableMap olditem1 = Arguments.createMap();
                              WritableMap olditem2 = Arguments.createMap();
                              WritableMap olditem3 = Arguments.createMap();
                              if (wheelLayout.getFirstWheelView().getCurrentItem() !=null) {
                                  olditem1.putInt("index",wheelLayout.getFirstWheelView().getCurrentPosition());
                                  olditem1.putString("value", wheelLayout.getFirstWheelView().getCurrentItem());
                                  old.pushMap(olditem1);
                              }
                              if (wheelLayout.getSecondWheelView().getCurrentItem() !=null) {
                                  olditem2.putInt("index",wheelLayout.getSecondWheelView().getCurrentPosition());
                                  olditem2.putString("value", wheelLayout.getSecondWheelView().getCurrentItem());
                                  old.pushMap(olditem2);
                              }
                              if (wheelLayout.getThirdWheelView().getCurrentItem() !=null) {
                                  olditem3.putInt("index",wheelLayout.getThirdWheelView().getCurrentPosition());
                                  olditem3.putString("value", wheelLayout.getThirdWheelView().getCurrentItem());
                                  old.pushMap(olditem3);
                              }
                              // Each pick overwrites the "list" entry, so the callback carries the
                              // last selection recorded before dismissal.
                              params.putArray("list",old);
                                
                            }
                        });
                        
                        // The dialog is shown only after the data provider and both listeners are
                        // attached.
                        picker.show();
                    }
        );
    }

    /**
     * Posted to the main looper, so it runs after any queued show. When no picker exists yet,
     * nothing is dismissed.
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
        return "PickerViewMultipleChoice"; //对应js代码的模块名
    }
}
