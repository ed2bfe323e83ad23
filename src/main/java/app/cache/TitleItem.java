/*
 * Carries one TitleList row and can be written to and rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor use the same field order, and CREATOR calls that
 * constructor.
 */
package app.cache;

import android.os.Parcel;
import android.os.Parcelable;

public class TitleItem implements Parcelable {

    public long uid;
    public long menuId;
    public String title;
    public String des;

    /**
     * uid is not a parameter, so it stays 0 until assigned.
     */
    public TitleItem(long menuId,String title,String des) {
        this.menuId = menuId;
        this.title = title;
        this.des = des;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order uid, menuId, title, des must match the reads in TitleItem(Parcel), or the
        // fields come back swapped.
        parcel.writeLong(uid);
        parcel.writeLong(menuId);
        parcel.writeString(title);
        parcel.writeString(des );

    }

    public static final Creator<TitleItem> CREATOR = new Creator<TitleItem>() {
        @Override
        public TitleItem createFromParcel(Parcel parcel) {
            return new TitleItem(parcel);
        }

        @Override
        public TitleItem[] newArray(int size) {
            return new TitleItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public TitleItem(Parcel in) {
        uid = in.readLong();
        menuId = in.readLong();
        title = in.readString();
        des = in.readString();
    }

}
