package unnamed;

import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

/**
 * Builds a request of the network layer: its parameters, then the request itself.
 */
public interface RequestBuilder {

    RequestBuilder addParam(String name, Object value);

    <T> RequestExecutor request(IResponse<T> response);
}
