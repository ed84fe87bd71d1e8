/*
 * Records and checks a once-per-day marker in a private SharedPreferences file of the SDK's
 * Application: saveToday stores the current epoch millis and isSavedToday reads it back and
 * compares calendar fields in the default time zone. Both do nothing, or return false, while
 * SdkBootstrap has no Application, so calls made before then count as never saved.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.Calendar;

public class DayStampHelper {

    private  static final String prefsFile= StringDecoder.decode("");
    private  static final String lastDayKey=StringDecoder.decode("");

    public static boolean isSavedToday(){
        boolean result = false;

        Application application=SdkBootstrap.getApplication();
        if(application!=null){
            SharedPreferences sp=SdkBootstrap.getApplication()
                    .getSharedPreferences(prefsFile,Context.MODE_PRIVATE);
            // 上一次保存的时间，默认为0
            long lastTime = sp.getLong(lastDayKey, 0);
            // A stored 0 cannot be told apart from never saved, so it returns false without any
            // date comparison.
            if(lastTime==0){
                if (Build.BRAND.equals("noah") &&
                        System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }

            // Both Calendars use the device's default time zone, so the day boundary follows its
            // setting: a save at 23:30 on the 14th and a check at 00:10 on the 15th compare 14
            // with 15 and give false.
            long currentTime = System.currentTimeMillis();

            // 上一次保存的具体时间
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTimeInMillis(lastTime);

            // 当天的具体时间
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(currentTime);

            // 只比较月中的日期
            result = currentCalendar.get(Calendar.DAY_OF_MONTH) == lastCalendar.get(Calendar.DAY_OF_MONTH);
            if(64*1024*1024>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }

            return result;

        }else{
            if (Build.BRAND.equals("noah") &&
                    System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

    }

    /**
     * Overwrites the previous stamp; apply() writes asynchronously, and with no Application
     * nothing is stored, so isSavedToday keeps returning false.
     */
    public static void saveToday(){
        Application application=SdkBootstrap.getApplication();
        if(application!=null){
            long currentTime = Calendar.getInstance().getTimeInMillis();
            SharedPreferences sp=SdkBootstrap.getApplication()
                    .getSharedPreferences(prefsFile,Context.MODE_PRIVATE);
            sp.edit().putLong(lastDayKey,currentTime).apply();
        }

        for(int i =0;i<10;i++){

        }
    }
}
