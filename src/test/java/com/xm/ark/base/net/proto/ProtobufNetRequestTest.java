package com.xm.ark.base.net.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.StringValue;
import com.xm.ark.base.net.QuavafenServerError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A protobuf answer comes in an envelope (code, msg, data): code 0 hands the inner message to the
 * caller, any other code becomes a server error with that code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtobufNetRequestTest {

    private final List<StringValue> results = new ArrayList<>();

    private final List<VolleyError> errors = new ArrayList<>();

    private final ProtobufNetRequest.ProtobufRequest<StringValue> request = new ProtobufNetRequest.ProtobufRequest<>(
            Request.Method.POST, "http://127.0.0.1/", null, null, StringValue.getDefaultInstance(), results::add, errors::add);

    @Test
    public void envelopeCodeDecidesSuccessOrServerError() throws Exception {
        request.deliverResponse(envelope(0, "", StringValue.of("position config").toByteString()));
        request.deliverResponse(envelope(4001, "limited", ByteString.EMPTY));

        assertEquals("position config", results.get(0).getValue());
        QuavafenServerError error = (QuavafenServerError) errors.get(0);
        assertEquals(4001, error.getErrorCode());
        assertEquals("limited", error.getMessage());
    }

    @Test
    public void brokenAnswerIsAParseError() {
        request.deliverResponse(new byte[]{(byte) 0xff, 0x01});

        assertTrue(results.isEmpty());
        assertTrue(errors.get(0) instanceof com.android.volley.ParseError);
    }

    private static byte[] envelope(int code, String msg, ByteString data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, code);
        out.writeString(2, msg);
        out.writeBytes(3, data);
        out.flush();
        return bytes.toByteArray();
    }
}
