package unnamed;

/**
 * Base of the classes that read a system property of the device (such as its ROM's version).
 */
public class SystemInfoBase {
}
