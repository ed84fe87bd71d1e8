package unnamed;

/**
 * Adds the four content-area edge offsets to the base insets.
 */
public interface ContentInsets extends BaseInsets {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
