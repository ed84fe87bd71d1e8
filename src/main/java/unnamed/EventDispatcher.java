/*
 * Fans events out to a fixed chain of handlers built in the constructor: an ImpressionLimiter,
 * then a DailyQuotaGate. getInstance lazily builds one shared dispatcher, though the public
 * constructor can also create more. dispatchEvent and dispatchNotice call every handler in order,
 * tryHandle stops at the first positive decision, and dispatchWithList sends configuration to each
 * handler by its concrete type.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    private ArrayList<EventFilter> handlers;

    /**
     * volatile, so that the double-checked locking in getInstance hands other threads a fully
     * constructed dispatcher.
     */
    private static volatile EventDispatcher instance;

    public EventDispatcher() {
        handlers = new ArrayList<>();

        // This order decides tryHandle: the limiter is asked before the quota gate.
        handlers.add(new ImpressionLimiter());
        handlers.add(new DailyQuotaGate());
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchEvent(String action, String message, String data, int code, String extra) {
        for (EventFilter handler : handlers) {
            handler.handleEvent(action, message, data, code, extra);
        }
    }

    public void dispatchNotice(String tag, String message, String value) {
        for (EventFilter handler : handlers) {
            handler.handleNotice(tag, message, value);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * code1 and code2 go to the ImpressionLimiter through setLimits, and code3 and names go to the
     * DailyQuotaGate; a handler of any other type receives nothing.
     */
    public void dispatchWithList(int code1, int code2, int code3, List<String> names) {
        for (EventFilter handler : handlers) {
            if (handler instanceof ImpressionLimiter) {
                ((ImpressionLimiter) handler).setLimits(code1, code2);
            } else if (handler instanceof DailyQuotaGate) {
                ((DailyQuotaGate) handler).configure(code3, names);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onInit(String action, String message) {
        com.quavafen.callshow.StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int tryHandle(String tag, String action, String key, boolean flag1, boolean flag2) {
        for (EventFilter handler : handlers) {
            int result = handler.decide(tag, action, key, flag1, flag2);
            // Only a strictly positive result ends the loop; zero or negative results move on to
            // the next handler, and 0 is returned if no handler answers positively. For example,
            // results 0 then 2 give 2.
            if (result > 0) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return result;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }
}
