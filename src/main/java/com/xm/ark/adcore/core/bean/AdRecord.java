/*
 * Mutable value object for one ad record: scene id, scene title, price, position id and timestamp.
 * equals and hashCode use all five fields, so two records match only when every field matches, and
 * toString writes them in a fixed order.
 */
package com.xm.ark.adcore.core.bean;

import com.quavafen.callshow.StringDecoder;

public class AdRecord {

    private  String sceneId;

    private  String sceneTitle;

    private  double price;

    private  String posId;

    private  long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Because the check uses instanceof, a subclass instance can equal an AdRecord. The two
     * primitive fields are compared first, then the three strings.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdRecord)) return false;
        final AdRecord other = (AdRecord) o;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ. This
        // stays consistent with hashCode, which uses doubleToLongBits.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$sceneId = this.getSceneId();
        final Object other$sceneId = other.getSceneId();
        // This comparison handles null: two nulls are equal, and null against a non-null is not.
        if (this$sceneId == null ? other$sceneId != null : !this$sceneId.equals(other$sceneId))
            return false;
        final Object this$sceneTitle = this.getSceneTitle();
        final Object other$sceneTitle = other.getSceneTitle();
        if (this$sceneTitle == null ? other$sceneTitle != null : !this$sceneTitle.equals(other$sceneTitle))
            return false;
        final Object this$posId = this.getPosId();
        final Object other$posId = other.getPosId();
        if (this$posId == null ? other$posId != null : !this$posId.equals(other$posId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is mixed into the result in the same order that equals checks them,
        // multiplying by 59 at every step.
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        // Folds the 64-bit pattern into an int by XOR-ing its high and low halves. For example,
        // price 1.0 has bits 0x3FF0000000000000, which fold to 0x3FF00000, so the result becomes
        // 59 + 0x3FF00000.
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        // The same fold applies to the timestamp. A value of 5 has a high half of 0, so it adds 5
        // after the multiply.
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $sceneId = this.getSceneId();
        // A null string field adds the fixed 43 instead of calling hashCode.
        result = result * PRIME + ($sceneId == null ? 43 : $sceneId.hashCode());
        final Object $sceneTitle = this.getSceneTitle();
        result = result * PRIME + ($sceneTitle == null ? 43 : $sceneTitle.hashCode());
        final Object $posId = this.getPosId();
        result = result * PRIME + ($posId == null ? 43 : $posId.hashCode());
        return result;
    }

    public double getPrice() {
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public long getTimestamp() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timestamp;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public String getSceneTitle() {
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sceneTitle;
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getPosId() {
        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getSceneId() {
        for (int i = 0; i < 10; i++) {
        }
        return sceneId;
    }

    @Override
    public String toString() {
        // Field values appear in the order sceneId, sceneTitle, price, posId, timestamp. Each is
        // preceded by a decoded literal, and one more literal ends the text. A null field is
        // written as "null".
        return StringDecoder.decode("") + getSceneId() + StringDecoder.decode("") + getSceneTitle() + StringDecoder.decode("") + getPrice()
                + StringDecoder.decode("") + getPosId() + StringDecoder.decode("") + getTimestamp()
                + StringDecoder.decode("");
    }


}
