/*
 * Sends device and channel reports to API endpoints as form or JSON requests built through
 * NetworkParams. reportDeviceInfo reads SIM state, a global settings value, two provider flags,
 * VPN status, developer-options status and USB-debug status. It sends these with three random 0/1
 * values and calls finish whether the request succeeds or fails. reportData sends a single channel
 * parameter. reportIfNeeded sends a JSON request only while a stored long is 0. Responses are cast
 * to JSONObject but their contents are not read.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderManager;
import com.obraren.tool.utils.SpUtils;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 设备信息上报
 */
public class DeviceReporter {

    /**
     * Created on first getInstance call and shared afterwards.
     */
    private static DeviceReporter instance;

    private DeviceReporter() {

    }

    /**
     * The outer check skips the lock once created; the inner check stops two threads that both
     * passed the outer check from creating two instances.
     */
    public static DeviceReporter getInstance() {
        if (instance == null) {
            synchronized (DeviceReporter.class) {
                if (instance == null) {
                    instance = new DeviceReporter();
                }
            }
        }
        return instance;
    }

    public void reportData(String channel) {
        // The builder from createFormBody is cast, so any other builder type would throw
        // ClassCastException here.
        NetworkRequestBuilder request = (NetworkRequestBuilder) NetworkParams.createFormBody(NetworkParams.getApiUrl(StringDecoder.decode("")));
        request.addParam(StringDecoder.decode(""), channel);
        request.request(new IResponse() {
            @Override
            public void onSuccess(Object o) {
                JSONObject jsonObject = (JSONObject) o;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFailure(String code, String msg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    /**
     * 上报设备信息
     *
     * @param context 上下文
     * @param finish  结束回调
     */
    public void reportDeviceInfo(Context context, Function0<Unit> finish) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        // A null manager means no SIM; any state other than absent or unknown counts as present,
        // e.g. SIM_STATE_PIN_REQUIRED gives true.
        boolean hasSimCard = manager != null
                && manager.getSimState() != TelephonyManager.SIM_STATE_ABSENT
                && manager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN;

        Random random = new Random();

        // Stays -1 when the setting is missing, so the parameter built from devMode == 1 takes its
        // false branch.
        int devMode = -1;
        try {
            devMode = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        boolean flag1 = ProviderManager.getInstance().getEdProvider().isFlagEnabled();
        boolean flag2 = ProviderManager.getInstance().getEdProvider().isExtraFlagEnabled();
        // 上报数据
        NetworkRequestBuilder request = (NetworkRequestBuilder) NetworkParams.createFormBody(NetworkParams.getApiUrl(StringDecoder.decode("VVFOWVNWGERSQ15GTA==")));
        request.addParam(StringDecoder.decode(""), NetUtil.isVPN()
                ? StringDecoder.decode("")
                : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context)
                ? StringDecoder.decode("")
                : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), Machine.isOpenUsbDebug(context)
                ? StringDecoder.decode(""): StringDecoder.decode(""));
        // nextInt(2) draws 0 or 1 with equal chance, independently for each of these three
        // parameters.
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), hasSimCard
                ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), flag1
                ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), flag2
                ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), devMode == 1
                ? StringDecoder.decode("") : StringDecoder.decode(""));
        // Both callbacks invoke finish, so a caller waiting on it continues after either outcome;
        // a null finish is skipped.
        request.request(new IResponse() {
            @Override
            public void onSuccess(Object object) {
                JSONObject response = (JSONObject) object;
                if (finish != null) {
                    finish.invoke();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (finish != null) {
                    finish.invoke();
                }
            }
        });
    }

    /**
     * This method never writes the stored value, so it repeats the request on each call until
     * other code sets it.
     */
    public void reportIfNeeded() {
        long value = SpUtils.getLong(StringDecoder.decode(""));
        if (value != 0) {
            return;
        }
        IResponse iResponse = new IResponse() {
            @Override
            public void onSuccess(Object response) {
                JSONObject receiving = (JSONObject) response;
            }

            @Override
            public void onFailure(String code, String emsg) {
                StringDecoder.decode("");
            }
        };
        NetworkRequestBuilder request = (NetworkRequestBuilder) NetworkParams.createJsonBody(NetworkParams.getApiUrl(StringDecoder.decode("")));
        request.request(iResponse);
    }
}
