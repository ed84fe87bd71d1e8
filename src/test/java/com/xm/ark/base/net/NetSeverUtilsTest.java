package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NoConnectionError;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.innerbuy.VolleyErrorNotifier;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Where the SDK's requests go, and how a failed request reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSeverUtilsTest {

    @After
    public void clearHost() {
        System.clearProperty("scenead.host");
    }

    @Test
    public void blankHostIsTakenFromTheHostSetting() {
        System.setProperty("scenead.host", "http://127.0.0.1:8090/");

        assertTrue(NetSeverUtils.getUrl("", "fun/", "api").startsWith("http://127.0.0.1:8090/fun/api"));
        assertTrue(NetSeverUtils.getUrl("http://other/", "fun/", "api").startsWith("http://other/fun/api"));
    }

    @Test
    public void serverErrorKeepsItsCodeOtherErrorsAreMinusOne() {
        List<CommonResp> results = new ArrayList<>();
        VolleyErrorNotifier notifier = new VolleyErrorNotifier(results::add);

        QuavafenServerError serverError = new QuavafenServerError("no coins");
        serverError.setErrorCode(4001);
        notifier.onErrorResponse(serverError);
        notifier.onErrorResponse(new NoConnectionError());

        assertEquals(4001, results.get(0).getCode());
        assertEquals(-1, results.get(1).getCode());
    }
}
