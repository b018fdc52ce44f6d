// Stand-in for AndroidPicker's AddressPicker (the 1.1.x form with nested Province/City/County,
// cn.qqtheme.framework, not served): three linked wheels over the provinces it is given. The field
// names are those of assets/city.json: [{areaId, areaName, cities: [{areaId, areaName,
// counties: [{areaId, areaName}]}]}].
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private Province province;
    private City city;
    private County county;
    private OnAddressPickListener listener;

    public static class Area {
        String areaId;
        String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }

    public static class Province extends Area {
        ArrayList<City> cities = new ArrayList<>();

        public ArrayList<City> getCities() {
            return cities;
        }
    }

    public static class City extends Area {
        ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() {
            return counties;
        }
    }

    public static class County extends Area {
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** The wheels start at the first name that contains each text ("" matches the first). */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        final WheelView[] wheels = new WheelView[3];
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(activity);
            wheels[i].setTextSize(textSize);
            wheels[i].setTextColor(textColorNormal, textColorFocus);
            wheels[i].setLineVisible(lineVisible);
            wheels[i].setLineColor(lineColor);
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[2].setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                county = city.counties.get(selectedIndex);
            }
        });
        wheels[1].setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                city = province.cities.get(selectedIndex);
                county = null;
                wheels[2].setItems(names(city.counties), isUserScroll ? 0 : find(city.counties, selectedCounty));
            }
        });
        wheels[0].setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                province = provinces.get(selectedIndex);
                city = null;
                county = null;
                wheels[1].setItems(names(province.cities), isUserScroll ? 0 : find(province.cities, selectedCity));
            }
        });
        wheels[0].setItems(names(provinces), find(provinces, selectedProvince));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) listener.onAddressPicked(province, city, county);
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area a : areas) names.add(a.areaName);
        return names;
    }

    private static int find(List<? extends Area> areas, String text) {
        for (int i = 0; i < areas.size(); i++) if (areas.get(i).areaName.contains(text)) return i;
        return 0;
    }
}
