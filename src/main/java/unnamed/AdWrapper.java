/*
 * Extends SystemInfoBase and adds no members of its own.
 */
package unnamed;

public class AdWrapper extends SystemInfoBase {

}
