package unnamed;

/**
 * What a splash-ad load is asked with ({@link SplashProvider#loadAd}).
 */
public class SplashLoadParams {
}
