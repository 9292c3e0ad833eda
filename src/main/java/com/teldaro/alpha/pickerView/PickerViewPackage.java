/*
 * Builds one instance of each picker module on the context that the host passes in, and offers no
 * view managers, so JavaScript reaches the pickers only as named modules.
 */
package com.teldaro.alpha.pickerView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The package that a React Native app adds to its packages: it hands the host the four picker modules.
 */
public class PickerViewPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The host registers these modules by getName(), so the four names must be distinct; each
        // call returns new instances that share reactContext.
        return Arrays.asList(
                new PickerViewSingleChoiceModule(reactContext),
                new PickerViewMultipleChoiceModule(reactContext),
                new PickerViewMonthModule(reactContext),
                new PickerViewAddressModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
