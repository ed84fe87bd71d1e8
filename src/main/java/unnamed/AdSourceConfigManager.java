/*
 * Keeps one process-wide map of AdSourceIDConfig objects loaded from AdCacheStore and serves
 * lookups by key. reload creates the instance on first use and replaces its map, while reset
 * empties the current map before reloading. getInstance works only after one of them has run.
 * Lookups treat a null map or a missing key as no config.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager
{
  private static AdSourceConfigManager instance;
  public static final String configKey = StringDecoder.decode("");
  /**
   * Replaced wholesale by reload with whatever AdCacheStore returns, so it may become null; both
   * readers check for that.
   */
  private Map<String, AdSourceIDConfig> configs = new HashMap();
  
  private AdSourceConfigManager() {}
  
  public static void reset()
  {
    AdSourceConfigManager current = instance;
    if (current != null) {
      // Clears the old map object in place, so any caller still holding it from getConfigs sees it
      // empty.
      current.configs.clear();
    }
    reload();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }
  
  public static void reload()
  {
    if (instance == null) {
      // The instance is created lazily here, the only place one is made.
      instance = new AdSourceConfigManager();
    }
    instance.configs = AdCacheStore.loadAdSourceIdConfigs();
    StringDecoder.decode("");
    instance.configs.toString();
  }
  
  public static AdSourceConfigManager getInstance()
  {
    AdSourceConfigManager current = instance;
    if (current == null)
    {
      IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      // Thrown when neither reload nor reset has run yet.
      throw exception;
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return current;
  }
  
  public AdSourceIDConfig getConfig(String key)
  {
    if (configs == null)
    {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return null;
    }
    if (!configs.containsKey(key))
    {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return null;
    }
    AdSourceIDConfig config = (AdSourceIDConfig)configs.get(key);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return config;
  }
  
  public Map<String, AdSourceIDConfig> getConfigs()
  {
    Map<String, AdSourceIDConfig> current = configs;
    if (current == null)
    {
      HashMap<String, AdSourceIDConfig> empty = new HashMap();
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return empty;
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    // Returns the held map itself rather than a copy, so edits by callers change later getConfig
    // results.
    return current;
  }
}
