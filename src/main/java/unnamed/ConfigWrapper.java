package unnamed;

public final class ConfigWrapper {

    public final LaunchFlow config;

    public ConfigWrapper(LaunchFlow config) {
        this.config = config;
    }
}
