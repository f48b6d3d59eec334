package cn.talbenia.childlike;

import static cn.talbenia.childlike.AppDriver.find;
import static cn.talbenia.childlike.AppDriver.tap;
import static cn.talbenia.childlike.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.talbenia.eqxiu.lib.common.vipdialog.buy.BuyVipDialogFragment;
import cn.talbenia.eqxiu.module.editor.aidraw.AiDrawPictureEditorActivity;

/**
 * J40 (VIP and payment): the AI drawing's gate (a balance below the drawing's cost) opens the VIP
 * dialog through VipDialogHelper; the dialog offers the goods the back-end stand-in serves, and paying
 * leaves the user unpaid. Only the test's own grant of VIP lets the same gate through.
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
        AppDriver.layout(goods, 1920);
        assertEquals(3, goods.getAdapter().getItemCount()); // the stand-in's priced catalogue goods

        tap(dialog.requireView().findViewById(R.id.tv_dialog_vip_pay_info));
        idle(10);
        // the order is priced, so the WeChat SDK is asked to pay, and with no WeChat the pay fails
        assertEquals("微信未安装或版本过旧，请安装最新版微信后重试", ShadowToast.getTextOfLatestToast());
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
