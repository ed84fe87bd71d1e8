package com.xm.ark.adcore.core.launch.strategy.data;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;

public class CommonAdDownloadInfo implements Serializable {
 private String downloadUrl;
 private String appName;
 private String packageName;
 private boolean needNotify;
 private boolean isMarketDownload;
 private String marketOption;
 protected boolean canEqual(final Object other) {
      boolean result = other instanceof CommonAdDownloadInfo;if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}return result;
     }public CommonAdDownloadInfo() {
 }public String getAppName() {
 String appName = this.appName;for (int i = 0; i < 10; i++) {}return appName;
     }public String getDownloadUrl() {
 String downloadUrl = this.downloadUrl;if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}return downloadUrl;
     }public String getMarketOption() {
 String marketOption = this.marketOption;if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}return marketOption;
     }public String getPackageName() {
 String packageName = this.packageName;if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}return packageName;
     }@Override public int hashCode() {
 int PRIME = 59;
 int result = 1;
 result = result * PRIME + (this.isNeedNotify() ? 79 : 97);
 result = result * PRIME + (this.isMarketDownload() ? 79 : 97);
 Object $downloadUrl = this.getDownloadUrl();
 result = result * PRIME + ($downloadUrl == null ? 43 : $downloadUrl.hashCode());
 Object $appName = this.getAppName();
 result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
 Object $packageName = this.getPackageName();
 result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
 Object $marketOption = this.getMarketOption();
 result = result * PRIME + ($marketOption == null ? 43 : $marketOption.hashCode());
 return result;
     }public boolean isJumpMarket() {
 if(this.isMarketDownload && !TextUtils.isEmpty(this.marketOption)) {
   String mo = this.marketOption;
   if (RomUtils.isHuawei()) {
     boolean contains = mo.contains(String.valueOf(1));if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}return contains;
   }
   if (RomUtils.isOppo()) {
     boolean contains = mo.contains(String.valueOf(2));if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}return contains;
   }
   if (RomUtils.isVivo()) {
     boolean contains = mo.contains(String.valueOf(3));if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}return contains;
   }
   if (RomUtils.isXiaomi()) {
     boolean contains = mo.contains(String.valueOf(4));if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}return contains;
   }
   for (int i = 0; i < 10; i++) {}return false;
  } else {if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}return false;
  }
     }public boolean isMarketDownload() {
 boolean isMarketDownload = this.isMarketDownload;if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}return isMarketDownload;
     }public boolean isNeedNotify() {
 boolean needNotify = this.needNotify;if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}return needNotify;
     }public void setAppName(final String appName) {
 this.appName = appName;for (int i = 0; i < 10; i++) {}
     }public void setDownloadUrl(final String downloadUrl) {
 this.downloadUrl = downloadUrl;if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
     }public void setMarketDownload(final boolean marketDownload) {
 this.isMarketDownload = marketDownload;if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
     }public void setMarketOption(final String marketOption) {
 this.marketOption = marketOption;if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }public void setNeedNotify(final boolean needNotify) {
 this.needNotify = needNotify;if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }public void setPackageName(final String packageName) {
 this.packageName = packageName;if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
     }@Override public String toString() {
 return StringDecoder.decode("") + this.getDownloadUrl() + StringDecoder.decode("") + this.getAppName() + StringDecoder.decode("") + this.getPackageName() + StringDecoder.decode("") + this.isNeedNotify() + StringDecoder.decode("") + this.isMarketDownload() + StringDecoder.decode("") + this.getMarketOption() + StringDecoder.decode("");
     }@Override public boolean equals(final Object o) {
 if(o == this) {
   return true;
  } else if(!(o instanceof CommonAdDownloadInfo)) {
   return false;
  } else {
   CommonAdDownloadInfo other = (CommonAdDownloadInfo)o;
   if(!other.canEqual(this)) {
     return false;
    } else if(this.isNeedNotify() != other.isNeedNotify()) {
     return false;
    } else if(this.isMarketDownload() != other.isMarketDownload()) {
     return false;
    } else {
     Object this$downloadUrl = this.getDownloadUrl();
     Object other$downloadUrl = other.getDownloadUrl();
     if(this$downloadUrl == null) {
       if(other$downloadUrl != null) {
         return false;
        }
      } else if(!this$downloadUrl.equals(other$downloadUrl)) {
       return false;
      }

   Object this$appName = this.getAppName();
   Object other$appName = other.getAppName();
   if(this$appName == null) {
     if(other$appName != null) {
       return false;
      }
    } else if(!this$appName.equals(other$appName)) {
     return false;
    }

   Object this$packageName = this.getPackageName();
   Object other$packageName = other.getPackageName();
   if(this$packageName == null) {
     if(other$packageName != null) {
       return false;
      }
    } else if(!this$packageName.equals(other$packageName)) {
     return false;
    }

   Object this$marketOption = this.getMarketOption();
   Object other$marketOption = other.getMarketOption();
   if(this$marketOption == null) {
     if(other$marketOption != null) {
       return false;
      }
    } else if(!this$marketOption.equals(other$marketOption)) {
     return false;
    }

   return true;
  }
  }
     }
}
