package com.obranor.teach.android;


import com.alipay.sdk.app.PayTask;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.splash.ui.SplashActivity;
import com.obranor.teach.android.moudle.wallet.ui.BindBankCardActivity;
import com.obranor.teach.android.moudle.wallet.ui.MyWalletActivity;
import com.obranor.teach.android.moudle.wallet.ui.RechargeActivity;
import com.obranor.teach.android.moudle.wallet.ui.WalletDetailLogActivity;
import com.obranor.teach.android.moudle.wallet.ui.WithDrawalActivity;
import com.obranor.teach.server.StandInServer;
import com.obranor.teach.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet balance and records, bind a bank card, top up the wallet, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * The Alipay cashier as it answers once the user has paid: resultStatus "9000" and the trade
     * response as JSON text, for the order named in the order string. Only the paid-recharge test
     * puts it in place of the app's stand-in, which always answers unpaid.
     */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) throws UnsupportedEncodingException {
            Matcher biz = Pattern.compile("biz_content=([^&]*)").matcher(orderInfo);
            biz.find();
            Matcher no = Pattern.compile("\"out_trade_no\":\"([^\"]*)\"").matcher(URLDecoder.decode(biz.group(1), "UTF-8"));
            no.find();
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\""
                    + no.group(1) + "\",\"trade_no\":\"2088" + no.group(1) + "\"}}");
            result.put("memo", "");
            return result;
        }
    }

    private StandInServer server;
    private AppHost host;
    private String serverSetting;

    @Before
    public void setUp() throws Exception {
        // A test with its own shadows runs in its own sandbox, with its own server: each test
        // points the app at the server of its sandbox and puts the setting back afterwards.
        serverSetting = System.getProperty("teach.server");
        server = AppHost.server();
        System.setProperty("teach.server", server.url());
        host = new AppHost();
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        if (serverSetting != null) {
            System.setProperty("teach.server", serverSetting);
        }
    }

    /** A principal of one school, logged in from the start, on the wallet screen. */
    private Store.Account openWallet(String phone) {
        Store.Account account = new Store.Account();
        account.id = server.store.nextId();
        account.password = "secret1";
        account.profile.put("id", server.store.nextId());
        account.profile.put("phone", phone);
        server.store.accounts.add(account);
        Map<String, Object> school = new LinkedHashMap<>();
        school.put("id", server.store.nextId());
        school.put("name", "钱包小学");
        Store.Role role = new Store.Role();
        role.roleId = server.store.nextId();
        role.roleType = 4;
        role.account = account;
        role.school = school;
        server.store.roles.add(role);

        host.launch(SplashActivity.class);
        host.type("login_user_txt", phone);
        host.type("login_password_txt", "secret1");
        host.click("login_btn_login");
        assertTrue(host.current() instanceof IndexActivity);
        host.click("index_me_container");
        host.click("wallet_view");
        assertTrue(host.current() instanceof MyWalletActivity);
        return account;
    }

    /** The account's wallet row as the server keeps it, or null before its first use. */
    private Map<String, Object> wallet(Store.Account account) {
        for (Map<String, Object> row : server.store.table("wallet")) {
            if (String.valueOf(account.profile.get("id")).equals(row.get("ownerProfileId"))) {
                return row;
            }
        }
        return null;
    }

    private List<Map<String, Object>> rows(String table, Store.Account account) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : server.store.table(table)) {
            if (String.valueOf(account.profile.get("id")).equals(row.get("ownerProfileId"))) {
                rows.add(row);
            }
        }
        return rows;
    }


    private String string(int id) {
        return AppHost.app().getString(id);
    }

    /** A wallet as the server keeps it after a card was bound and money came in. */
    private void seedWallet(Store.Account account, double balance, String cardNo) {
        Map<String, Object> wallet = wallet(account);
        wallet.put("balance", balance);
        wallet.put("bankCardNo", cardNo);
        wallet.put("bankCardKind", "工商银行");
    }

    @Test
    public void walletShowsBalanceAndRecords() {
        Store.Account account = openWallet("13816000001");
        assertEquals("¥ 0.00", host.text("wallet_balance_txt"));
        host.click("master_btn_img");
        assertTrue(host.current() instanceof WalletDetailLogActivity);
        assertTrue(host.describe().contains(string(R.string.no_wallet_detail_log_record)));
        host.back();

        seedWallet(account, 1234.5, "6222020200112233446");
        Map<String, Object> log = server.store.insert("walletLog");
        log.put("ownerProfileId", String.valueOf(account.profile.get("id")));
        log.put("type", 2);
        log.put("amount", 100.0);
        log.put("content", "提现到工商银行(3446)");
        log.put("createTime", System.currentTimeMillis());
        host.back();
        host.click("wallet_view");
        assertEquals("¥ 1,234.50", host.text("wallet_balance_txt"));
        host.click("master_btn_img");
        assertEquals(1, host.rows("layout_manager_recy_margin").size());
        assertEquals("-100.0", host.text("pay_detail_money"));
        assertEquals("提现到工商银行(3446)", host.text("pay_detail_comeby"));
    }

    @Test
    public void bindBankCard() {
        Store.Account account = openWallet("13816000002");
        host.click("withdrawal_container");
        assertTrue(host.current() instanceof BindBankCardActivity);
        host.type("bank_card_owner", "张校长");
        host.type("bank_card_number", "6222020200112233446");
        host.type("idcard", "110101199003071234");
        host.type("bank_card_phone", "13816000002");
        host.click("btn_confirm");
        assertEquals(string(R.string.bind_success), host.newToast());
        assertTrue(host.current() instanceof MyWalletActivity);
        assertEquals("6222020200112233446", wallet(account).get("bankCardNo"));

        host.click("withdrawal_container");
        assertTrue(host.current() instanceof WithDrawalActivity);
        assertEquals("工商银行(3446)", host.text("bank_card"));
    }

    @Test
    public void bindBankCardChecksTheFields() {
        Store.Account account = openWallet("13816000003");
        host.click("withdrawal_container");
        assertFalse(host.find("btn_confirm").isClickable());
        host.type("bank_card_owner", "张校长");
        host.type("bank_card_number", "6222020200112233445");
        host.type("idcard", "110101199003071234");
        assertFalse(host.find("btn_confirm").isClickable());
        host.type("bank_card_phone", "13816000003");

        host.click("btn_confirm");
        assertEquals(string(R.string.bank_card_number_format_error), host.newToast());
        host.type("bank_card_number", "6222020200112233446");
        host.type("idcard", "1101011990030712");
        host.click("btn_confirm");
        assertEquals(string(R.string.id_card_format_error), host.newToast());
        assertTrue(host.current() instanceof BindBankCardActivity);
        assertNull(wallet(account).get("bankCardNo"));
    }

    @Test
    public void rechargeByAlipayOrWechatStaysUnpaidHere() {
        Store.Account account = openWallet("13816000004");
        host.click("recharge_container");
        assertTrue(host.current() instanceof RechargeActivity);
        host.type("recharge_money", "200");
        host.click("recharge_btn_confirm");
        assertEquals(1, rows("order", account).size());
        assertEquals(200.0, rows("order", account).get(0).get("amount"));
        assertTrue(host.describe().contains("选择支付方式"));

        host.click("wechat_pay_view");
        assertEquals("请先安装微信", host.newToast());
        host.click("ali_pay_view");
        assertEquals("支付取消", host.newToast());
        assertEquals(false, rows("order", account).get(0).get("paid"));
        assertEquals(0.0, wallet(account).get("balance"));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidRechargeCreditsTheWallet() {
        Store.Account account = openWallet("13816000005");
        host.click("recharge_container");
        host.type("recharge_money", "200");
        host.click("recharge_btn_confirm");
        host.click("ali_pay_view");
        assertTrue(host.current() instanceof MyWalletActivity);
        assertEquals("¥ 200.00", host.text("wallet_balance_txt"));
        assertEquals(true, rows("order", account).get(0).get("paid"));
        host.click("master_btn_img");
        assertEquals("+200.0", host.text("pay_detail_money"));
        assertEquals("支付宝充值", host.text("pay_detail_comeby"));
    }

    @Test
    public void rechargeChecksTheAmountAndRenewsAnExpiredOrder() {
        Store.Account account = openWallet("13816000006");
        host.click("recharge_container");
        assertFalse(host.find("recharge_btn_confirm").isClickable());
        host.type("recharge_money", "0.05");
        host.click("recharge_btn_confirm");
        assertEquals(string(R.string.recharge_more_than_one_yuan), host.newToast());
        assertTrue(rows("order", account).isEmpty());

        host.type("recharge_money", "50");
        host.click("recharge_btn_confirm");
        Map<String, Object> first = rows("order", account).get(0);
        first.put("createTime", (Long) first.get("createTime") - 31 * 60 * 1000L);
        host.click("ali_pay_view");
        assertEquals(2, rows("order", account).size());
        assertTrue(host.describe().contains("选择支付方式"));
        host.click("ali_pay_view");
        assertEquals("支付取消", host.newToast());

        // Another amount is another order.
        host.type("recharge_money", "80");
        host.click("recharge_btn_confirm");
        assertEquals(3, rows("order", account).size());
        assertEquals(80.0, rows("order", account).get(2).get("amount"));
    }

    @Test
    public void withdrawToTheCard() {
        Store.Account account = openWallet("13816000007");
        seedWallet(account, 300.0, "6222020200112233446");
        host.back();
        host.click("wallet_view");
        host.click("withdrawal_container");
        assertTrue(host.current() instanceof WithDrawalActivity);
        assertEquals("¥ 300.00", host.text("balance_all_txt"));
        host.type("withdrawal_price_edittext", "150");
        host.click("btn_withdrawal");
        assertEquals(string(R.string.withDrawal_success), host.newToast());
        assertTrue(host.current() instanceof MyWalletActivity);
        assertEquals("¥ 150.00", host.text("wallet_balance_txt"));
        Map<String, Object> log = rows("walletLog", account).get(0);
        assertEquals(2, log.get("type"));
        assertEquals(150.0, log.get("amount"));
    }

    @Test
    public void withdrawalChecksTheAmount() {
        Store.Account account = openWallet("13816000008");
        seedWallet(account, 250.0, "6222020200112233446");
        host.back();
        host.click("wallet_view");
        host.click("withdrawal_container");
        host.click("btn_withdrawal");
        assertEquals(string(R.string.import_money_error), host.newToast());
        host.type("withdrawal_price_edittext", "0");
        assertFalse(host.find("btn_withdrawal").isClickable());
        host.type("withdrawal_price_edittext", "300");
        host.click("btn_withdrawal");
        assertEquals(string(R.string.withdrawal_money_greater_than_balance), host.newToast());
        host.type("withdrawal_price_edittext", "99");
        host.click("btn_withdrawal");
        assertEquals(string(R.string.withdrawal_money_greater_than_one_hundred), host.newToast());
        host.click("btn_all_withdrawal");
        assertEquals("250.0", host.text("withdrawal_price_edittext"));
        assertTrue(rows("walletLog", account).isEmpty());
        assertEquals(250.0, wallet(account).get("balance"));
    }
}
