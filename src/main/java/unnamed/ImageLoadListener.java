package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完成的回调，其余回调默认不处理
 */
public abstract class ImageLoadListener extends SimpleImageLoadingListener {
}
