/*
 * Returns the Throwable held by an ErrorHolder; a null holder throws NullPointerException.
 */
package unnamed;

public final class ErrorUnwrapper {

    //取出异常原因
    public static Throwable unwrap(ErrorHolder onLoadFailedPosJudge) {
        return onLoadFailedPosJudge.getError();
    }
}
