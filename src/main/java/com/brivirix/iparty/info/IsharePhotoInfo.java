/*
 * A PhotoInfo extended with approval and disapproval counts and made Parcelable. It writes its own
 * two counters together with the inherited id, url, link and title in one fixed order, and reads
 * them back in that same order.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

public class IsharePhotoInfo extends PhotoInfo implements Parcelable {
    private int chooseYesNum; // 赞同人数
    private int chooseNoNum; // 反对人数

    /**
     * Package-private, so code outside this package rebuilds instances through CREATOR. Read order
     * must stay photoId, photoUrl, the two counts, linkUrl, photoTitle, as writeToParcel writes
     * them.
     */
    IsharePhotoInfo(Parcel in) {
        photoId = in.readInt();
        photoUrl = in.readString();
        chooseYesNum = in.readInt();
        chooseNoNum = in.readInt();
        linkUrl = in.readString();
        photoTitle = in.readString();
    }

    public IsharePhotoInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChooseNoNum() {
        return chooseNoNum;
    }

    public int getChooseYesNum() {
        return chooseYesNum;
    }

    public void setChooseNoNum(int chooseNoNum) {
        this.chooseNoNum = chooseNoNum;
    }

    public void setChooseYesNum(int chooseYesNum) {
        this.chooseYesNum = chooseYesNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoId);
        dest.writeString(photoUrl);
        dest.writeInt(chooseYesNum);
        dest.writeInt(chooseNoNum);
        dest.writeString(linkUrl);
        dest.writeString(photoTitle);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public IsharePhotoInfo createFromParcel(Parcel in) {
            return new IsharePhotoInfo(in);
        }

        public IsharePhotoInfo[] newArray(int size) {
            return new IsharePhotoInfo[size];
        }
    };
}
