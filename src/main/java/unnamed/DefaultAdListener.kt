/*
 * A ShowOnLoadListener with no overrides; it is loadBannerAd's default listener.
 */
package unnamed

class DefaultAdListener: AdWorkerHelper.ShowOnLoadListener()
