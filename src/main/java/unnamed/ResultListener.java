package unnamed;

/**
 * The answers of the ROM guide's dialogs.
 */
public interface ResultListener {

    /** What the ROM dialog calls back when the user answers it. */
    interface Callback {
    }
}
