package unnamed;

import com.brivirix.iparty.info.ContactsInfo;

import java.util.Comparator;

/**
 * Orders contacts by the initial of their name ("#" before "A" to "Z", as the letter index
 * expects), then by the full pinyin of the name.
 */
public class ContactNameComparator implements Comparator<ContactsInfo> {

	@Override
	public int compare(ContactsInfo lhs, ContactsInfo rhs) {
		int byInitial = PinyinUtils.getInitial(lhs.getUserName()).compareTo(
				PinyinUtils.getInitial(rhs.getUserName()));
		if (byInitial != 0) {
			return byInitial;
		}
		return PinyinUtils.toPinyin(lhs.getUserName()).compareTo(
				PinyinUtils.toPinyin(rhs.getUserName()));
	}
}
