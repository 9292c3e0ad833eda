/*
 * Checks each picker module end to end through PickerViewExample's helpers. Each test shows a
 * module with props written as JSON, reads what its dialog displays, presses a button and compares
 * what the callback received. An expected list holds the bar texts 取消, the title and 确定, then one
 * entry per visible wheel with the selected item in brackets, then the callback's argument array.
 * The callback only appends to results, so the order of shows and presses in a test fixes the
 * order of the entries there.
 */
package com.teldaro.alpha.pickerView;

import static com.teldaro.alpha.pickerView.PickerViewExample.call;
import static com.teldaro.alpha.pickerView.PickerViewExample.host;
import static com.teldaro.alpha.pickerView.PickerViewExample.press;
import static com.teldaro.alpha.pickerView.PickerViewExample.show;
import static com.teldaro.alpha.pickerView.PickerViewExample.texts;
import static com.teldaro.alpha.pickerView.PickerViewExample.toMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PickerViewPackageTest {
    /**
     * position 2 selects the third item, 橙子, so pressing 确定 reports index 2.
     */
    private static final String FRUIT = "{title:'水果', list:[{value:'苹果'},{value:'香蕉'},{value:'橙子'}], position:2}";
    /**
     * The %s slot adds an optional third column. position [1,2,0] picks 蓝, L and, when the third
     * column is present, its first item.
     */
    private static final String SIZES = "{title:'规格', list:[[{key:'红'},{key:'蓝'}],[{key:'S'},{key:'M'},{key:'L'}]%s], position:[1,2,0]}";
    /**
     * The start date is fixed at March 2023, and the two %d values fill in the year and month to
     * preselect. The day is 1 in both places and never appears in the result.
     */
    private static final String MONTH = "{startDate:{year:2023,month:3,day:1}, checkDate:{year:%d,month:%d,day:1}}";
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Each call adds Arrays.toString of its argument array, for example "[{visible=false}]" for a
     * single map argument.
     */
    private final Callback callback = args -> results.add(Arrays.toString(args));

    /** What the module's dialog shows, then the callback's map once the button is pressed. */
    private List<String> pick(String module, String props, String button) throws Exception {
        // Each pick builds a new host, so no module instance carries over between picks.
        Dialog dialog = show(host(true).get(module), props, callback);
        List<String> shown = texts(dialog.getWindow().getDecorView());
        press(dialog, button);
        shown.addAll(results);
        return shown;
    }

    @Test
    public void packageHandsTheHostTheFourModulesByTheirJsNames() {
        assertEquals(Set.of("PickerViewSingleChoice", "PickerViewMultipleChoice", "PickerViewMonth", "PickerViewAddress"),
                host(true).keySet());
    }

    @Test
    public void showWithoutActivityOnlyReportsClosedAndHideBeforeShowDoesNothing() throws Exception {
        // hide on a module that never showed a dialog must neither throw nor call back. The
        // assertion below counts only the four callbacks from the show loop.
        for (NativeModule module : host(true).values()) {
            call(module, "hide");
        }
        // With no resumed activity, show must call back at once with visible=false and open no
        // dialog. The same FRUIT props go to all four modules.
        for (NativeModule module : host(false).values()) {
            call(module, "show", toMap(new JSONObject(FRUIT)), callback);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Collections.nCopies(4, "[{visible=false}]"), results);
    }

    @Test
    public void cancelOrHideReportsOnlyThatTheDialogClosed() throws Exception {
        Map<String, NativeModule> modules = host(true);
        String[][] shows = {{"PickerViewSingleChoice", FRUIT}, {"PickerViewMultipleChoice", String.format(SIZES, "")},
                {"PickerViewMonth", String.format(MONTH, 2024, 5)}, {"PickerViewAddress", "{}"}};
        // Each module is closed twice, once with 取消 and once with hide, and each close reports
        // only visible=false, which makes eight results.
        for (String[] module : shows) {
            press(show(modules.get(module[0]), module[1], callback), "取消");
            // This second show uses the same module instance as the first, so a module must be
            // able to show again after a 取消.
            show(modules.get(module[0]), module[1], callback);
            call(modules.get(module[0]), "hide");
        }
        assertEquals(Collections.nCopies(8, "[{visible=false}]"), results);
    }

    @Test
    public void singleChoiceReportsThePickedIndexAndValue() throws Exception {
        // The bar texts come first, then the one wheel; the callback gets the index and the value
        // of the item at position 2.
        assertEquals(Arrays.asList("取消", "水果", "确定", "苹果 香蕉 [橙子]", "[{index=2, value=橙子, visible=false}]"),
                pick("PickerViewSingleChoice", FRUIT, "确定"));
    }

    @Test
    public void singleChoiceWithoutPropsShowsTheDefaultTitleAndHasNothingToPick() throws Exception {
        // With {} as props, the title falls back to 标题, the wheel area shows [], and 确定 reports
        // only visible=false.
        assertEquals(Arrays.asList("取消", "标题", "确定", "[]", "[{visible=false}]"),
                pick("PickerViewSingleChoice", "{}", "确定"));
    }

    @Test
    public void multipleChoiceReportsEachWheel() throws Exception {
        // With the 棉 麻 column present, three wheels show, and list holds one index/value map per
        // wheel in wheel order. The 0 in position selects 棉.
        assertEquals(Arrays.asList("取消", "规格", "确定", "红 [蓝]", "S M [L]", "[棉] 麻",
                        "[{list=[{index=1, value=蓝}, {index=2, value=L}, {index=0, value=棉}], visible=false}]"),
                pick("PickerViewMultipleChoice", String.format(SIZES, ",[{key:'棉'},{key:'麻'}]"), "确定"));
    }

    @Test
    public void multipleChoiceWithTwoColumnsHidesTheThirdWheel() throws Exception {
        // Without a third column, the third wheel is hidden, so texts skips it, list has two
        // entries and the extra 0 in position goes unused.
        assertEquals(Arrays.asList("取消", "规格", "确定", "红 [蓝]", "S M [L]",
                        "[{list=[{index=1, value=蓝}, {index=2, value=L}], visible=false}]"),
                pick("PickerViewMultipleChoice", String.format(SIZES, ""), "确定"));
    }

    @Test
    public void monthReportsTheSelectedYearAndMonth() throws Exception {
        // The year wheel runs from the start year, 2023, to the current year, so the expected text
        // grows with the clock. 2024 is bracketed because checkDate selects it.
        StringBuilder years = new StringBuilder("2023年 [2024年]");
        for (int year = 2025; year <= LocalDate.now().getYear(); year++) {
            years.append(' ').append(year).append('年');
        }
        // A year after the start year shows all twelve months. selectValue is year-month without
        // zero padding, here "2024-5".
        assertEquals(Arrays.asList("取消", "选择年月", "确定", years.toString(), "1月 2月 3月 4月 [5月] 6月 7月 8月 9月 10月 11月 12月",
                        "[{selectValue=2024-5, visible=false}]"),
                pick("PickerViewMonth", String.format(MONTH, 2024, 5), "确定"));
    }

    @Test
    public void monthInTheStartYearBeginsAtTheStartMonth() throws Exception {
        // In the start year, 2023, the month wheel begins at startDate's month 3, so June is the
        // fourth item.
        List<String> shown = pick("PickerViewMonth", String.format(MONTH, 2023, 6), "确定");
        // subList(4, 6) skips the three bar texts and the year wheel, leaving the month wheel and
        // the callback.
        assertEquals(Arrays.asList("3月 4月 5月 [6月] 7月 8月 9月 10月 11月 12月", "[{selectValue=2023-6, visible=false}]"),
                shown.subList(4, 6));
    }

    @Test
    public void addressPreselectsTheNamesAndReportsNamesAndCodes() throws Exception {
        // Each lower wheel lists only the children of the place selected above it. Names and codes
        // come back joined with '-' in province, city, county order.
        assertEquals(Arrays.asList("取消", "请选择地址", "确定", "浙江省 [广东省]", "广州市 [深圳市]", "福田区 [南山区]",
                        "[{addressNameStr=广东省-深圳市-南山区, addressCodeStr=440000-440300-440305, visible=false}]"),
                pick("PickerViewAddress", "{address:['广东省','深圳市','南山区']}", "确定"));
    }

    @Test
    public void addressWithFewerThanThreeNamesPreselectsNothing() throws Exception {
        // Two names are not enough to preselect, so every wheel stays on its first item and 确定
        // reports the first province, city and county.
        List<String> shown = pick("PickerViewAddress", "{address:['广东省','深圳市']}", "确定");
        assertEquals("[{addressNameStr=浙江省-杭州市-上城区, addressCodeStr=330000-330100-330102, visible=false}]",
                shown.get(shown.size() - 1));
    }
}
