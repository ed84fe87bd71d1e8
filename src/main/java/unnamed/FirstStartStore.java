package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.MMKVUtils;

/**
 * 是否第一次启动（启动过一次后记为否）
 */
public class FirstStartStore {

    public boolean isFirstStart() {
        return MMKVUtils.mmkvWithID(StringDecoder.decode("")).decodeBool(StringDecoder.decode(""), true);
    }

    public void setFirstStart(boolean firstStart) {
        MMKVUtils.mmkvWithID(StringDecoder.decode("")).encode(StringDecoder.decode(""), firstStart);
    }
}
