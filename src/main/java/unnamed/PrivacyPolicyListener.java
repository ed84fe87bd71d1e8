package unnamed;

/**
 * 宿主关心隐私政策状态时的回调（SceneAdParams.Builder.setPrivacyPolicyListener）
 */
public interface PrivacyPolicyListener {

    /**
     * 用户撤回了隐私政策同意
     */
    void onPrivacyRevoked();
}
