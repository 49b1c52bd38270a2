/*
 * Builds the city picker's list on a worker thread and then signals the activity's handler with an
 * empty message 0. The list holds the hot cities first, followed by all city names sorted with
 * CityNameComparator.
 */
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
        HotCityActivity.setAllCities(activity, RegionCodes.listAllCityNames());
        // Copying the names to an array lets Arrays.sort reorder them. Arrays.asList then wraps
        // that same array as a fixed-size list.
        String[] citys = new String[HotCityActivity.getAllCities(activity).size()];
        HotCityActivity.getAllCities(activity).toArray(citys);
        Arrays.sort(citys, new CityNameComparator(activity));
        HotCityActivity.setAllCities(activity, Arrays.asList(citys));

        // A fresh ArrayList is used here because the list from Arrays.asList cannot grow.
        List<String> newList = new ArrayList<String>();
        // 添加热门城市
        newList.addAll(Arrays.asList(HotCityActivity.getHotCities(activity)));
        // 添加所有的城市
        newList.addAll(HotCityActivity.getAllCities(activity));
        HotCityActivity.setAllCities(activity, newList);
        HotCityActivity.setCityList(activity, HotCityActivity.getAllCities(activity));
        HotCityActivity.getHandler(activity).sendEmptyMessage(0);
    }

}
