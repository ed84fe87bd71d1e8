/*
 * Chain-of-responsibility base: handle tries this handler's canHandle first, then passes the same
 * context and type to the next handler, returning false once the chain ends unmatched.
 */
package unnamed;

import android.content.Context;

public abstract class ChainHandler {
    protected ChainHandler next;

    public boolean handle(Context context, String type) {
        if (canHandle(context, type)) {
            return true;
        }
        if (next != null) {
            return next.handle(context, type);
        }
        return false;
    }

    public void setNext(ChainHandler next) {
        this.next = next;
    }

    public abstract boolean canHandle(Context context, String type);
}
