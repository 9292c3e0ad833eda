/*
 * Drives the picker modules on the JVM the way a React Native host would; PickerViewPackageTest
 * reuses its static helpers. host builds a context, optionally with a resumed activity, and
 * collects the package's modules by name. show and call invoke @ReactMethod methods by reflection,
 * with props converted from JSON by toMap and toArray, and then drain the main looper so that
 * posted UI work runs. texts flattens the dialog's view tree into strings, and press clicks a
 * button found by its text. The calls go in the order host, show, then press or hide, because
 * press needs the dialog that show left in ShadowDialog.
 */
package com.teldaro.alpha.pickerView;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Does a React Native app's part for the modules, under Robolectric (not a test; see the README):
 * shows the picker of -Dmodule with the props of -Dprops, prints what the dialog shows, presses 确定
 * (-Dpress=cancel: 取消; -Dpress=hide: calls hide()) and prints what the callback got.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerViewExample {
    @Test
    public void run() throws Exception {
        // An unknown -Dmodule name gives null from the map, and call then fails with a
        // NullPointerException on getClass().
        NativeModule module = host(true).get(System.getProperty("module", "PickerViewSingleChoice"));
        Dialog dialog = show(module, System.getProperty("props", "{}"),
                args -> System.out.println("callback: " + Arrays.toString(args)));
        // This prints before any press, so it shows the dialog as first laid out, for example [取消,
        // 水果, 确定, 苹果 香蕉 [橙子]] for the tests' fruit props.
        System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        String press = System.getProperty("press", "ok");
        // Any -Dpress value other than hide or cancel presses 确定.
        if (press.equals("hide")) {
            call(module, "hide");
        } else {
            press(dialog, press.equals("cancel") ? "取消" : "确定");
        }
    }

    /** The app's modules by name, from the package, on a resumed AppCompatActivity or on none. */
    static Map<String, NativeModule> host(boolean withActivity) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        if (withActivity) {
            // setup() takes the activity through create, start and resume, so a dialog has a live
            // window to attach to. Without this step, getCurrentActivity() stays null.
            context.onHostResume(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        }
        Map<String, NativeModule> modules = new HashMap<>();
        for (NativeModule module : new PickerViewPackage().createNativeModules(context)) {
            // A repeated name would overwrite the earlier module in this map.
            modules.put(module.getName(), module);
        }
        return modules;
    }

    /** Calls a @ReactMethod by name, as the bridge does, then runs what is due on the main looper. */
    static void call(NativeModule module, String name, Object... args) throws Exception {
        // Methods are matched by name only, so every overload with that name is invoked with the
        // same args. A method without @ReactMethod is skipped, because JavaScript could not call
        // it. If no method matches, nothing happens and no error is raised.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                // invoke throws IllegalArgumentException when args don't fit the parameter types,
                // and it wraps whatever the method throws in InvocationTargetException.
                method.invoke(module, args);
            }
        }
        // This runs everything the module posted to the main thread, such as building and showing
        // the dialog, so the caller sees the effect as soon as this returns.
        shadowOf(getMainLooper()).idle();
    }

    /** Calls show() with the JSON props and returns the dialog, once the posted work has shown it. */
    static Dialog show(NativeModule module, String props, Callback callback) throws Exception {
        call(module, "show", toMap(new JSONObject(props)), callback);
        // Returns the latest dialog shown in this Robolectric run, or null if none was ever shown,
        // as happens when no activity is resumed.
        return ShadowDialog.getLatestDialog();
    }

    static void press(Dialog dialog, String text) {
        ArrayList<View> buttons = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case. If
        // no button matches, get(0) throws IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(buttons, text, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Idling afterwards lets any work posted by the click finish before the caller reads the
        // results.
        shadowOf(getMainLooper()).idle();
    }

    /** The texts that a view shows, in order; a wheel as its items, the selected one in brackets. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden and gone views are skipped together with their subtrees; this is how a hidden
        // third wheel drops out of the list.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // NumberPicker is checked before ViewGroup because it is a ViewGroup, and its children
        // would otherwise be read one by one.
        if (view instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) view;
            // clone() keeps the brackets out of the wheel's own array.
            String[] items = wheel.getDisplayedValues().clone();
            // getValue() is used directly as the array index, which assumes the wheel's minimum is
            // 0. For example, items 苹果 香蕉 橙子 with value 2 give "苹果 香蕉 [橙子]".
            items[wheel.getValue()] = "[" + items[wheel.getValue()] + "]";
            texts.add(String.join(" ", items));
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        // List.remove drops only the first empty string. That is enough, because each recursive
        // call has already cleaned its own list, so at most one empty string can be present here.
        texts.remove("");
        return texts;
    }

    /** A JS object as the bridge hands it to Java. */
    static WritableMap toMap(JSONObject object) throws Exception {
        WritableMap map = Arguments.createMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toArray((JSONArray) value));
            } else if (value instanceof Number) {
                // Numbers are cut to int, so 2.5 would arrive as 2; the tests' props hold only
                // whole numbers.
                map.putInt(key, ((Number) value).intValue());
            } else {
                // Strings, booleans and JSONObject.NULL all arrive as strings, so true becomes
                // "true" and null becomes "null".
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /**
     * The array counterpart of toMap, with the same conversions; for example, [1,2,0] becomes an
     * array of three ints.
     */
    static WritableArray toArray(JSONArray array) throws Exception {
        WritableArray list = Arguments.createArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                list.pushMap(toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                list.pushArray(toArray((JSONArray) value));
            } else if (value instanceof Number) {
                list.pushInt(((Number) value).intValue());
            } else {
                list.pushString(value.toString());
            }
        }
        return list;
    }
}
