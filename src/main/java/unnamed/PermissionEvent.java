package unnamed;

import android.content.Intent;

/**
 * One permission of the ROM permission config as the repair reports it: its id and type, and the
 * action that opens its settings page.
 */
public class PermissionEvent {

    private int id;
    private int type;
    private Action action;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Action getAction() {
        return action;
    }

    /** What opens the permission's settings page. */
    public static class Action {

        private Intent intent;

        public Intent getIntent() {
            return intent;
        }
    }
}
