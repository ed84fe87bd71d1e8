package unnamed;

/**
 * UROI 广告事件上报方共用的锁
 */
public final class UroiReportLock {

    private UroiReportLock() {
    }
}
