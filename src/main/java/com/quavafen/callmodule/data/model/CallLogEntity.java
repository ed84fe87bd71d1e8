/*
 * Holds one call-log row as an ObjectBox entity and is also Parcelable, so a row can be handed
 * between Android components. CallLogEntityCursor.put reads every field through these getters and
 * writes the assigned id back with setId. writeToParcel and the Parcel constructor copy all seven
 * fields in the same fixed order.
 */
package com.quavafen.callmodule.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CallLogEntity implements Parcelable {
    /**
     * ObjectBox primary key. A value of 0 marks an entity not yet stored; put replaces it with the
     * assigned id.
     */
    @Id
    private long id;

    private String name;

    private String number;

    private long date;

    private long time;

    private int type;

    private long callId;

    public long getCallId() {
        return callId;
    }

    public long getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id, name, number, date, time, type, callId. The Parcel constructor reads in
        // exactly this order, so the two must always change together.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeLong(this.date);
        dest.writeLong(this.time);
        dest.writeInt(this.type);
        dest.writeLong(this.callId);
    }

    /**
     * Leaves id at 0, both strings null and the numbers at 0. Fields are then filled through the
     * setters.
     */
    public CallLogEntity() {

    }

    /**
     * Each read must use the same type and position as the matching write in writeToParcel.
     */
    protected CallLogEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.number = in.readString();
        this.date = in.readLong();
        this.time = in.readLong();
        this.type = in.readInt();
        this.callId = in.readLong();
    }

    public static final Parcelable.Creator<CallLogEntity> CREATOR = new Parcelable.Creator<CallLogEntity>() {
        @Override
        public CallLogEntity createFromParcel(Parcel source) {
            return new CallLogEntity(source);
        }

        @Override
        public CallLogEntity[] newArray(int size) {
            return new CallLogEntity[size];
        }
    };
}
