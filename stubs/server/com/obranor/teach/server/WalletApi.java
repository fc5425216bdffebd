package com.obranor.teach.server;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the wallet and payments. Each account has one wallet (a row of
 * "wallet" by ownerProfileId: balance, bound card); recharges are rows of "order" that the server
 * creates unpaid and marks paid when the app reports the payment; "walletLog" holds the wallet's
 * records (type 1 recharge, 2 withdrawal, 3 refund). The payment services themselves can't be had:
 * /api/payment/param answers the parameters in their form, unsigned.
 */
class WalletApi {

    /** An order that is not paid within this time is expired: /api/payment/param answers 4004 for it. */
    static final long ORDER_VALID_MILLIS = 30 * 60 * 1000L;
    static final int ORDER_OVERTIME_CODE = 4004;

    static void register(final StandInServer server) {
        final Store store = server.store;

        server.userRoute("/api/wallet/detail", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> wallet = wallet(store, request.account);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("balance", wallet.get("balance"));
                data.put("bankCardNo", wallet.get("bankCardNo"));
                data.put("bankCardKind", wallet.get("bankCardKind"));
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/wallet/log/list", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String owner = ownerOf(request.account);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> log : store.table("walletLog")) {
                    if (owner.equals(log.get("ownerProfileId"))) {
                        rows.add(0, log);
                    }
                }
                return StandInServer.ok(StandInServer.page(rows, request));
            }
        });

        server.userRoute("/api/wallet/bankcard/bind", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                String name = request.get("name");
                String idNo = request.get("idNo");
                String cardNo = request.get("cardNo");
                String phone = request.get("phone");
                if (empty(name) || empty(idNo) || empty(phone) || cardNo == null || !cardNo.matches("\\d{15,19}")) {
                    return StandInServer.code(2);
                }
                Map<String, Object> wallet = wallet(store, request.account);
                wallet.put("cardHolder", name);
                wallet.put("idNo", idNo);
                wallet.put("phone", phone);
                wallet.put("bankCardNo", cardNo);
                wallet.put("bankCardKind", bankOf(cardNo));
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/wallet/recharge/order", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                BigDecimal amount = money(request.get("amount"));
                if (amount == null || amount.signum() <= 0) {
                    return StandInServer.code(2);
                }
                Map<String, Object> order = store.insert("order");
                order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id"));
                order.put("ownerProfileId", ownerOf(request.account));
                order.put("amount", amount.doubleValue());
                order.put("payType", null);
                order.put("paid", false);
                order.put("createTime", System.currentTimeMillis());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderNo", order.get("orderNo"));
                data.put("amount", order.get("amount"));
                return StandInServer.ok(data);
            }
        });

        server.userRoute("/api/payment/param", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> order = order(store, request);
                if (order == null) {
                    return StandInServer.code(55);
                }
                if ((Boolean) order.get("paid")) {
                    return StandInServer.code(2);
                }
                if ((Long) order.get("createTime") + ORDER_VALID_MILLIS < System.currentTimeMillis()) {
                    return StandInServer.code(ORDER_OVERTIME_CODE);
                }
                String amount = new BigDecimal(String.valueOf(order.get("amount"))).setScale(2).toPlainString();
                String payInfo;
                if ("1".equals(request.get("payType"))) {
                    // WeChat's app-pay parameters as JSON text, as the WeChat SDK's PayReq takes them.
                    Map<String, Object> wx = new LinkedHashMap<>();
                    wx.put("partnerid", "standin");
                    wx.put("prepayid", "wx" + order.get("orderNo"));
                    wx.put("noncestr", java.util.UUID.randomUUID().toString().replace("-", ""));
                    wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.put("package", "Sign=WXPay");
                    wx.put("sign", "");
                    payInfo = new com.google.gson.Gson().toJson(wx);
                } else if ("2".equals(request.get("payType"))) {
                    // Alipay's app-pay order string.
                    String biz = "{\"out_trade_no\":\"" + order.get("orderNo") + "\",\"total_amount\":\"" + amount
                            + "\",\"subject\":\"钱包充值\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                    payInfo = "app_id=standin&biz_content=" + encode(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                            + "&timestamp=" + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
                } else {
                    return StandInServer.code(2);
                }
                order.put("payType", request.getInt("payType"));
                return StandInServer.ok(payInfo);
            }
        });

        server.userRoute("/api/payment/complete", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> order = order(store, request);
                if (order == null) {
                    return StandInServer.code(55);
                }
                if ((Boolean) order.get("paid") || !("1".equals(request.get("payType")) || "2".equals(request.get("payType")))) {
                    return StandInServer.code(2);
                }
                order.put("paid", true);
                order.put("payType", request.getInt("payType"));
                BigDecimal amount = new BigDecimal(String.valueOf(order.get("amount")));
                Map<String, Object> wallet = wallet(store, request.account);
                wallet.put("balance", new BigDecimal(String.valueOf(wallet.get("balance"))).add(amount).doubleValue());
                log(store, request.account, 1, amount, "1".equals(request.get("payType")) ? "微信充值" : "支付宝充值");
                return StandInServer.code(1);
            }
        });

        server.userRoute("/api/wallet/withdraw", new StandInServer.Route() {
            @Override
            public Map<String, Object> handle(StandInServer.Request request) {
                Map<String, Object> wallet = wallet(store, request.account);
                BigDecimal amount = money(request.get("amount"));
                BigDecimal balance = new BigDecimal(String.valueOf(wallet.get("balance")));
                String cardNo = (String) wallet.get("bankCardNo");
                if (cardNo == null || amount == null || amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    return StandInServer.code(2);
                }
                wallet.put("balance", balance.subtract(amount).doubleValue());
                log(store, request.account, 2, amount,
                        "提现到" + wallet.get("bankCardKind") + "(" + cardNo.substring(cardNo.length() - 4) + ")");
                return StandInServer.code(1);
            }
        });
    }

    private static String ownerOf(Store.Account account) {
        return String.valueOf(account.profile.get("id"));
    }

    /** The account's wallet, made empty on first use. */
    static Map<String, Object> wallet(Store store, Store.Account account) {
        String owner = ownerOf(account);
        for (Map<String, Object> row : store.table("wallet")) {
            if (owner.equals(row.get("ownerProfileId"))) {
                return row;
            }
        }
        Map<String, Object> row = store.insert("wallet");
        row.put("ownerProfileId", owner);
        row.put("balance", 0.0);
        row.put("bankCardNo", null);
        row.put("bankCardKind", null);
        return row;
    }

    /** The session user's order named by the request's orderNo, or null. */
    private static Map<String, Object> order(Store store, StandInServer.Request request) {
        for (Map<String, Object> row : store.table("order")) {
            if (row.get("orderNo").equals(request.get("orderNo")) && ownerOf(request.account).equals(row.get("ownerProfileId"))) {
                return row;
            }
        }
        return null;
    }

    private static void log(Store store, Store.Account account, int type, BigDecimal amount, String content) {
        Map<String, Object> log = store.insert("walletLog");
        log.put("ownerProfileId", ownerOf(account));
        log.put("type", type);
        log.put("amount", amount.doubleValue());
        log.put("content", content);
        log.put("createTime", System.currentTimeMillis());
    }

    /** An amount of money in yuan, to the fen, or null when the text is no number. */
    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text).setScale(2, BigDecimal.ROUND_DOWN);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The issuing bank, by the card number's first six digits, for a few banks; else "银行卡". */
    private static String bankOf(String cardNo) {
        String bin = cardNo.substring(0, 6);
        if (bin.equals("622202")) {
            return "工商银行";
        } else if (bin.equals("622848")) {
            return "农业银行";
        } else if (bin.equals("621700")) {
            return "建设银行";
        } else if (bin.equals("621661")) {
            return "中国银行";
        } else if (bin.equals("622588")) {
            return "招商银行";
        }
        return "银行卡";
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
