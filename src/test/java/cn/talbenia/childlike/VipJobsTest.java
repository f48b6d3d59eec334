package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api2.OrderApi;
import app.net.ApiClient;
import backend.BackendServer;
import cn.talbenia.eqxiu.lib.common.operationdialog.EqxiuCommonDialog;
import cn.talbenia.eqxiu.lib.common.vipdialog.address.AddReceiptAddressActivity;
import cn.talbenia.eqxiu.lib.common.vipdialog.address.AddressBean;
import cn.talbenia.eqxiu.lib.common.vipdialog.address.ConfirmOrderDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.address.ManageReceiptAddressActivity;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement.AutoRenewalCancelDialogFragment;
import cn.talbenia.eqxiu.lib.common.vipdialog.renewalmanagement.AutoRenewalManagementActivity;
import cn.talbenia.eqxiu.module.editor.aidraw.AiDrawPictureEditorActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import cn.talbenia.eqxiu.module.main.account.MinePageFragment;
import cn.talbenia.eqxiu.module.main.account.equity.EquityBeCollectedFragment;
import cn.talbenia.eqxiu.module.main.account.equity.EquityReceivedFragment;
import cn.talbenia.eqxiu.module.main.account.equity.MyEquityActivity;
import cn.talbenia.eqxiu.module.main.main.MainActivity;
import cn.talbenia.eqxiu.module.my.order.MyOrderActivity;
import cn.talbenia.eqxiu.module.my.couponbenefit.CouponBenefitActivity;
import cn.talbenia.eqxiu.module.my.couponbenefit.all.AllCouponBenefitFragment;

/**
 * VIP and payment: the AI drawing's gate (a balance below the drawing's cost) opens the VIP
 * dialog through VipDialogHelper; the dialog offers the goods the back-end stand-in serves, and paying
 * leaves the user unpaid. Only the test's own grant of VIP lets the same gate through. A prize's receipt
 * address is added from the address list (the screen the order confirmation opens) with a region picked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VipJobsTest {

    private static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppDriver.begin();
    }

    @AfterClass
    public static void stopBackend() {
        AppDriver.end();
    }

    @Test
    public void vipDialogOffersTheGoodsAndPayingLeavesTheUserUnpaid() throws Exception {
        AppDriver.signIn("vip_unpaid", "pw-123456");
        FragmentActivity draw = openAiDraw();
        BuyVipDialogFragment dialog = tapStartDrawing(draw);
        assertNotNull("the gate opened no VIP dialog", dialog);

        RecyclerView goods = dialog.requireView().findViewById(R.id.rv_vip_goods);
        assertEquals(3, goods.getAdapter().getItemCount()); // the stand-in's priced catalogue goods
        ImageView card = goods.getChildAt(0).findViewById(R.id.iv_good_cover_bg); // the goods card is its image
        for (int i = 0; i < 30 && (card.getDrawable() == null || card.getDrawable() instanceof ColorDrawable); i++) {
            idle(1); // the image loads off the main thread
        }
        assertNotNull("the goods card shows no image", card.getDrawable());
        assertFalse("the goods card shows only its placeholder", card.getDrawable() instanceof ColorDrawable);
        RecyclerView benefits = dialog.requireView().findViewById(R.id.rv_interests);
        assertEquals(3, benefits.getAdapter().getItemCount()); // what the membership holds
        assertEquals("会员免费模板", ((TextView) benefits.getChildAt(0).findViewById(R.id.tv_vip_benefits_title)).getText().toString());

        // the year card renews itself: paying for it asks to confirm the renewal agreement first
        tap(goods.getChildAt(0));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.iv_agreement).getVisibility());
        tap(dialog.requireView().findViewById(R.id.tv_dialog_vip_pay_info));
        idle(2);
        EqxiuCommonDialog agree = find(dialog.getChildFragmentManager().getFragments(), EqxiuCommonDialog.class);
        assertNotNull("no renewal confirmation", agree);
        assertEquals("会员开通确认", ((TextView) agree.requireView().findViewById(R.id.tv_title)).getText().toString());
        tap(agree.requireView().findViewById(R.id.btn_confirm)); // 继续开通
        idle(10);
        // the order is priced, so the WeChat SDK is asked to pay, and with no WeChat the pay fails
        assertEquals("微信未安装或版本过旧，请安装最新版微信后重试", ShadowToast.getTextOfLatestToast());
        dialog.dismissAllowingStateLoss();
        idle(1);
        assertNotNull("the gate let an unpaid user through", tapStartDrawing(draw));

        // the order placed for the first membership, by its name, awaits payment in "my orders"
        MyOrderActivity orders = AppDriver.open("/my/order", MyOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rv_order);
        View vipOrder = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_order_type);
            if (name != null && "VIP年卡".equals(name.getText().toString())) {
                vipOrder = rows.getChildAt(i);
            }
        }
        assertNotNull("no order for the membership", vipOrder);
        assertEquals("paying filed another order", 1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertEquals("待支付", ((TextView) vipOrder.findViewById(R.id.tv_order_status)).getText().toString());
    }

    /** Paid by Alipay, the order's string goes to the Alipay SDK; with no Alipay on the device the pay fails and the user stays unpaid. */
    @Test
    public void alipayAttemptEndsUnpaid() throws Exception {
        AppDriver.signIn("vip_alipay", "pw-123456");
        FragmentActivity draw = openAiDraw();
        BuyVipDialogFragment dialog = tapStartDrawing(draw);
        RecyclerView ways = dialog.requireView().findViewById(R.id.rv_pay_method);
        assertEquals("支付宝支付", ((TextView) ways.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        tap(ways.getChildAt(1));
        idle(1);
        tap(dialog.requireView().findViewById(R.id.tv_dialog_vip_pay_info));
        AppDriver.toastInTime("支付失败"); // the SDK answers on its pay thread
        dialog.dismissAllowingStateLoss();
        idle(1);
        assertNotNull("the gate let an unpaid user through", tapStartDrawing(draw));
    }

    @Test
    public void grantedVipPassesTheGate() throws Exception {
        AppDriver.signIn("vip_granted", "pw-123456");
        server.grant("vip_granted", "vip");
        FragmentActivity draw = openAiDraw();
        assertNull("the gate stopped a VIP", tapStartDrawing(draw));
    }

    /**
     * The receipt address: the address list's "add" opens the form; its region row's picker (payEqxCity.json)
     * is turned to 广东省 深圳市 南山区, and saving sends the region's ids with the name, phone and address, which
     * the list shows once the form hands back its result.
     */
    @Test
    public void receiptAddressIsSavedWithThePickedRegion() throws Exception {
        AppDriver.signIn("address_user", "pw-123456");
        ActivityController<ManageReceiptAddressActivity> manage = Robolectric.buildActivity(ManageReceiptAddressActivity.class).setup();
        idle(5);
        View add = manage.get().findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        ShadowActivity.IntentForResult form = shadowOf(manage.get()).getNextStartedActivityForResult();
        AddReceiptAddressActivity address = Robolectric.buildActivity(AddReceiptAddressActivity.class, form.intent).setup().get();
        idle(1);
        assertEquals("收货地址 新增地址", ((TextView) manage.get().findViewById(R.id.tv_title)).getText() + " " + ((TextView) address.findViewById(R.id.tv_title)).getText());
        ((TextView) address.findViewById(R.id.et_input_name)).setText("李四");
        ((TextView) address.findViewById(R.id.et_input_phone)).setText("13800000001");
        ((TextView) address.findViewById(R.id.et_input_detail_address)).setText("科技园1号");

        tap(address.findViewById(R.id.ll_province_city_area));
        idle(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        turnWheel(wheels.get(0), 3); // 北京市, 上海市, 浙江省, 广东省
        turnWheel(wheels.get(1), 1); // 广州市, 深圳市
        turnWheel(wheels.get(2), 2); // 罗湖区, 福田区, 南山区
        ArrayList<View> confirm = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        tap(confirm.get(0));
        idle(1);
        assertEquals("广东省深圳市南山区", ((TextView) address.findViewById(R.id.tv_province_city_area)).getText().toString());

        tap(address.findViewById(R.id.tv_submit_save_address));
        idle(5);
        assertEquals("添加收货地址成功", ShadowToast.getTextOfLatestToast());
        assertTrue(address.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());

        shadowOf(manage.get()).receiveResult(form.intent, Activity.RESULT_OK, null);
        idle(5);
        RecyclerView list = manage.get().findViewById(R.id.rv_manage_receipt_address);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李四 13800000001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name_phone)).getText().toString());
        assertEquals("科技园1号", ((TextView) list.getChildAt(0).findViewById(R.id.tv_detail_address)).getText().toString());
        assertEquals("广东省 深圳市 南山区", ((TextView) list.getChildAt(0).findViewById(R.id.tv_province_and_city_address)).getText().toString());
        AddressBean saved = (AddressBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals(440305, saved.getDistrictId());
    }

    private static void collectWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** A finger tap the given rows below a picker wheel's middle, on the topmost window there, as a user turns it; the wheel settles on its own timer, then tells the picker. */
    private static void turnWheel(WheelView wheel, int rows) throws Exception {
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f + rows * wheel.getItemHeight();
        AppDriver.stroke(wheel, 50, x, y, x, y);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(rows, wheel.getCurrentItem());
    }

    /**
     * VIP on the Mine tab: a granted membership (the account type the tab reads as a member) shows the VIP mark and its
     * expiry a year on, in place of "open VIP".
     */
    @Test
    public void grantedVipShowsOnTheMineTab() throws Exception {
        AppDriver.signIn("vip_mine", "pw-123456");
        server.grant("vip_mine", "vip");
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_user_center);
        idle(5);
        View mine = find(main.getSupportFragmentManager().getFragments(), MinePageFragment.class).requireView();
        assertTrue("no VIP mark", mine.findViewById(R.id.tv_vip_logo).isShown());
        assertFalse("still offers VIP", mine.findViewById(R.id.tv_open_vip).isShown());
        String expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 365 * 86_400_000L));
        assertEquals("到期时间：" + expiry, ((TextView) mine.findViewById(R.id.tv_vip_time_of_expiration)).getText().toString());
    }

    /**
     * The membership's equities: goods the membership gave (the test's grant) wait under "to collect" on the Mine tab's rights;
     * confirmed to the user's receipt address they leave it and show as received, awaiting shipment.
     */
    @Test
    public void equityIsConfirmedToTheReceiptAddress() throws Exception {
        AppDriver.signIn("equity_user", "pw-123456");
        server.grant("equity_user", "equity:定制水杯");
        ApiClient.getService(OrderApi.class).saveAddress(0, 440000, 440300, 440305, "李四", "13800000001", "科技园1号").execute();
        tap(mineTab().findViewById(R.id.ll_my_rights));
        MyEquityActivity rights = AppDriver.next(MyEquityActivity.class);
        View titleBar = rights.findViewById(R.id.my_right_interest_titleBar);
        assertEquals("我的权益", ((TextView) titleBar.findViewById(R.id.tv_title)).getText().toString());
        assertTrue("title bar above the tabs", titleBar.getBottom() <= rights.findViewById(R.id.ctl_my_right_interest).getTop());
        EquityBeCollectedFragment toCollect = find(rights.getSupportFragmentManager().getFragments(), EquityBeCollectedFragment.class);
        RecyclerView rows = toCollect.requireView().findViewById(R.id.rv_equity_be_collected);
        assertEquals("定制水杯", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_equity_be_collected_name)).getText().toString());
        AppDriver.tapRowChild(rows, 0, R.id.tv_equity_be_collected);
        ConfirmOrderDialogFragment confirm = find(toCollect.getChildFragmentManager().getFragments(), ConfirmOrderDialogFragment.class);
        tap(confirm.requireView().findViewById(R.id.ll_add_address_of_delivery));
        ShadowActivity.IntentForResult pick = shadowOf(rights).getNextStartedActivityForResult();
        ManageReceiptAddressActivity addresses = Robolectric.buildActivity(ManageReceiptAddressActivity.class, pick.intent).setup().get();
        idle(5);
        AppDriver.tapRowChild(addresses.findViewById(R.id.rv_manage_receipt_address), 0, R.id.tv_name_phone);
        shadowOf(rights).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        idle(1);
        assertTrue(confirm.requireView().findViewById(R.id.tv_name_phone).isShown()); // the picked address replaces 添加收货地址
        assertFalse(confirm.requireView().findViewById(R.id.ll_add_address_of_delivery).isShown());
        tap(confirm.requireView().findViewById(R.id.tv_submit_address_info));
        idle(5);
        assertEquals("订单确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());

        tap(mineTab().findViewById(R.id.ll_my_rights));
        rights = AppDriver.next(MyEquityActivity.class);
        EquityReceivedFragment received = find(rights.getSupportFragmentManager().getFragments(), EquityReceivedFragment.class);
        RecyclerView sent = received.requireView().findViewById(R.id.rv_equity_received);
        assertEquals("定制水杯", ((TextView) sent.getChildAt(0).findViewById(R.id.tv_equity_received_name)).getText().toString());
        assertEquals("物流状态：待发货", ((TextView) sent.getChildAt(0).findViewById(R.id.tv_logistics_status)).getText().toString());
        assertEquals("物流单号：未知", ((TextView) sent.getChildAt(0).findViewById(R.id.tv_logistics_number)).getText().toString());
    }

    /**
     * The membership's auto-renewal: a member without one is offered no renewal management; once the test grants one, the Mine
     * tab's link opens it with the membership's goods and price and the operators' banner, and cancelling it there ends it.
     */
    @Test
    public void autoRenewalIsShownAndCancelled() throws Exception {
        AppDriver.signIn("renewal_user", "pw-123456");
        server.grant("renewal_user", "vip");
        assertFalse("renewal offered without one", mineTab().findViewById(R.id.tv_manage_automatic_renewal).isShown());

        server.grant("renewal_user", "renewal");
        server.addAdvert(213, "续费有礼", "ads/renew.png", new JSONObject().put("title", "续费有礼")); // the renewal page's banner slot
        tap(mineTab().findViewById(R.id.tv_manage_automatic_renewal));
        AutoRenewalManagementActivity renewal = AppDriver.next(AutoRenewalManagementActivity.class);
        assertEquals("管理自动续费", ((TextView) renewal.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, renewal.findViewById(R.id.iv_renew_banner).getVisibility());
        assertEquals("VIP年卡", ((TextView) renewal.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("268元", ((TextView) renewal.findViewById(R.id.tv_price)).getText().toString());
        tap(renewal.findViewById(R.id.tv_cancel_renew));
        idle(1);
        AutoRenewalCancelDialogFragment cancel = find(renewal.getSupportFragmentManager().getFragments(), AutoRenewalCancelDialogFragment.class);
        tap(cancel.requireView().findViewById(R.id.tv_confirm));
        idle(10);
        assertEquals("自动续费服务已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(renewal.isFinishing());
        assertFalse("renewal still offered", mineTab().findViewById(R.id.tv_manage_automatic_renewal).isShown());
    }

    /** The Mine tab of the main screen, opened afresh (it reads the account as the app does). */
    private static View mineTab() throws Exception {
        MainActivity main = AppDriver.open("/main/main", MainActivity.class);
        AppDriver.tapTab(main, R.id.tab_user_center);
        idle(5);
        return find(main.getSupportFragmentManager().getFragments(), MinePageFragment.class).requireView();
    }

    /** VIP and coupons: the coupon page lists no benefits for a user without membership, and the membership's benefits once a test grants it. */
    @Test
    public void grantedVipListsItsBenefits() throws Exception {
        AppDriver.signIn("vip_benefits", "pw-123456");
        RecyclerView none = benefitRows(AppDriver.open("/my/coupon/benefit", CouponBenefitActivity.class));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) none.getAdapter()).getData().size());

        server.grant("vip_benefits", "vip");
        RecyclerView rows = benefitRows(AppDriver.open("/my/coupon/benefit", CouponBenefitActivity.class));
        assertEquals(3, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        View first = rows.getChildAt(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getHeaderLayoutCount());
        assertEquals("会员免费模板", ((TextView) first.findViewById(R.id.tv_benefit_name)).getText().toString());
    }

    /** The benefit list of the coupon page's first tab. */
    private static RecyclerView benefitRows(CouponBenefitActivity page) {
        AllCouponBenefitFragment all = find(page.getSupportFragmentManager().getFragments(), AllCouponBenefitFragment.class);
        return all.requireView().findViewById(R.id.rv_benefit);
    }

    private static FragmentActivity openAiDraw() throws Exception {
        FragmentActivity activity = AppDriver.open("/ldv/ai/generate/picture", AiDrawPictureEditorActivity.class);
        idle(5);
        return activity;
    }

    /** Taps "start drawing"; returns the VIP dialog the gate opened, or null. */
    private static BuyVipDialogFragment tapStartDrawing(FragmentActivity activity) throws Exception {
        tap(activity.findViewById(R.id.tv_start_ai_draw));
        idle(5);
        return find(activity.getSupportFragmentManager().getFragments(), BuyVipDialogFragment.class);
    }
}
