/*
 * Carries the phone number and a time value of a call that has ended, and lets Android pass that
 * pair between components as a Parcel. writeToParcel and the Parcel constructor move the two
 * fields in one fixed order: number first, then time.
 */
package com.quavafen.callmodule.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallEndedData implements Parcelable {
    private String phoneNumber; //电话号码
    private long callTime;

    public CallEndedData(String phoneNumber, long callTime) {
        this.phoneNumber = phoneNumber;
        this.callTime = callTime;
    }

    public long getCallTime() {
        return callTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. If a field is added
        // or moved on one side only, every field after it is misread.
        dest.writeString(this.phoneNumber);
        dest.writeLong(this.callTime);
    }

    /**
     * Leaves phoneNumber null and callTime 0 until the setters are called.
     */
    public CallEndedData() {
    }

    protected CallEndedData(Parcel in) {
        this.phoneNumber = in.readString();
        this.callTime = in.readLong();
    }

    public static final Parcelable.Creator<CallEndedData> CREATOR = new Parcelable.Creator<CallEndedData>() {
        @Override
        public CallEndedData createFromParcel(Parcel source) {
            return new CallEndedData(source);
        }

        @Override
        public CallEndedData[] newArray(int size) {
            return new CallEndedData[size];
        }
    };
}
