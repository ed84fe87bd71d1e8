package unnamed;

/**
 * 数盟设备标识取到后的回调（SceneAdParams.Builder.setShumengInitListener）
 */
public interface ShumengInitListener {

    void onResult(boolean cdidValid, String cdid);
}
