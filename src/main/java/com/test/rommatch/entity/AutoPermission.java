package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission that the ROM guide can open or fix: its type (the permission id, e.g. 1 floating
 * window, 31 ringtone), its title and icon, and its state in the guide.
 */
public class AutoPermission implements Parcelable {

    private int type;
    private String title;
    private int iconRes;
    private int state;

    public AutoPermission() {
    }

    public AutoPermission(int type) {
        this.type = type;
    }

    protected AutoPermission(Parcel in) {
        type = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        state = in.readInt();
    }

    /** The permission id: its type. */
    public int getId() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The name shown for the permission: its title. */
    public String getLabel() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
