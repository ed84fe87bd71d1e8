package com.xm.ark.support.functions.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/** An in-app purchase sends its user and commodity, is refused, and the billing answers its order as not paid. */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyServiceTest {

    @Test
    public void purchaseIsRefusedAsUnpaid() throws InterruptedException {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IInnerBuyService innerBuy = SdkBootstrap.getInnerBuyService();
        innerBuy.setUserId("standin-user");
        FunctionInnerBuy.OrderConfig config = new FunctionInnerBuy.OrderConfig();
        config.setCommodityID("standin-vip");
        config.setCommodityNum(1);
        AtomicReference<FunctionInnerBuy.OrderResult> paid = new AtomicReference<>();
        AtomicReference<CommonResp> refused = new AtomicReference<>();
        AtomicReference<FunctionInnerBuy.OrderStatus> status = new AtomicReference<>();

        innerBuy.orderWithCommodity(activity, FunctionInnerBuy.PayMode.WECHAT, config, paid::set, refused::set);
        assertTrue(SdkTestSupport.await(() -> refused.get() != null));
        innerBuy.queryOrderStatus("standin-order", status::set, refused::set);
        assertTrue(SdkTestSupport.await(() -> status.get() != null));

        assertNull(paid.get());
        assertEquals("unpaid", status.get().getDesc());
        assertTrue(BackendServer.received("secure").size() >= 2);
        assertTrue(BackendServer.received("secure").stream()
                .anyMatch(order -> order.contains("standin-user") && order.contains("standin-vip")));
    }
}
