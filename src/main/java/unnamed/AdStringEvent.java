package unnamed;

/**
 * EventBus event carrying a string that the SDK's web pages listen for.
 */
public class AdStringEvent {

    private final String data;

    public AdStringEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
