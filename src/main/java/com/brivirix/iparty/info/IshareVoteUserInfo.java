/*
 * A CommonUser extended with the photo a vote was cast on, the vote type and a relationship code,
 * and made Parcelable. Only the ten fields in writeToParcel are parceled: three of its own and
 * seven inherited user fields. The package-private Parcel constructor reads them back in the same
 * order through CREATOR. The accessor overrides read and write the inherited fields directly.
 */
package com.brivirix.iparty.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.app.entities.CommonUser;

/**
 * 片策投票用户信息
 * 
 */
public class IshareVoteUserInfo extends CommonUser implements Parcelable {
    private int photoId; // 投票图片id
    private int voteType; // 投票反对或者赞同
    private int relationship; // 与登录用户关系

    /**
     * relationship sits between userAge and userCity rather than with the other own fields.
     * writeToParcel uses the same interleaving, and both must keep it, or every value after the
     * mismatch is misread.
     */
    IshareVoteUserInfo(Parcel in) {
        photoId = in.readInt();
        voteType = in.readInt();
        userId = in.readInt();
        userHeadUrl = in.readString();
        userName = in.readString();
        userSex = in.readInt();
        userState = in.readString();
        userAge = in.readInt();
        relationship = in.readInt();
        userCity = in.readString();
    }

    public IshareVoteUserInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPhotoId() {
        return photoId;
    }

    public int getRelationship() {
        return relationship;
    }

    /**
     * This and the other overrides below read or assign the inherited field directly instead of
     * calling the CommonUser version.
     */
    @Override
    public int getUserAge() {
        return userAge;
    }

    public String getUserCity() {
        return userCity;
    }

    @Override
    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public int getUserSex() {
        return userSex;
    }

    @Override
    public String getUserState() {
        return userState;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    @Override
    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    @Override
    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    @Override
    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused because no nested Parcelable is written; all ten values are ints or
        // strings.
        dest.writeInt(photoId);
        dest.writeInt(voteType);
        dest.writeInt(userId);
        dest.writeString(userHeadUrl);
        dest.writeString(userName);
        dest.writeInt(userSex);
        dest.writeString(userState);
        dest.writeInt(userAge);
        dest.writeInt(relationship);
        dest.writeString(userCity);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public IshareVoteUserInfo createFromParcel(Parcel in) {
            return new IshareVoteUserInfo(in);
        }

        public IshareVoteUserInfo[] newArray(int size) {
            return new IshareVoteUserInfo[size];
        }
    };
}
