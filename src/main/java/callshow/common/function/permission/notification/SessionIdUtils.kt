package callshow.common.function.permission.notification

import com.xm.ark.base.utils.SceneUtil

/** Ids that tie the requests of one content session together. */
object SessionIdUtils {

    @JvmStatic
    fun newSessionId(): String = SceneUtil.newSessionId()
}

object SessionIdGenerator {

    @JvmStatic
    fun generate(): String = SessionIdUtils.newSessionId()
}
