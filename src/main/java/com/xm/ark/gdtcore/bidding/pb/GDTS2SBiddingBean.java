package com.xm.ark.gdtcore.bidding.pb;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.xm.ark.base.net.proto.bean.DynamicMessageWrapper;

import java.util.List;

/**
 * 广点通 S2S 竞价接口的请求与响应：
 * <pre>
 * message Req {
 *   string appId = 1;
 *   string posId = 2;
 *   string buyerId = 3;
 * }
 * message Bid {
 *   int64 price = 1;    // 报价，单位分
 *   string nurl = 2;    // 竞胜通知地址
 *   string lurl = 3;    // 竞败通知地址
 * }
 * message SeatBid {
 *   repeated Bid bid = 1;
 * }
 * message Resp {
 *   string token = 1;
 *   repeated SeatBid seatbid = 2;
 *   string nbr = 3;     // 无报价原因码
 * }
 * </pre>
 */
public final class GDTS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = DynamicMessageWrapper.buildFile(
            "gdt_s2s_bidding.proto", "gdtcore.bidding",
            DescriptorProto.newBuilder().setName("Req")
                    .addField(DynamicMessageWrapper.field("appId", 1, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("posId", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("buyerId", 3, Type.TYPE_STRING))
                    .build(),
            DescriptorProto.newBuilder().setName("Bid")
                    .addField(DynamicMessageWrapper.field("price", 1, Type.TYPE_INT64))
                    .addField(DynamicMessageWrapper.field("nurl", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("lurl", 3, Type.TYPE_STRING))
                    .build(),
            DescriptorProto.newBuilder().setName("SeatBid")
                    .addField(DynamicMessageWrapper.message("bid", 1, "Bid", true))
                    .build(),
            DescriptorProto.newBuilder().setName("Resp")
                    .addField(DynamicMessageWrapper.field("token", 1, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.message("seatbid", 2, "SeatBid", true))
                    .addField(DynamicMessageWrapper.field("nbr", 3, Type.TYPE_STRING))
                    .build());

    private GDTS2SBiddingBean() {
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

            public Builder setAppId(String appId) {
                return set(1, appId);
            }

            public Builder setPosId(String posId) {
                return set(2, posId);
            }

            public Builder setBuyerId(String buyerId) {
                return set(3, buyerId);
            }
        }
    }

    public static final class Bid extends DynamicMessageWrapper<Bid> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Bid");
        private static final Bid DEFAULT_INSTANCE = new Bid(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private Bid(DynamicMessage message) {
            super(message);
        }

        @Override
        protected Bid wrap(DynamicMessage message) {
            return new Bid(message);
        }

        public long getPrice() {
            return (Long) get(1);
        }

        public String getNurl() {
            return (String) get(2);
        }

        public String getLurl() {
            return (String) get(3);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<Bid, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(DEFAULT_INSTANCE, builder);
            }

            @Override
            protected Builder newBuilder(DynamicMessage.Builder builder) {
                return new Builder(builder);
            }
        }
    }

    public static final class SeatBid extends DynamicMessageWrapper<SeatBid> {
        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("SeatBid");
        private static final SeatBid DEFAULT_INSTANCE = new SeatBid(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private SeatBid(DynamicMessage message) {
            super(message);
        }

        @Override
        protected SeatBid wrap(DynamicMessage message) {
            return new SeatBid(message);
        }

        public List<Bid> getBidList() {
            return getList(1, value -> new Bid(unwrap(value)));
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<SeatBid, Builder> {
            private Builder(DynamicMessage.Builder builder) {
                super(DEFAULT_INSTANCE, builder);
            }

            @Override
            protected Builder newBuilder(DynamicMessage.Builder builder) {
                return new Builder(builder);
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

        public String getToken() {
            return (String) get(1);
        }

        public List<SeatBid> getSeatbidList() {
            return getList(2, value -> new SeatBid(unwrap(value)));
        }

        public String getNbr() {
            return (String) get(3);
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
