/*
 * Callback contract for a stats operation: start, success or failure with string data, and
 * recording named numeric metrics.
 */
package unnamed;

public interface StatsCallback {
    void onSuccess(String statsJson);
    void onFailure(String errorData);
    void onStart(String statsData);
    void recordMetric(String metricId, double metricValue);
}
