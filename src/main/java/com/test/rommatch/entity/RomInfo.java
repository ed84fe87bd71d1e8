package com.test.rommatch.entity;

import android.os.Build;

import com.test.rommatch.util.RomDetector;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app tells the ROM permission guide at launch: debug and guide switches, channel,
 * device id, OAID, source, and the permissions to guide on this ROM (by id). The ROM is supported
 * when the app gave permissions for it.
 */
public class RomInfo {

    private final boolean debug;
    private final boolean showGuide;
    private final String channel;
    private final String deviceId;
    private final String oaid;
    private final int source;
    private final Map<Integer, AutoPermission> permissionMap;

    private RomInfo(Builder builder) {
        debug = builder.debug;
        showGuide = builder.showGuide;
        channel = builder.channel;
        deviceId = builder.deviceId;
        oaid = builder.oaid;
        source = builder.source;
        permissionMap = builder.permissions;
    }

    public boolean isSupported() {
        return permissionMap != null && !permissionMap.isEmpty();
    }

    public boolean shouldShowGuide() {
        return showGuide;
    }

    public String getRomName() {
        return RomDetector.getRomDisplayName();
    }

    public String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public String getRomModel() {
        return Build.MODEL;
    }

    /** The ROM family (1 to 5 by the guide's brand checks), 0 for another ROM. */
    public int getRomType() {
        if (RomDetector.isBrand1()) {
            return 1;
        } else if (RomDetector.isBrand2()) {
            return 2;
        } else if (RomDetector.isBrand3()) {
            return 3;
        } else if (RomDetector.isBrand4()) {
            return 4;
        } else if (RomDetector.isBrand5()) {
            return 5;
        }
        return 0;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        return permissionMap;
    }

    public static class Builder {
        private boolean debug;
        private boolean showGuide;
        private String channel;
        private String deviceId;
        private String oaid;
        private int source;
        private Map<Integer, AutoPermission> permissions = new HashMap<>();

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setShowGuide(boolean showGuide) {
            this.showGuide = showGuide;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            this.permissions = permissions;
            return this;
        }

        public RomInfo build() {
            return new RomInfo(this);
        }
    }
}
