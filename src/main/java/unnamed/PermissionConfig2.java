package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions that the repair of this ROM knows, with the actions that open them.
 */
public class PermissionConfig2 {

    private List<PermissionEvent> permissions = new ArrayList<>();

    public List<PermissionEvent> getPermissions() {
        return permissions;
    }
}
