/*
 * Keeps a per-day set of IDs filled by handleEvent and checks it in decide, which returns 5 with a
 * configured percentage chance. configure must run first: until it sets a non-empty whitelist,
 * enabled stays false and both decide and handleEvent return at once. handleEvent adds the source
 * ID when code is 20001 and the last argument matches actionKey, and removes it for any other code
 * or type. decide rolls the chance only for a channel ID already in that set. Both paths call
 * resetIfNewDay before touching the set, so a previous day's IDs are dropped on the next call, and
 * each change is reported through EventDispatcher.onInit.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按日维护一个 ID 集合，并对集合内的候选按配置的百分比概率做判定。
 *
 * 集合在回调中增删，跨天时清空；状态变化经 [EventDispatcher] 输出。
 */
public class DailyQuotaGate implements EventFilter {

    /** 回调中与最后一个参数比对的键。 */
    private final String actionKey = StringDecoder.decode("");

    /**
     * 当前集合所归属的日期（dayOfMonth 的数值），-1 表示尚未记录。
     * 用于在事件触发时对比日期变化，从而在跨天时清空集合。
     */
    private int lastDay = -1;

    /** 当日记录的 ID 集合（去重）。 */
    private Set<String> shownIds = new HashSet<>();

    /** 命中概率阈值（百分数，如传 25 表示 25%）。 */
    private int percent;
    /** 是否启用功能：白名单非空时为真。 */
    private boolean enabled = false;
    /** 来源白名单。 */
    private List<String> allowedKeys;

    /**
     * 跨天检查：本地日期变了就清空集合。
     */
    private void resetIfNewDay() {
        // Only the day-of-month number is compared, taken in the device's default time zone.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The first call only records the day; the set is still empty then, because both writers
        // call this method before adding.
        if (lastDay == -1) {
            lastDay = day;
            return;
        }
        if (lastDay != day) {
            shownIds.clear();
            lastDay = day;
        }
    }

    /**
     * 判定候选：功能开启、动作匹配、两个标记均为 false、来源在白名单内且 ID 已在当日集合中时，
     * 按 percent% 的概率返回 5，其余情况返回 0。
     *
     * @param channelId  渠道ID
     * @param action     触发动作
     * @param source     来源，需在白名单内
     * @return 命中时返回 5，否则返回 0
     */
    @Override
    public int decide(String channelId, String action, String source, boolean isCache, boolean isStock) {
        // 总开关：白名单为空时直接放过
        if (!enabled) return 0;
        // Cached or stock candidates are never gated, whatever the set holds.
        if (isCache) return 0;
        if (isStock) return 0;
        if (!StringDecoder.decode("").equals(action)) return 0;
        if (TextUtils.isEmpty(source) || allowedKeys == null || !allowedKeys.contains(source)) return 0;

        // Reset before the lookup so that an ID recorded on an earlier day does not count today.
        resetIfNewDay();

        if (shownIds.contains(channelId)) {
            // nextInt(100) 在 [0, 99] 上均匀，nextInt(100) < percent 即得出 percent% 概率。
            boolean stockOut = new Random().nextInt(100) < percent;
            // Either way the ID stays in the set; only handleEvent removes it.
            if (stockOut) {
                EventDispatcher.getInstance().onInit(
                        StringDecoder.decode(""), StringDecoder.decode("") + channelId);
                return 5;
            }
            // A miss is reported too, and the method then falls through to return 0.
            EventDispatcher.getInstance().onInit(StringDecoder.decode(""), StringDecoder.decode("") + channelId);
        }

        return 0;
    }

    /**
     * 写入阈值与白名单。
     *
     * @param percent      阈值（百分数）
     * @param allowedKeys  来源白名单；为 null 或空集合时功能整体关闭
     */
    public void configure(int percent, List<String> allowedKeys) {
        this.percent = percent;
        this.allowedKeys = allowedKeys;
        // For example, percent 25 with ["a"] enables the gate, while an empty list keeps it off
        // even though percent is still stored.
        this.enabled = allowedKeys != null && allowedKeys.size() > 0;
        String scenesDesc = allowedKeys == null ? StringDecoder.decode("") : allowedKeys.toString();
        EventDispatcher.getInstance().onInit(
                StringDecoder.decode(""),
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(percent)
                        .append(StringDecoder.decode(""))
                        .append(scenesDesc)
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(enabled ? "" : ""))
                        .append(StringDecoder.decode(""))
                        .toString()
        );
    }

    // ===================================================================================
    // EventFilter 实现：维护内部集合，并经 EventDispatcher 输出变化。
    // ===================================================================================

    @Override
    public void handleEvent(String scene, String source, String action, int code, String getSound) {
        if (!enabled) return;
        if (!StringDecoder.decode("").equals(action)) return;

        resetIfNewDay();

        // code 为 20001 且类型匹配：把该 ID 加入集合
        if (code == 20001 && actionKey.equals(getSound)) {
            // Set.add returns false for a duplicate, so repeated events for the same ID are not
            // reported again.
            if (shownIds.add(source)) {
                EventDispatcher.getInstance().onInit(StringDecoder.decode(""), StringDecoder.decode("") + source + "   " + scene);
            }
            return;
        }
        // 其余情况：从集合中移除该 ID
        if (shownIds.remove(source)) {
            // This report fires only if the ID was present, so removing an unknown ID is silent.
            EventDispatcher.getInstance().onInit(StringDecoder.decode(""), StringDecoder.decode("") + source + "   " + scene + code + "  " + getSound);
        }
    }

    @Override
    public void handleNotice(String source, String scene, String action) {
        // 空实现
    }

}
