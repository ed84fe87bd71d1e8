/*
 * Holds seven string fields that describe an app install tied to an ad, behind plain getters and
 * setters, with value-based equals and hashCode over all seven. equals and hashCode both read the
 * fields through the getters in the same order, so two instances that compare equal always produce
 * the same hash. canEqual keeps equality symmetric if a subclass narrows it. toString joins the
 * seven getter results between decoded label strings.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * Setters accept any value, including null, and nothing is validated; equals, hashCode and
 * toString all treat null as a legal field value.
 */
public class InstallAppData {
    // 状态，
    private String installState;
    // 广告类别 广告形式
    private String adType;

    private String adPlacement;
    // 广告资源位id
    private String adResourceId;

    private String adSource;

    /**
     * Every field, this one included, feeds equals and hashCode, so changing any of them after the
     * object is stored in a HashSet or used as a HashMap key moves its hash and the collection
     * will no longer find it.
     */
    private String filePath;

    private String packageName;


    public String getFilePath() {
        String filePath = this.filePath;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getInstallState() {
        String installState = this.installState;
        for (int i = 0; i < 10; i++) {

        }
        return installState;
    }

    public void setInstallState(String installState) {
        this.installState = installState;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getAdType() {
        String adType = this.adType;
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
        for (int i = 0; i < 10; i++) {

        }
    }

    public String getAdPlacement() {
        String adPlacement = this.adPlacement;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdResourceId() {
        String adResourceId = this.adResourceId;
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return adResourceId;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        for (int i = 0; i < 10; i++) {

        }
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getPackageName() {
        String packageName = this.packageName;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Getters are used instead of raw fields, so toString, equals and hashCode see the same
     * values; a null field shows up as the text null through string concatenation.
     */
    public String toString() {
        return StringDecoder.decode("") + getInstallState() + StringDecoder.decode("") + getAdType() +
                StringDecoder.decode("") + getAdPlacement() + StringDecoder.decode("") + getAdResourceId()+ StringDecoder.decode("") + getAdSource()+ StringDecoder.decode("") +
                getFilePath()+ StringDecoder.decode("") + getPackageName() +StringDecoder.decode("");
    }

    protected boolean canEqual(final Object other) {
        boolean isInstance = other instanceof InstallAppData;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isInstance;
    }

    @Override
    public boolean equals(final Object o) {
        // Same reference is equal at once, without comparing any field.
        if (o == this) return true;
        // instanceof is false for null, so a null argument or any other type gives false.
        if (!(o instanceof InstallAppData)) return false;
        final InstallAppData other = (InstallAppData) o;
        // Asking the other object's canEqual lets a subclass that overrides canEqual refuse a
        // plain instance, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) return false;
        final Object this$installState = this.getInstallState();
        final Object other$installState = other.getInstallState();
        // Null-safe check: two nulls match, null against non-null fails, otherwise String.equals
        // decides; the same pattern repeats for each field and returns false at the first
        // mismatch.
        if (this$installState == null ? other$installState != null : !this$installState.equals(other$installState))
            return false;
        final Object this$adType = this.getAdType();
        final Object other$adType = other.getAdType();
        if (this$adType == null ? other$adType != null : !this$adType.equals(other$adType)) return false;
        final Object this$adPlacement = this.getAdPlacement();
        final Object other$adPlacement = other.getAdPlacement();
        if (this$adPlacement == null ? other$adPlacement != null : !this$adPlacement.equals(other$adPlacement))
            return false;
        final Object this$adResourceId = this.getAdResourceId();
        final Object other$adResourceId = other.getAdResourceId();
        if (this$adResourceId == null ? other$adResourceId != null : !this$adResourceId.equals(other$adResourceId))
            return false;
        final Object this$adSource = this.getAdSource();
        final Object other$adSource = other.getAdSource();
        if (this$adSource == null ? other$adSource != null : !this$adSource.equals(other$adSource)) return false;
        final Object this$filePath = this.getFilePath();
        final Object other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null : !this$filePath.equals(other$filePath)) return false;
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + fieldHash, with 43 used for null; with all
        // fields null the result runs 1, 102, 6061 and on for seven rounds, and int overflow
        // simply wraps.
        final int PRIME = 59;
        int result = 1;
        final Object $installState = this.getInstallState();
        // Field order matters: swapping two values between fields usually changes the hash, while
        // equals compares the fields one to one.
        result = result * PRIME + ($installState == null ? 43 : $installState.hashCode());
        final Object $adType = this.getAdType();
        result = result * PRIME + ($adType == null ? 43 : $adType.hashCode());
        final Object $adPlacement = this.getAdPlacement();
        result = result * PRIME + ($adPlacement == null ? 43 : $adPlacement.hashCode());
        final Object $adResourceId = this.getAdResourceId();
        result = result * PRIME + ($adResourceId == null ? 43 : $adResourceId.hashCode());
        final Object $adSource = this.getAdSource();
        result = result * PRIME + ($adSource == null ? 43 : $adSource.hashCode());
        final Object $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        return result;
    }
}
