package callshow.common.aroute.provider;

import unnamed.ArouterProvider;
import unnamed.ProductProvider;

/**
 * The app module's provider interface: the app's route table registers {@code AppProvider} under
 * this name. Through it the tool library learns the app's identity ({@link ArouterProvider}) and
 * the product's ({@link ProductProvider}).
 */
public interface IAppProvider extends ArouterProvider, ProductProvider {
}
