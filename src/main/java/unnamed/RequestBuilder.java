package unnamed;

import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

/**
 * Builds a request for the network layer: body values are added, then {@link #request} sends it.
 */
public interface RequestBuilder {
    RequestBuilder addParam(String name, Object value);

    <T> RequestExecutor request(IResponse<T> response);
}
