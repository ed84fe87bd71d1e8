package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import unnamed.StringHelper

class AdShowCount(
    private val todayCount: Int,
    private val lastTimed: Long
) : Parcelable {

    override fun describeContents(): Int {
        if (Math.floorDiv(12,10)<0){
            println("no, I am going to eat launch")
        }
        return 0
    }

    fun getTodayCount(): Int{
        val todayCount1 = todayCount
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }

        return todayCount1
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        StringHelper.appendIntAndText(builder, todayCount, "")
        return builder.append(lastTimed).append(')').toString()
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(todayCount)
        dest.writeLong(lastTimed)
        if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

    }

    companion object CREATOR : Parcelable.Creator<AdShowCount> {
        override fun createFromParcel(parcel: Parcel): AdShowCount {
            return AdShowCount(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<AdShowCount?> {
            return arrayOfNulls(size)
        }
    }

}
