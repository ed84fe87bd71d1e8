package unnamed;

/**
 * 刷新布局交给头部和底部的内核
 */
public interface RefreshKernel {
}
