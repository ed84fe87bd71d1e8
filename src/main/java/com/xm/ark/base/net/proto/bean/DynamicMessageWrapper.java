package com.xm.ark.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * 以 {@link DynamicMessage} 保存字段的 protobuf 消息（如 {@link NetProtobuf.Response}），
 * 子类给出按字段号读写的具名方法和 Builder。
 *
 * @param <M> 消息类型
 */
public abstract class DynamicMessageWrapper<M extends DynamicMessageWrapper<M>> extends AbstractMessage {

    protected final DynamicMessage message;

    protected DynamicMessageWrapper(DynamicMessage message) {
        this.message = message;
    }

    /** 用同类型包装另一份字段 */
    protected abstract M wrap(DynamicMessage message);

    /** 字段号对应的值 */
    protected Object get(int number) {
        return message.getField(message.getDescriptorForType().findFieldByNumber(number));
    }

    /** 字段号对应的子消息 */
    protected <T> T getMessage(int number, Function<DynamicMessage, T> wrapper) {
        return wrapper.apply(unwrap(get(number)));
    }

    /** 字段号对应的重复字段 */
    protected <T> List<T> getList(int number, Function<Object, T> wrapper) {
        Descriptors.FieldDescriptor field = message.getDescriptorForType().findFieldByNumber(number);
        List<T> list = new ArrayList<>();
        for (int i = 0; i < message.getRepeatedFieldCount(field); i++) {
            list.add(wrapper.apply(message.getRepeatedField(field, i)));
        }
        return Collections.unmodifiableList(list);
    }

    /** 包装类或 DynamicMessage 取出 DynamicMessage */
    public static DynamicMessage unwrap(Object value) {
        if (value instanceof DynamicMessageWrapper) {
            return ((DynamicMessageWrapper<?>) value).message;
        }
        return (DynamicMessage) value;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return message.getDescriptorForType();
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
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        message.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return message.getSerializedSize();
    }

    @Override
    public M getDefaultInstanceForType() {
        return wrap(DynamicMessage.getDefaultInstance(message.getDescriptorForType()));
    }

    @Override
    public Builder<M, ?> newBuilderForType() {
        return getDefaultInstanceForType().toBuilder();
    }

    @Override
    public abstract Builder<M, ?> toBuilder();

    @Override
    public Parser<M> getParserForType() {
        return new AbstractParser<M>() {
            @Override
            public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                try {
                    return newBuilderForType().mergeFrom(input, registry).buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
            }
        };
    }

    /**
     * 以 {@link DynamicMessage.Builder} 保存字段的 Builder
     */
    public abstract static class Builder<M extends DynamicMessageWrapper<M>, B extends Builder<M, B>>
            extends AbstractMessage.Builder<B> {

        protected final M prototype;
        protected final DynamicMessage.Builder builder;

        protected Builder(M prototype, DynamicMessage.Builder builder) {
            this.prototype = prototype;
            this.builder = builder;
        }

        /** 同类型的 Builder */
        protected abstract B newBuilder(DynamicMessage.Builder builder);

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        private Descriptors.FieldDescriptor field(int number) {
            return builder.getDescriptorForType().findFieldByNumber(number);
        }

        /** 设置字段号对应的值（子消息可为包装类） */
        protected B set(int number, Object value) {
            Descriptors.FieldDescriptor field = field(number);
            builder.setField(field, field.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE ? unwrap(value) : value);
            return self();
        }

        /** 设置重复字段的第 index 个值 */
        protected B setAt(int number, int index, Object value) {
            Descriptors.FieldDescriptor field = field(number);
            builder.setRepeatedField(field, index, field.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE ? unwrap(value) : value);
            return self();
        }

        /** 重复字段追加一个值 */
        protected B add(int number, Object value) {
            Descriptors.FieldDescriptor field = field(number);
            builder.addRepeatedField(field, field.getJavaType() == Descriptors.FieldDescriptor.JavaType.MESSAGE ? unwrap(value) : value);
            return self();
        }

        @Override
        public M build() {
            return prototype.wrap(builder.build());
        }

        @Override
        public M buildPartial() {
            return prototype.wrap(builder.buildPartial());
        }

        @Override
        public B clone() {
            return newBuilder(builder.clone());
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            builder.mergeFrom(input, registry);
            return self();
        }

        @Override
        public B mergeFrom(Message other) {
            builder.mergeFrom(other instanceof DynamicMessageWrapper ? unwrap(other) : other);
            return self();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return builder.getDescriptorForType();
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return builder.newBuilderForField(field);
        }

        @Override
        public B setField(Descriptors.FieldDescriptor field, Object value) {
            builder.setField(field, value);
            return self();
        }

        @Override
        public B clearField(Descriptors.FieldDescriptor field) {
            builder.clearField(field);
            return self();
        }

        @Override
        public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            builder.setRepeatedField(field, index, value);
            return self();
        }

        @Override
        public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            builder.addRepeatedField(field, value);
            return self();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            builder.setUnknownFields(unknownFields);
            return self();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return builder.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return builder.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return builder.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return builder.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return builder.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return builder.getUnknownFields();
        }

        @Override
        public M getDefaultInstanceForType() {
            return prototype.getDefaultInstanceForType();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }
    }

    /** 一个字段 */
    public static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL).build();
    }

    /** 一个重复字段 */
    public static FieldDescriptorProto repeated(String name, int number, FieldDescriptorProto.Type type) {
        return field(name, number, type).toBuilder().setLabel(FieldDescriptorProto.Label.LABEL_REPEATED).build();
    }

    /** 一个子消息字段，typeName 为同文件内的消息名 */
    public static FieldDescriptorProto message(String name, int number, String typeName, boolean repeated) {
        FieldDescriptorProto field = repeated ? repeated(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE)
                : field(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE);
        return field.toBuilder().setTypeName(typeName).build();
    }

    /** proto3 文件描述：package 与各消息 */
    public static Descriptors.FileDescriptor buildFile(String name, String packageName, DescriptorProto... messages) {
        return buildFile(name, packageName, "proto3", messages);
    }

    /** 文件描述：package、语法（proto2/proto3）与各消息 */
    public static Descriptors.FileDescriptor buildFile(String name, String packageName, String syntax, DescriptorProto... messages) {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName(name).setPackage(packageName).setSyntax(syntax);
        for (DescriptorProto message : messages) {
            file.addMessageType(message);
        }
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }
}
