/* Stand-in for DSBridge (forked; not served): how an asynchronous Java method exposed to JavaScript answers
 * the page: progress data any number of times, then one completion. */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T value);

    void complete();

    void setProgressData(T value);
}
