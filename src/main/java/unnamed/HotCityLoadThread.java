package unnamed;

import com.brivirix.iparty.iparty.HotCityActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotCityLoadThread extends Thread {
    final HotCityActivity activity;

    public HotCityLoadThread(HotCityActivity activity0) {
        activity = activity0;
    }

    @Override
    public void run() {
        activity.allCities = RegionCodes.listAllCityNames();
        String[] citys = new String[activity.allCities.size()];
        activity.allCities.toArray(citys);
        // Sorts all city names with the activity's comparator before the hot cities are placed in
        // front.
        Arrays.sort(citys, new CityNameComparator(activity));
        activity.allCities = Arrays.asList(citys);

        List<String> newList = new ArrayList<String>();
        // 添加热门城市
        newList.addAll(Arrays.asList(activity.hotCities));
        // 添加所有的城市
        newList.addAll(activity.allCities);
        activity.allCities = newList;
        activity.cityList = activity.allCities;
        // Empty message 0 tells the activity's handler that cityList is ready.
        activity.handler.sendEmptyMessage(0);
    }

}
