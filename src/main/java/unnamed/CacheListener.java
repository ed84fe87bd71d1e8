/*
 * Callback interface with one method for success and one for failure.
 */
package unnamed;

public interface CacheListener {

    void onSuccess();

    void onError();
}
