/*
 * Captures everything needed to load one image: the URI, cache key, target size, scale types,
 * downloader, downloader extra, disk-cache flag and bitmap decoding options, all taken at
 * construction. Every field is final and exposed only through getters. Only the decoding options
 * can change afterwards, through the object that getDecodingOptions returns.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageLoadRequest
{
  private final ImageSize size;
  private final ImageScaleType scaleType;
  private final ViewScaleType viewScaleType;
  private final ImageDownloader downloader;
  private final BitmapFactory.Options decodingOptions;
  private final Object extra;
  private final String uri;
  private final String key;
  private final boolean cacheOnDisk;

  // the third argument is not used
  public ImageLoadRequest(String uri, String key, String unused, ImageSize size, ViewScaleType viewScaleType, ImageDownloader downloader, DisplayImageOptions options)
  {
    this.uri = uri;
    this.key = key;
    this.size = size;
    scaleType = options.getImageScaleType();
    this.viewScaleType = viewScaleType;
    this.downloader = downloader;
    extra = options.getExtraForDownloader();
    cacheOnDisk = options.isCacheOnDisk();
    // Copies the options field by field into a new object, so later changes to the
    // DisplayImageOptions decoding options do not alter this request and changes made here do not
    // leak back. inBitmap and inTempStorage are references, so those two still share the same
    // bitmap and buffer.
    decodingOptions = new BitmapFactory.Options();
    // Both options and its decoding options must be non-null, or construction fails with a
    // NullPointerException.
    BitmapFactory.Options source = options.getDecodingOptions();
    decodingOptions.inDensity = source.inDensity;
    decodingOptions.inDither = source.inDither;
    decodingOptions.inInputShareable = source.inInputShareable;
    decodingOptions.inJustDecodeBounds = source.inJustDecodeBounds;
    decodingOptions.inPreferredConfig = source.inPreferredConfig;
    decodingOptions.inPurgeable = source.inPurgeable;
    decodingOptions.inSampleSize = source.inSampleSize;
    decodingOptions.inScaled = source.inScaled;
    decodingOptions.inScreenDensity = source.inScreenDensity;
    decodingOptions.inTargetDensity = source.inTargetDensity;
    decodingOptions.inTempStorage = source.inTempStorage;
    decodingOptions.inPreferQualityOverSpeed = source.inPreferQualityOverSpeed;
    decodingOptions.inBitmap = source.inBitmap;
    decodingOptions.inMutable = source.inMutable;
  }
  
  public BitmapFactory.Options getDecodingOptions()
  {
    // Returns the internal copy, so a caller that sets, for example, inSampleSize to 4 on it
    // changes what every later caller of this getter sees.
    return decodingOptions;
  }
  
  public String getKey()
  {
    return key;
  }
  
  public ImageScaleType getScaleType()
  {
    return scaleType;
  }
  
  public ImageSize getSize()
  {
    return size;
  }
  
  public String getUri()
  {
    return uri;
  }
  
  public boolean isCacheOnDisk()
  {
    return cacheOnDisk;
  }
  
  public Object getExtra()
  {
    return extra;
  }
  
  public ViewScaleType getViewScaleType()
  {
    return viewScaleType;
  }
  
  public ImageDownloader getDownloader()
  {
    return downloader;
  }
}
