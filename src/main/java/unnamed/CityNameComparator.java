/*
 * Orders city names by their pinyin initial only. Names that share an initial compare as equal, so
 * a stable sort keeps them in their input order.
 */
package unnamed;

import com.brivirix.iparty.iparty.HotCityActivity;

import java.util.Comparator;

public class CityNameComparator implements Comparator {
	final HotCityActivity activity;
	public CityNameComparator(HotCityActivity activity){
		this.activity = activity;
	}
	public int compareByPinyin(String lhs, String rhs) {
		return PinyinUtils.getInitial(lhs).compareTo(PinyinUtils.getInitial(rhs));
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByPinyin((String)lhs, (String)rhs);
	}
}
