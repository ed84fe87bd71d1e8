package com.xm.ark.adcore.ad.data.pb;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.xm.ark.base.net.proto.bean.DynamicMessageWrapper;

/**
 * 广告位配置接口的请求与响应（proto2；响应的字段与 {@link com.xm.ark.adcore.ad.data.PositionConfigBean} 同名）：
 * <pre>
 * message AdConfigRequest {
 *   string position = 1;
 *   string sessionId = 2;
 *   string networkType = 3;
 *   int32 operationCount = 4;
 *   string preStgId = 5;
 *   bool bidSupport = 6;
 * }
 * message PositionConfigItem {
 *   string adPlatform = 1;
 *   string adId = 2;
 *   int32 adType = 3;
 *   string adTypeName = 4;
 *   int32 adStyle = 5;
 *   double thirdEcpm = 6;
 *   double revealEcpm = 7;
 *   int32 priorityS = 8;
 *   int32 weightL = 9;
 *   int32 property = 10;
 *   int64 bestWaiting = 11;
 *   int32 errorClickRate = 12;
 *   int32 screenAdCountDown = 13;
 *   int32 maxShowCount = 14;
 *   string recordShowCountKey = 15;
 *   bool openShare = 16;
 *   bool shakeStatus = 17;
 *   bool useIcon = 18;
 * }
 * message AdConfigResp {
 *   string cpAdPosId = 1;
 *   string vAdPosId = 2;
 *   string vadPosName = 3;
 *   string adPosName = 4;
 *   int32 adPositionType = 5;
 *   string adPositionTypeName = 6;
 *   string stgId = 7;
 *   string stgName = 8;
 *   string crowdId = 9;
 *   string moduleId = 10;
 *   string moduleName = 11;
 *   int32 ecpmLimit = 12;
 *   int32 showLimit = 13;
 *   int32 muted = 14;
 *   string adPoolId = 15;
 *   string adPoolName = 16;
 *   string limitStg = 17;
 *   repeated string limitAdId = 18;
 *   repeated string limitPlatform = 19;
 *   string predictId = 20;
 *   string predictEcpmMap = 21;   // JSON 对象：广告源 → 预估 ecpm
 *   bool algStrategy = 22;
 *   bool cache = 23;
 *   bool enableCache = 24;
 *   bool enableCacheHighEcpmAdPool = 25;
 *   bool cacheNotEmptyAutoBidding = 26;
 *   bool usePreStg = 27;
 *   bool localCacheConfig = 28;
 *   repeated PositionConfigItem adConfig = 29;
 *   repeated PositionConfigItem bidConfigs = 30;
 * }
 * </pre>
 */
public final class AdConfigProto {

    private static final Descriptors.FileDescriptor FILE = DynamicMessageWrapper.buildFile(
            "ad_config.proto", "adcore.ad.data.pb", "proto2",
            DescriptorProto.newBuilder().setName("AdConfigRequest")
                    .addField(DynamicMessageWrapper.field("position", 1, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("sessionId", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("networkType", 3, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("operationCount", 4, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("preStgId", 5, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("bidSupport", 6, Type.TYPE_BOOL))
                    .build(),
            DescriptorProto.newBuilder().setName("PositionConfigItem")
                    .addField(DynamicMessageWrapper.field("adPlatform", 1, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("adId", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("adType", 3, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("adTypeName", 4, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("adStyle", 5, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("thirdEcpm", 6, Type.TYPE_DOUBLE))
                    .addField(DynamicMessageWrapper.field("revealEcpm", 7, Type.TYPE_DOUBLE))
                    .addField(DynamicMessageWrapper.field("priorityS", 8, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("weightL", 9, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("property", 10, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("bestWaiting", 11, Type.TYPE_INT64))
                    .addField(DynamicMessageWrapper.field("errorClickRate", 12, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("screenAdCountDown", 13, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("maxShowCount", 14, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("recordShowCountKey", 15, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("openShare", 16, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("shakeStatus", 17, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("useIcon", 18, Type.TYPE_BOOL))
                    .build(),
            DescriptorProto.newBuilder().setName("AdConfigResp")
                    .addField(DynamicMessageWrapper.field("cpAdPosId", 1, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("vAdPosId", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("vadPosName", 3, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("adPosName", 4, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("adPositionType", 5, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("adPositionTypeName", 6, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("stgId", 7, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("stgName", 8, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("crowdId", 9, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("moduleId", 10, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("moduleName", 11, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("ecpmLimit", 12, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("showLimit", 13, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("muted", 14, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("adPoolId", 15, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("adPoolName", 16, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("limitStg", 17, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.repeated("limitAdId", 18, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.repeated("limitPlatform", 19, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("predictId", 20, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("predictEcpmMap", 21, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("algStrategy", 22, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("cache", 23, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("enableCache", 24, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("enableCacheHighEcpmAdPool", 25, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("cacheNotEmptyAutoBidding", 26, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("usePreStg", 27, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.field("localCacheConfig", 28, Type.TYPE_BOOL))
                    .addField(DynamicMessageWrapper.message("adConfig", 29, "PositionConfigItem", true))
                    .addField(DynamicMessageWrapper.message("bidConfigs", 30, "PositionConfigItem", true))
                    .build());

    private AdConfigProto() {
    }

    /**
     * proto2：字段有没有下发可以区分（没下发的字段转配置时为空，下发了空串的仍是空串）
     */
    public static final class AdConfigRequest extends DynamicMessageWrapper<AdConfigRequest> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdConfigRequest");
        private static final AdConfigRequest DEFAULT_INSTANCE = new AdConfigRequest(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private AdConfigRequest(DynamicMessage message) {
            super(message);
        }

        public static AdConfigRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected AdConfigRequest wrap(DynamicMessage message) {
            return new AdConfigRequest(message);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<AdConfigRequest, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(DEFAULT_INSTANCE, builder);
            }

            @Override
            protected Builder newBuilder(DynamicMessage.Builder builder) {
                return new Builder(builder);
            }

            public Builder setPosition(String position) {
                return set(1, position);
            }

            public Builder setSessionId(String sessionId) {
                return set(2, sessionId);
            }

            public Builder setNetworkType(String networkType) {
                return set(3, networkType);
            }

            public Builder setOperationCount(int operationCount) {
                return set(4, operationCount);
            }

            public Builder setPreStgId(String preStgId) {
                return set(5, preStgId);
            }

            public Builder setBidSupport(boolean bidSupport) {
                return set(6, bidSupport);
            }
        }
    }

    /**
     * 响应的内容按字段名转成 {@link com.xm.ark.adcore.ad.data.PositionConfigBean}
     */
    public static final class AdConfigResp extends DynamicMessageWrapper<AdConfigResp> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdConfigResp");
        private static final AdConfigResp DEFAULT_INSTANCE = new AdConfigResp(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private AdConfigResp(DynamicMessage message) {
            super(message);
        }

        public static AdConfigResp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected AdConfigResp wrap(DynamicMessage message) {
            return new AdConfigResp(message);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<AdConfigResp, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(DEFAULT_INSTANCE, builder);
            }

            @Override
            protected Builder newBuilder(DynamicMessage.Builder builder) {
                return new Builder(builder);
            }
        }
    }
}
