/*
 * Parcelable creator for CommonUser: a single object is rebuilt by CommonUser's Parcel
 * constructor, and an array comes back with the requested length, holding only nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.app.entities.CommonUser;

public class CommonUserCreator implements Parcelable.Creator<CommonUser> {
    @Override
    public CommonUser createFromParcel(Parcel in) {
        return new CommonUser(in);
    }

    @Override
    public CommonUser[] newArray(int size) {
        return new CommonUser[size];
    }
}
