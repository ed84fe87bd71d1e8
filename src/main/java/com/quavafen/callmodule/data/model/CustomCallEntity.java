/*
 * Stores one custom call-screen setup as an ObjectBox entity that can also travel as a Parcel. It
 * pairs an int resource value with a String path for each of the accept, reject and center slots,
 * alongside numeric way, button and type codes. The shown code only stores these values and gives
 * them no further meaning. writeToParcel and the Parcel constructor copy all eleven fields in one
 * fixed order, so the two must be edited together.
 */
package com.quavafen.callmodule.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CustomCallEntity implements Parcelable {

    /**
     * ObjectBox primary key. It stays 0 until the entity has been stored and the store assigns an
     * id.
     */
    @Id
    private long id;
    private int acceptWay;
    private int acceptRes;
    private int rejectRes;
    private String acceptPath;
    private String rejectPath;
    private int wayId;
    private int btnId;
    private int centerRes;//中间资源
    private String centerPath; //中间资源路径
    private int type;

    public String getAcceptPath() {
        return acceptPath;
    }

    public int getAcceptRes() {
        return acceptRes;
    }

    public int getAcceptWay() {
        return acceptWay;
    }

    public int getBtnId() {
        return btnId;
    }

    public String getCenterPath() {
        return centerPath;
    }

    public int getCenterRes() {
        return centerRes;
    }

    public long getId() {
        return id;
    }

    public String getRejectPath() {
        return rejectPath;
    }

    public int getRejectRes() {
        return rejectRes;
    }

    public int getType() {
        return type;
    }

    public int getWayId() {
        return wayId;
    }

    public void setAcceptPath(String acceptPath) {
        this.acceptPath = acceptPath;
    }

    public void setAcceptRes(int acceptRes) {
        this.acceptRes = acceptRes;
    }

    public void setAcceptWay(int acceptWay) {
        this.acceptWay = acceptWay;
    }

    public void setBtnId(int btnId) {
        this.btnId = btnId;
    }

    public void setCenterPath(String centerPath) {
        this.centerPath = centerPath;
    }

    public void setCenterRes(int centerRes) {
        this.centerRes = centerRes;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRejectPath(String rejectPath) {
        this.rejectPath = rejectPath;
    }

    public void setRejectRes(int rejectRes) {
        this.rejectRes = rejectRes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWayId(int wayId) {
        this.wayId = wayId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this order: id, acceptWay, acceptRes, rejectRes, acceptPath, rejectPath,
        // wayId, btnId, centerRes, centerPath, type. Reordering only here would make the
        // constructor give each later field the bytes of another.
        dest.writeLong(this.id);
        dest.writeInt(this.acceptWay);
        dest.writeInt(this.acceptRes);
        dest.writeInt(this.rejectRes);
        dest.writeString(this.acceptPath);
        dest.writeString(this.rejectPath);
        dest.writeInt(this.wayId);
        dest.writeInt(this.btnId);
        dest.writeInt(this.centerRes);
        dest.writeString(this.centerPath);
        dest.writeInt(this.type);
    }

    /**
     * Gives every int field and the id 0, and leaves all three path strings null.
     */
    public CustomCallEntity() {
    }

    /**
     * Reads one long, three ints, two strings, two ints, one int, one string and one int,
     * mirroring writeToParcel exactly.
     */
    protected CustomCallEntity(Parcel in) {
        this.id = in.readLong();
        this.acceptWay = in.readInt();
        this.acceptRes = in.readInt();
        this.rejectRes = in.readInt();
        this.acceptPath = in.readString();
        this.rejectPath = in.readString();
        this.wayId = in.readInt();
        this.btnId = in.readInt();
        this.centerRes = in.readInt();
        this.centerPath = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, which must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<CustomCallEntity> CREATOR = new Parcelable.Creator<CustomCallEntity>() {
        @Override
        public CustomCallEntity createFromParcel(Parcel source) {
            return new CustomCallEntity(source);
        }

        @Override
        public CustomCallEntity[] newArray(int size) {
            return new CustomCallEntity[size];
        }
    };
}
