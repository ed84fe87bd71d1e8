package callshow.common.function.permission.notification

import java.util.UUID

/** Ids that tie the requests of one content session together. */
object SessionIdUtils {

    @JvmStatic
    fun newSessionId(): String = UUID.randomUUID().toString().replace("-", "")
}

object SessionIdGenerator {

    @JvmStatic
    fun generate(): String = SessionIdUtils.newSessionId()
}
