package com.xm.ark.base.net.proto.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * protobuf 接口的外层响应：
 * <pre>
 * message Response {
 *   int32 code = 1;   // 0 为成功
 *   string msg = 2;
 *   bytes data = 3;   // 具体接口的响应消息
 * }
 * </pre>
 */
public final class NetProtobuf {

    private static final Descriptors.FileDescriptor FILE = DynamicMessageWrapper.buildFile(
            "net_protobuf.proto", "",
            DescriptorProto.newBuilder().setName("Response")
                    .addField(DynamicMessageWrapper.field("code", 1, Type.TYPE_INT32))
                    .addField(DynamicMessageWrapper.field("msg", 2, Type.TYPE_STRING))
                    .addField(DynamicMessageWrapper.field("data", 3, Type.TYPE_BYTES))
                    .build());

    private NetProtobuf() {
    }

    public static final class Response extends DynamicMessageWrapper<Response> {

        private static final Descriptors.Descriptor DESCRIPTOR = FILE.findMessageTypeByName("Response");
        private static final Response DEFAULT_INSTANCE = new Response(DynamicMessage.getDefaultInstance(DESCRIPTOR));

        private Response(DynamicMessage message) {
            super(message);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(DESCRIPTOR, data));
        }

        public int getCode() {
            return (Integer) get(1);
        }

        public String getMsg() {
            return (String) get(2);
        }

        public ByteString getData() {
            return (ByteString) get(3);
        }

        @Override
        protected Response wrap(DynamicMessage message) {
            return new Response(message);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public static final class Builder extends DynamicMessageWrapper.Builder<Response, Builder> {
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
