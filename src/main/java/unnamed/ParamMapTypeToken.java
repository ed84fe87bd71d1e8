/*
 * Gson type token that captures the generic type Map<String, InstallRecord>; the outer argument is
 * ignored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ParamMapTypeToken extends TypeToken<Map<String, InstallRecord>> {
    ParamMapTypeToken(InstallStatCache outer) {
        super();
    }
}
