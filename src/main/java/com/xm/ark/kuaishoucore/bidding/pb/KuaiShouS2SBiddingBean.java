package com.xm.ark.kuaishoucore.bidding.pb;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.xm.ark.base.net.proto.bean.DynamicMessageWrapper;

import java.util.List;

/**
 * 快手 S2S 竞价接口的请求与响应：
 * <pre>
 * message Req {
 *   string token = 1;                       // 快手 bidding token
 *   string posId = 2;
 * }
 * message AdBids {
 *   int64 bidEcpm = 1;                      // 竞价出价，单位分
 *   int64 ecpm = 2;                         // 报价，单位分
 *   string winNoticeUrl = 3;
 *   string lossNoticeUrl = 4;
 * }
 * message KsOriginResponse {
 *   int32 result = 1;                       // 1 为成功
 *   string errorMsg = 2;
 *   repeated AdBids adBids = 3;
 * }
 * message Resp {
 *   KsOriginResponse ksOriginResponse = 1;  // 快手原始响应
 * }
 * </pre>
 */
public final class KuaiShouS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = DynamicMessageWrapper.buildFile(
            "kuaishou_s2s_bidding.proto", "kuaishoucore.bidding",
            DescriptorProto.newBuilder().setName("Req")
                    .addField(DynamicMessageWrapper.field("token", 1, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("posId", 2, Type.TYPE_STRING))
                    .build(),
            DescriptorProto.newBuilder().setName("AdBids")
                    .addField(DynamicMessageWrapper.field("bidEcpm", 1, Type.TYPE_INT64))
                    .addField(DynamicMessageWrapper.field("ecpm", 2, Type.TYPE_INT64))
                    .addField(DynamicMessageWrapper.field("winNoticeUrl", 3, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("lossNoticeUrl", 4, Type.TYPE_STRING))
                    .build(),
            DescriptorProto.newBuilder().setName("KsOriginResponse")
                    .addField(DynamicMessageWrapper.field("result", 1, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("errorMsg", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.message("adBids", 3, "AdBids", true))
                    .build(),
            DescriptorProto.newBuilder().setName("Resp")
                    .addField(DynamicMessageWrapper.message("ksOriginResponse", 1, "KsOriginResponse", false))
                    .build());

    private KuaiShouS2SBiddingBean() {
    }

    public static final class Req extends DynamicMessageWrapper<Req> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Req");
        private static final Req DEFAULT_INSTANCE = new Req(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private Req(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected Req wrap(DynamicMessage message) {
            return new Req(message);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<Req, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(DEFAULT_INSTANCE, builder);
            }

            @Override
            protected Builder newBuilder(DynamicMessage.Builder builder) {
                return new Builder(builder);
            }

            public Builder setToken(String token) {
                return set(1, token);
            }

            public Builder setPosId(String posId) {
                return set(2, posId);
            }
        }
    }

    public static final class AdBids extends DynamicMessageWrapper<AdBids> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("AdBids");
        private static final AdBids DEFAULT_INSTANCE = new AdBids(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private AdBids(DynamicMessage message) {
            super(message);
        }

        @Override
        protected AdBids wrap(DynamicMessage message) {
            return new AdBids(message);
        }

        public long getBidEcpm() {
            return (Long) get(1);
        }

        public long getEcpm() {
            return (Long) get(2);
        }

        public String getWinNoticeUrl() {
            return (String) get(3);
        }

        public String getLossNoticeUrl() {
            return (String) get(4);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<AdBids, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(DEFAULT_INSTANCE, builder);
            }

            @Override
            protected Builder newBuilder(DynamicMessage.Builder builder) {
                return new Builder(builder);
            }

            public Builder setBidEcpm(long bidEcpm) {
                return set(1, bidEcpm);
            }

            public Builder setWinNoticeUrl(String winNoticeUrl) {
                return set(3, winNoticeUrl);
            }
        }
    }

    public static final class KsOriginResponse extends DynamicMessageWrapper<KsOriginResponse> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("KsOriginResponse");
        private static final KsOriginResponse DEFAULT_INSTANCE = new KsOriginResponse(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private KsOriginResponse(DynamicMessage message) {
            super(message);
        }

        @Override
        protected KsOriginResponse wrap(DynamicMessage message) {
            return new KsOriginResponse(message);
        }

        public int getResult() {
            return (Integer) get(1);
        }

        public String getErrorMsg() {
            return (String) get(2);
        }

        public List<AdBids> getAdBidsList() {
            return getList(3, value -> new AdBids(unwrap(value)));
        }

        public AdBids getAdBids(int index) {
            return getAdBidsList().get(index);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<KsOriginResponse, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(DEFAULT_INSTANCE, builder);
            }

            @Override
            protected Builder newBuilder(DynamicMessage.Builder builder) {
                return new Builder(builder);
            }

            public Builder setAdBids(int index, AdBids adBids) {
                return setAt(3, index, adBids);
            }
        }
    }

    public static final class Resp extends DynamicMessageWrapper<Resp> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Resp");
        private static final Resp DEFAULT_INSTANCE = new Resp(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private Resp(DynamicMessage message) {
            super(message);
        }

        public static Resp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected Resp wrap(DynamicMessage message) {
            return new Resp(message);
        }

        public KsOriginResponse getKsOriginResponse() {
            return getMessage(1, KsOriginResponse::new);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<Resp, Builder> {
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
