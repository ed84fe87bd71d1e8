package com.xm.ark.csjcore.bidding.pb;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.xm.ark.base.net.proto.bean.DynamicMessageWrapper;

import java.util.List;

/**
 * 穿山甲 S2S 竞价接口的请求与响应：
 * <pre>
 * message Req {
 *   string token = 1;              // 穿山甲 bidding token
 *   repeated string adsLots = 2;   // 产品、会话与代码位
 * }
 * message Resp {
 *   int32 code = 1;                // 0 为有报价
 *   string msg = 2;
 *   string requestId = 3;          // 本次竞价请求id
 *   int64 price = 4;               // 报价，单位分
 *   string bidId = 5;              // 加载广告用的 bid
 *   repeated string winUrls = 6;   // 竞胜（曝光）通知地址
 *   repeated string lossUrls = 7;  // 竞败通知地址
 * }
 * </pre>
 */
public final class CSJS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = DynamicMessageWrapper.buildFile(
            "csj_s2s_bidding.proto", "csjcore.bidding",
            DescriptorProto.newBuilder().setName("Req")
                    .addField(DynamicMessageWrapper.field("token", 1, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.repeated("adsLots", 2, Type.TYPE_STRING))
                    .build(),
            DescriptorProto.newBuilder().setName("Resp")
                    .addField(DynamicMessageWrapper.field("code", 1, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("msg", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("requestId", 3, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("price", 4, Type.TYPE_INT64))
                    .addField(DynamicMessageWrapper.field("bidId", 5, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.repeated("winUrls", 6, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.repeated("lossUrls", 7, Type.TYPE_STRING))
                    .build());

    private CSJS2SBiddingBean() {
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

            public Builder addAdsLots(String adsLot) {
                return add(2, adsLot);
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

        public int getCode() {
            return (Integer) get(1);
        }

        public String getMsg() {
            return (String) get(2);
        }

        public String getRequestId() {
            return (String) get(3);
        }

        public long getPrice() {
            return (Long) get(4);
        }

        public String getBidId() {
            return (String) get(5);
        }

        public List<String> getWinUrlsList() {
            return getList(6, String.class::cast);
        }

        public List<String> getLossUrlsList() {
            return getList(7, String.class::cast);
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
