/*
 * Converts Chinese text to toneless lower-case pinyin with pinyin4j through one shared output
 * format, and derives from that the A to Z initial used for letter indexes.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）。用于联系人、城市列表的字母索引、排序和按拼音搜索。
 */
public class PinyinUtils {

	/**
	 * Shared by every call and set up once in the static block below, when the class loads.
	 */
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as the letter v.
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 整个字符串的拼音，小写、无声调、字与字之间不加分隔，如 "张三" 得 "zhangsan"。
	 * 多音字取第一个读音；非汉字原样保留（字母转小写）。null 得空串。
	 */
	public static String toPinyin(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// The character then falls through to the fallback below, as if it had no reading.
				readings = null;
			}
			if (readings != null && readings.length > 0) {
				sb.append(readings[0]);
			} else {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}

	/**
	 * 首字的拼音首字母，大写 "A"~"Z"；首字不是字母或汉字（或文本为空）时为 "#"。
	 */
	public static String getInitial(String text) {
		if (text == null || text.length() == 0) {
			return "#";
		}
		// Only the first character is converted, e.g. "北京" gives "bei" here, whose first letter
		// upper-cased is "B".
		String pinyin = toPinyin(text.substring(0, 1));
		if (pinyin.length() > 0) {
			char first = Character.toUpperCase(pinyin.charAt(0));
			// A digit or symbol passes through toPinyin unchanged and fails this test, giving "#".
			if (first >= 'A' && first <= 'Z') {
				return String.valueOf(first);
			}
		}
		return "#";
	}
}
