package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Downloads the apps that the SDK's pages offer: hands the file to the system's download manager,
 * tells the user with a toast, and opens each awaited app once it is installed.
 */
public class AdToastHost {

    private static volatile AdToastHost instance;

    private final Context context;
    private final Set<String> pendingPackages = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PackageChangeReceiver receiver;

    private AdToastHost(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AdToastHost getInstance(Context context) {
        if (instance == null) {
            synchronized (AdToastHost.class) {
                if (instance == null) {
                    instance = new AdToastHost(context);
                }
            }
        }
        return instance;
    }

    static Set<String> getPendingPackages(AdToastHost host) {
        return host.pendingPackages;
    }

    static Context getHostContext(AdToastHost host) {
        return host.context;
    }

    /** An awaited app was installed and opened: stop listening once none is awaited. */
    static void onPackageLaunched(AdToastHost host) {
        synchronized (host) {
            if (host.pendingPackages.isEmpty() && host.receiver != null) {
                host.context.unregisterReceiver(host.receiver);
                host.receiver = null;
            }
        }
    }

    /**
     * Downloads the file at {@code url}; the app {@code packageName} (if known) is opened once installed.
     * {@code silent} downloads without the system's notification.
     */
    public void startDownload(String url, String appName, String packageName, boolean silent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(appName);
            request.setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN
                    : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                    Uri.parse(url).getLastPathSegment());
            manager.enqueue(request);
        }
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (this) {
                pendingPackages.add(packageName);
                if (receiver == null) {
                    receiver = new PackageChangeReceiver(this);
                    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                    filter.addDataScheme("package");
                    context.registerReceiver(receiver, filter);
                }
            }
        }
        if (!silent && !TextUtils.isEmpty(appName)) {
            handler.post(new ToastRunnable(this, appName));
        }
    }
}
