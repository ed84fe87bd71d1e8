package com.xm.ark.base.net.proto.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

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

    public static final class Response {

        private int code;

        private String msg = "";

        private ByteString data = ByteString.EMPTY;

        public static Response parseFrom(byte[] bytes) throws IOException {
            Response response = new Response();
            CodedInputStream input = CodedInputStream.newInstance(bytes);
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return response;
                }
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        response.code = input.readInt32();
                        break;
                    case 2:
                        response.msg = input.readString();
                        break;
                    case 3:
                        response.data = input.readBytes();
                        break;
                    default:
                        input.skipField(tag);
                        break;
                }
            }
        }



        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public ByteString getData() {
            return data;
        }
    }
}
