package unnamed;

/**
 * 图片加载完成或失败的回调
 */
public abstract class ImageLoadCallback extends ImageLoadListener {
}
