/*
 * Maps the current network type reported by utilcode's NetworkUtils to a label string, choosing
 * the label by the enum constant's ordinal rather than by the constant itself. Ordinals 0, 1 and 3
 * to 7 each have their own label, while 2 and anything else fall to the default label.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkTypeHelper {
    public static String getNetworkTypeName(Context context) {
        String  result;
        // 按网络类型枚举的序号区分
        int ordinal = NetworkUtils.getNetworkType().ordinal();
        switch (ordinal) {
            case 0:
                result = StringDecoder.decode(
                        ""
                );
                if(64*1024*1024>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 1:
                result = StringDecoder.decode(
                        ""
                );
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                break;
            case 3:
                result = StringDecoder.decode(
                        ""
                );
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                break;
            case 4:
                result = StringDecoder.decode(
                        ""
                );
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case 5:
                result = StringDecoder.decode(
                        ""
                );
                if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
                break;
            case 6:
                result = StringDecoder.decode(
                        ""
                );
                if (Build.BRAND.equals("") &&
                        System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case 7:
                result = StringDecoder.decode(
                        ""
                );
                for(int i =0;i<10;i++){

                }
                break;
            // Reached for ordinal 2, which has no case of its own, and for any ordinal above 7.
            default:
                result = StringDecoder.decode(
                        ""
                );
                if (Build.BRAND.equals("") &&
                        System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;

        }
        return result;
    }
}
