package com.xm.ark.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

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

    private NetProtobuf() {
    }

    public static final class Response extends AbstractMessage {

        private static final Descriptors.Descriptor DESCRIPTOR = buildDescriptor();

        private final DynamicMessage message;

        private Response(DynamicMessage message) {
            this.message = message;
        }

        private static Descriptors.Descriptor buildDescriptor() {
            DescriptorProto response = DescriptorProto.newBuilder()
                    .setName("Response")
                    .addField(field("code", 1, FieldDescriptorProto.Type.TYPE_INT32))
                    .addField(field("msg", 2, FieldDescriptorProto.Type.TYPE_STRING))
                    .addField(field("data", 3, FieldDescriptorProto.Type.TYPE_BYTES))
                    .build();
            FileDescriptorProto file = FileDescriptorProto.newBuilder()
                    .setName("net_protobuf.proto")
                    .setSyntax("proto3")
                    .addMessageType(response)
                    .build();
            try {
                return Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0])
                        .findMessageTypeByName("Response");
            } catch (Descriptors.DescriptorValidationException e) {
                throw new IllegalStateException(e);
            }
        }

        private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
            return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                    .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(DESCRIPTOR, data));
        }

        public int getCode() {
            return (Integer) message.getField(DESCRIPTOR.findFieldByNumber(1));
        }

        public String getMsg() {
            return (String) message.getField(DESCRIPTOR.findFieldByNumber(2));
        }

        public ByteString getData() {
            return (ByteString) message.getField(DESCRIPTOR.findFieldByNumber(3));
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DESCRIPTOR;
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return message.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return message.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return message.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return message.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return message.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return message.getUnknownFields();
        }

        @Override
        public Message getDefaultInstanceForType() {
            return new Response(DynamicMessage.getDefaultInstance(DESCRIPTOR));
        }

        @Override
        public Message.Builder newBuilderForType() {
            return DynamicMessage.newBuilder(DESCRIPTOR);
        }

        @Override
        public Message.Builder toBuilder() {
            return message.toBuilder();
        }

        @Override
        public Parser<? extends Message> getParserForType() {
            return message.getParserForType();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }
    }
}
