/* Stand-in for DSBridge (forked; not served): a WebView whose page calls the methods of the Java objects that
 * are set on it. The page calls window._dsbridge.call(method, argsJson); argsJson is a JSON object, and when
 * it names a page function in "_dscbstub" the call is asynchronous: the Java method
 * method(JSONObject, CompletionHandler) runs, and each setProgressData/complete value is handed to that
 * function (complete also deletes it). A call without "_dscbstub" runs method(JSONObject) and returns its
 * value as a string. Only methods marked @JavascriptInterface are reachable. */
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE = "_dsbridge";
    private static final String CALLBACK = "_dscbstub";

    private final List<Object> javaObjects = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE);
    }

    /** Sets the object whose methods the page calls, in place of those set before. */
    public void setJavascriptInterface(Object object) {
        javaObjects.clear();
        addJavascriptInterface(object);
    }

    /** Adds an object whose methods the page calls; the objects set first answer first. */
    public void addJavascriptInterface(Object object) {
        if (object != null) {
            javaObjects.add(object);
        }
    }

    /** Whether a method of that name is exposed to the page. */
    public Boolean checkMethod(String name) {
        for (Object object : javaObjects) {
            for (Method method : object.getClass().getMethods()) {
                if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs a script in the page, on the main thread. */
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    private Method find(Object object, String name, Class<?>... parameters) {
        try {
            Method method = object.getClass().getMethod(name, parameters);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The object that the page reaches as window._dsbridge. */
    private class Bridge {

        @JavascriptInterface
        public String call(String name, String argsJson) {
            JSONObject args;
            try {
                args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
            } catch (JSONException e) {
                Log.w(TAG, "Arguments of " + name + " are not a JSON object: " + argsJson);
                args = new JSONObject();
            }
            String callback = args.has(CALLBACK) ? args.optString(CALLBACK) : null;
            args.remove(CALLBACK);
            JsCompletion completion = new JsCompletion(callback);
            for (Object object : javaObjects) {
                try {
                    Method async = find(object, name, JSONObject.class, CompletionHandler.class);
                    Method sync = find(object, name, JSONObject.class);
                    if (async != null && (callback != null || sync == null)) {
                        async.invoke(object, args, completion);
                        return "";
                    }
                    if (sync != null) {
                        Object value = sync.invoke(object, args);
                        if (callback != null) {
                            completion.complete(value);
                        }
                        return value == null ? "" : value.toString();
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.e(TAG, "Java method " + name + " failed", e);
                    return "";
                }
            }
            Log.w(TAG, "No Java method " + name + " for the page");
            return "";
        }
    }

    /** Hands the values of an asynchronous Java method to the page function named by the call. */
    private class JsCompletion implements CompletionHandler<Object> {

        private final String callback;

        JsCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object value) {
            deliver(value == null ? "" : JSONObject.quote(value.toString()), true);
        }

        @Override
        public void complete() {
            deliver("", true);
        }

        @Override
        public void setProgressData(Object value) {
            deliver(value == null ? "" : JSONObject.quote(value.toString()), false);
        }

        private void deliver(String argument, boolean last) {
            if (callback == null) {
                return;
            }
            String function = "window[" + JSONObject.quote(callback) + "]";
            evaluateJavascript("try{" + function + "(" + argument + ");"
                    + (last ? "delete " + function + ";" : "") + "}catch(e){console.error(e);}");
        }
    }
}
