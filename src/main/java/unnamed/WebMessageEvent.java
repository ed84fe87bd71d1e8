package unnamed;

/**
 * EventBus event that hands a message (a pair of strings) to the script of the SDK's web pages.
 */
public class WebMessageEvent {

    private final int what;
    private final StringPair data;

    public WebMessageEvent(int what, StringPair data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public StringPair getData() {
        return data;
    }
}
