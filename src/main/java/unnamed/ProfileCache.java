package unnamed;

import org.json.JSONObject;

/**
 * 当前的用户属性（随每个事件上报）
 */
public class ProfileCache {

    private JSONObject profile = new JSONObject();

    public JSONObject getProfile() {
        return profile;
    }

    public void setProfile(JSONObject profile) {
        this.profile = profile == null ? new JSONObject() : profile;
    }
}
