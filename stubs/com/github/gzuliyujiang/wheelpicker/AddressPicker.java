// Stand-in for the wheel-picker library's AddressPicker: linked province, city and county wheels, read
// from a JSON asset: [{"name", "code", "cityList": [{"name", "code", "areaList": [{"name", "code"}]}]}].
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends LinkagePicker implements LinkageProvider {
    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
    }

    /** Reads the places from the asset; mode 0, the one written here, shows province, city and county. */
    public void setAddressMode(String assetName, int addressMode) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            JSONArray provinceArray = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                ProvinceEntity provinceEntity = new ProvinceEntity(province.getString("name"), province.getString("code"));
                JSONArray cityArray = province.getJSONArray("cityList");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    CityEntity cityEntity = new CityEntity(city.getString("name"), city.getString("code"));
                    JSONArray countyArray = city.getJSONArray("areaList");
                    for (int k = 0; k < countyArray.length(); k++) {
                        JSONObject county = countyArray.getJSONObject(k);
                        cityEntity.getCountyList().add(new CountyEntity(county.getString("name"), county.getString("code")));
                    }
                    provinceEntity.getCityList().add(cityEntity);
                }
                provinces.add(provinceEntity);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read the address asset " + assetName, e);
        }
        setData(this);
    }

    /** Selects the places by name; a name not found leaves its wheel on the first item. */
    public void setDefaultValue(String province, String city, String county) {
        wheelLayout.setDefaultValue(province, city, county);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    public WheelView getProvinceWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public WheelView getCityWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked(getProvinceWheelView().getCurrentItem(),
                    getCityWheelView().getCurrentItem(), wheelLayout.getThirdWheelView().getCurrentItem());
        }
    }

    /**
     * Fixed true, and addressMode is never read; in the library, the province-city and city-county
     * modes each show only two wheels.
     */
    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return true;
    }

    @Override
    public List<?> provideFirstData() {
        return provinces;
    }

    @Override
    public List<?> linkageSecondData(int firstIndex) {
        return provinces.get(firstIndex).getCityList();
    }

    @Override
    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        return provinces.get(firstIndex).getCityList().get(secondIndex).getCountyList();
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        return indexOfName(provideFirstData(), firstValue);
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        return indexOfName(linkageSecondData(firstIndex), secondValue);
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return indexOfName(linkageThirdData(firstIndex, secondIndex), thirdValue);
    }

    private static int indexOfName(List<?> places, Object name) {
        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
