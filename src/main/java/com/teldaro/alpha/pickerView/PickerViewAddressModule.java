/*
 * Exposes a React Native module that shows an address wheel dialog and answers through one JS
 * callback. show builds an AddressPicker from a bundled JSON data source on the main thread,
 * optionally presets it from an address array, and keeps it in a field so hide can dismiss it
 * later. The pick and dismiss listeners share one result map: the pick listener only writes names
 * and codes into it, and the dismiss listener invokes the callback. The callback therefore carries
 * the visible flag plus whatever selection was recorded before the dialog closed.
 */
package com.teldaro.alpha.pickerView;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * The picker field holds the dialog from the latest show call; each call overwrites it, so hide
 * only reaches the most recent picker.
 */
public class PickerViewAddressModule extends ReactContextBaseJavaModule {
    //声明AddressPicker为null
    AddressPicker picker=null;
    public PickerViewAddressModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @ReactMethod
    public void show(ReadableMap properties, Callback callback) {
        // The host activity must be an AppCompatActivity, because any other non-null activity
        // makes this cast throw ClassCastException before the null check runs.
        Activity activity = (AppCompatActivity)getCurrentActivity();   //声明activity
        // With no activity there is nothing to attach a dialog to, so JS gets visible false at
        // once and no picker is built.
        if(activity==null){  //验证activity是否为null
            WritableMap params = Arguments.createMap();
            params.putBoolean("visible", false);
            callback.invoke(params);
            return ;  //如果activity为空 直接中断返回
        }
        //封装WritableMap对象
        WritableMap params = Arguments.createMap();
        // React methods run off the UI thread, while dialogs must be built and shown on it, so the
        // work is posted to the main looper and show returns before the dialog appears.
        new Handler(Looper.getMainLooper()).post(
                    () -> {
                        picker = new AddressPicker(activity);
                        ReadableArray addressArray;  //创建addressArray对象
                        if(properties.hasKey("address")){ //如果传参properties中存在address
                            addressArray = properties.getArray("address"); //获取address的值 给到addressArray
                        }else{ //如果传参properties中不存在address
                            addressArray = Arguments.createArray();  //将address初始为空数组
                        }
                        Log.d("addressArray",addressArray.toString());
                        // The size check keeps getString(0) from failing on an empty array; this
                        // block only logs.
                        if(addressArray.size()>0){
                            Log.d("first",addressArray.getString(0));
                        }
                        //设置picker宽度
                        picker.setBodyWidth(240);
                        //设置地址数据源
                        picker.setAddressMode("address.json", 0);
                        //设置title
                        picker.setTitle("请选择地址");
                        //省市区都传入时才设置默认选中项
                        if(addressArray.size()>=3){
                            // Entries are read by position, so the order must be province, city,
                            // district; for example, a two-entry array skips this block and no
                            // wheel is preset.
                            String province = addressArray.getString(0);
                            String city = addressArray.getString(1);
                            String district = addressArray.getString(2);
                            //设置默认选中项
                            picker.setDefaultValue(province, city, district);
                        }

                        // Only this listener invokes the callback once the dialog is up, and it
                        // sends the same map the pick listener fills.
                        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // 销毁 AlertDialog 时调用此方法
                                params.putBoolean("visible", false);
                                callback.invoke(params);
                            }
                        });
                        // Names and codes are joined in wheel order with hyphens, for example
                        // names P, C and D give "P-C-D". They are only stored here and reach JS
                        // when the dismiss listener fires.
                        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                            @Override
                            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                                String addressNameStr = province.getName() + "-" + city.getName() + "-" + county.getName();
                                String addressCodeStr = province.getCode() + "-" + city.getCode() + "-" + county.getCode();
                                params.putString("addressNameStr", addressNameStr);
                                params.putString("addressCodeStr", addressCodeStr);

                            }
                        });

                        // 设置第一个 WheelView 的幕布圆角
                        picker.getProvinceWheelView().setCurtainCorner(2);

                        // 设置第二个 WheelView 的幕布圆角
                        picker.getCityWheelView().setCurtainCorner(3);
                        // The dialog is shown after every setting and listener is attached, so no
                        // pick or dismiss can happen without them.
                        picker.show();
                    }
        );
    }

    /**
     * The dismiss is posted to the same main looper as show, so it runs after any show already
     * queued. If show has never run, picker is null and nothing happens.
     */
    @ReactMethod
    public void hide(){
        new Handler(Looper.getMainLooper()).post(() -> {
            if(null!=picker){
                picker.dismiss(); //关闭AddressPicker
            }
        });
    }

    @Override
    public String getName() {
        return "PickerViewAddress"; //对应js代码的模块名
    }
}
