/*
 * Rebuilds an IMessage from a Parcel by reading eight values in a fixed order: int, string, int,
 * string, int, string, int, int. Whatever writes these parcels must use the same order and types,
 * or values shift into the wrong setters.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirix.iparty.app.entities.IMessage;

public class IMessageCreator implements Parcelable.Creator<IMessage> {
    public IMessage createFromParcel(Parcel parcel) {
        IMessage message = new IMessage();
        message.setState(parcel.readInt());
        message.setContent(parcel.readString());
        message.setContentType(parcel.readInt());
        message.setTime(parcel.readString());
        message.setVoiceTime(parcel.readInt());
        message.setWithUser(parcel.readString());
        message.setIsCome(parcel.readInt());
        message.setNeedTime(parcel.readInt());
        return message;
    }

    @Override
    public IMessage[] newArray(int i) {
        return new IMessage[i];
    }
}
