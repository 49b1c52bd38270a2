/*
 * Rebuilds a Notice from a Parcel by reading ten values in a fixed order: int, four strings, int,
 * string, then three ints. The writer must use the same order and types; a mismatch shifts values
 * into the wrong setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.app.entities.Notice;

public class NoticeCreator implements Parcelable.Creator<Notice> {
    public Notice createFromParcel(Parcel parcel) {
        Notice notice = new Notice();
        notice.setUserId(parcel.readInt());
        notice.setUserName(parcel.readString());
        notice.setUserHeadUrl(parcel.readString());
        notice.setMessageContent(parcel.readString());
        notice.setMessageTime(parcel.readString());
        notice.setRelationship(parcel.readInt());
        notice.setEventPhotoUrl(parcel.readString());
        notice.setEventId(parcel.readInt());
        notice.setEventType(parcel.readInt());
        notice.setNoticeType(parcel.readInt());
        return notice;
    }

    public Notice[] newArray(int size) {
        return new Notice[size];
    }
}
