// Stand-in for the app's own backend: the endpoints of AppConstants (paths mirrored here), the outside services
// and the H5 pages, with the backend's rules, on the data of stubs/backend-data.json held in memory.
package com.milefen.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milefen.backend.BackendServer.Reply;
import com.milefen.backend.BackendServer.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Api {
    /** Page size of the lists whose requests carry none. */
    private static final int PAGE_SIZE = 5;
    private static final long DAY = 86400000L, CODE_TTL = 5 * 60000L;

    interface Endpoint {
        JsonObject call(Req r);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final String base;
    private final JsonObject db;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, String> shareCodes = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, Long> phoneVerified = new HashMap<>();
    private final Set<String> popupsShown = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    Api(String base, String json) {
        this.base = base;
        db = new JsonParser().parse(json.replace("{base}", base)).getAsJsonObject();
        for (JsonElement g : db.getAsJsonArray("goods")) goods.put(str(g, "num_iid"), g.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("share_codes").entrySet()) shareCodes.put(e.getKey(), e.getValue().getAsString());
        for (String list : new String[]{"orders", "ledger"}) {
            for (JsonElement row : db.getAsJsonArray(list)) row.getAsJsonObject().addProperty("time", time(System.currentTimeMillis() - num(row, "days").longValue() * DAY - 3600000L));
        }
        routes.put("/api/goods/list", this::goodsList);
        routes.put("/api/goods/click", r -> goods.containsKey(r.param("num_iid")) ? res(200, "成功") : res(404, "商品不存在"));
        routes.put("/api/goods/must_buy", this::mustBuy);
        routes.put("/api/goods/history", r -> user(r.param("user_id")) == null ? res(401, "请先登录") : res(200, "成功"));
        routes.put("/api/home/tabs", r -> ok(strip(db.getAsJsonArray("tabs"), "goods")));
        routes.put("/api/home/category", r -> ok(db.getAsJsonArray("categories")));
        routes.put("/api/section/list", this::sectionList);
        routes.put("/api/section/link", this::sectionLink);
        routes.put("/api/section/banner", this::sectionBanner);
        routes.put("/api/section/goods", this::sectionGoods);
        routes.put("/api/activity/popup", this::popup);
        routes.put("/api/app/update", this::update);
        routes.put("/api/app/company", r -> ok(gson.toJson(obj("company_name", str(db, "company_name")))));
        routes.put("/api/app/rebate_name", r -> ok(obj("rebate_name", str(db, "rebate_name"))));
        routes.put("/api/tkl/verify", this::verifyCode);
        routes.put("/api/tkl/create", this::createCode);
        routes.put("/api/tkl/convert", this::convert);
        routes.put("/api/share/report", r -> res(200, "成功")); // the request is only logged
        routes.put("/api/share/poster", this::poster);
        routes.put("/api/share/annualized", this::annualized);
        routes.put("/api/share/copy", r -> ok(db.getAsJsonArray("share_texts")));
        routes.put("/api/user/info", this::userInfo);
        routes.put("/api/user/avatar", this::avatar);
        routes.put("/api/sms/send", this::sendCode);
        routes.put("/api/sms/check", this::checkPhone);
        routes.put("/api/user/change_pwd", r -> setPassword(r, user(r.param("user_id"))));
        routes.put("/api/user/forget_pwd", r -> setPassword(r, userByPhone(r.param("user_phone"))));
        routes.put("/api/user/login", this::login);
        routes.put("/api/user/change_phone", this::changePhone);
        routes.put("/api/user/nickname", r -> profile(r, "nickname"));
        routes.put("/api/user/alipay", r -> profile(r, "alipaynum", "real_name"));
        routes.put("/api/user/feedback", r -> r.param("content").isEmpty() ? res(400, "请输入反馈内容") : res(200, "感谢您的反馈"));
        routes.put("/api/wallet/to_balance", this::toBalance);
        routes.put("/api/wallet/info", this::wallet);
        routes.put("/api/wallet/income", this::income);
        routes.put("/api/wallet/details", this::details);
        routes.put("/api/wallet/withdrawals", this::withdrawals);
        routes.put("/api/order/list", this::orders);
        routes.put("/api/order/track", r -> user(r.param("user_id")) == null ? noUser() : res(0, "跟单完成")); // this endpoint reports done as 0
        routes.put("/api/alliance/status", this::allianceStatus);
        routes.put("/api/alliance/apply", this::applyPartner);
        routes.put("/api/alliance/reapply", this::reapplyState);
        routes.put("/api/alliance/commission", this::commission);
        routes.put("/api/alliance/settlement", this::settlement);
    }

    Reply answer(Req r) throws IOException {
        String path = r.path;
        if (path.startsWith("/img/")) return new Reply(200, "image/png", BackendServer.png(path.substring(5)));
        if (path.startsWith("/upload/")) {
            byte[] b = uploads.get(path.substring(8));
            return b == null ? new Reply(404, "text/plain", new byte[0]) : new Reply(200, "image/png", b);
        }
        if (path.equals("/api/tkl/tkl.php")) return json(200, resolveCode(r), "utf-8");
        if (path.equals("/items/search.json")) return json(200, searchItem(r), "utf-8");
        if (path.endsWith("/h5/html/signin")) return json(200, signIn(r), "utf-8");
        if (path.endsWith(".html")) return page(path.substring(path.lastIndexOf('/') + 1));
        Endpoint e = routes.get(path);
        JsonObject o = e == null ? res(404, "接口不存在") : e.call(r);
        System.out.println("[backend] " + path + " " + r.params + " -> " + o.get("result_code") + " " + str(o, "result_message"));
        return json(e == null ? 404 : 200, o, path.equals("/api/share/copy") ? "utf-8" : "ISO-8859-1");
    }

    /** The screens re-decode bodies from ISO-8859-1 to UTF-8, so UTF-8 bytes go out labelled ISO-8859-1. */
    private Reply json(int status, JsonObject o, String charset) {
        return new Reply(status, "application/json; charset=" + charset, gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply page(String name) {
        JsonObject p = db.getAsJsonObject("pages").getAsJsonObject(name);
        String title = p == null ? "页面不存在" : str(p, "title");
        String body = p == null ? "<p>页面不存在</p>" : str(p, "body").replace("{qq}", str(db, "service_qq"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;margin:0;padding:16px;color:#333;line-height:1.6}"
                + "button{display:block;width:100%;margin:10px 0;padding:12px;border:0;border-radius:6px;background:#ff5a3c;color:#fff;font-size:16px}</style>"
                + "<script>function go(id){if(window.android)window.android.callAndroid(id)}</script></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Reply(p == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- goods and sections

    private JsonObject goodsList(Req r) {
        String tab = r.param("favoritesgrop_id");
        JsonArray ids = tab.isEmpty() || tab.equals("0") ? section(0).getAsJsonArray("goods") : new JsonArray();
        for (JsonElement t : db.getAsJsonArray("tabs")) if (str(t, "id").equals(tab)) ids = t.getAsJsonObject().getAsJsonArray("goods");
        List<JsonObject> list = new ArrayList<>();
        String title = r.param("title"), mall = r.param("mall");
        double min = r.doubleParam("min_price", 0), max = r.doubleParam("max_price", Double.MAX_VALUE);
        for (JsonObject it : items(ids)) {
            double price = num(it, "real_price");
            if (str(it, "title").contains(title) && (mall.isEmpty() || str(it, "user_type").equals(mall)) && price >= min && price <= max) list.add(it);
        }
        String sortBy = r.param("find_type");
        if (!sortBy.isEmpty()) {
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> num(o, sortBy));
            list.sort(r.param("sort_order").equalsIgnoreCase("DESC") ? c.reversed() : c);
        }
        return ok(page(list, r.intParam("pageNo", 1), PAGE_SIZE));
    }

    private JsonObject sectionGoods(Req r) {
        JsonObject s = section(r.intParam("section_id", -1));
        if (s == null) return res(404, "板块不存在");
        return ok(obj("items", page(items(s.getAsJsonArray("goods")), r.intParam("page", 1), r.intParam("size", PAGE_SIZE))));
    }

    private JsonObject sectionList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement s : db.getAsJsonArray("sections")) {
            if (s.getAsJsonObject().has("section_pic_url")) {
                out.add(obj("id", num(s, "id").intValue(), "section_pic_url", str(s, "section_pic_url"), "link_url", str(s, "link_url"), "section_name_cn", str(s, "section_name_cn")));
            }
        }
        return ok(out);
    }

    private JsonObject sectionLink(Req r) {
        JsonObject s = section(r.intParam("section_id", -1));
        return s == null ? res(404, "板块不存在") : ok(obj("link_url", str(s, "link_url"), "is_class", num(s, "is_class").intValue()));
    }

    private JsonObject sectionBanner(Req r) {
        JsonObject s = section(r.intParam("section_id", -1));
        if (s == null) return res(404, "板块不存在");
        return ok(obj("advert_banner", s.has("advert_banner") ? s.get("advert_banner") : new JsonArray(),
                "advert_middle", s.has("advert_middle") ? s.get("advert_middle") : new JsonArray()));
    }

    private JsonObject mustBuy(Req r) {
        JsonObject o = res(200, "成功");
        o.addProperty("result_time", time((System.currentTimeMillis() / 3600000L + 1) * 3600000L));
        o.add("result_item", gson.toJsonTree(items(db.getAsJsonArray("must_buy"))));
        return o;
    }

    private List<JsonObject> items(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) out.add(item(goods.get(id.getAsString())));
        return out;
    }

    /** A goods row as every list bean reads it (BanKuaiShop, DataRoot, BiQiangShop share the names). */
    private JsonObject item(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"num_iid", "title", "pict_url", "zk_final_price", "coupon_jian", "singleitem_rebate", "single_status", "volume", "user_type"}) o.add(k, g.get(k));
        String id = str(g, "num_iid"), real = money(num(g, "zk_final_price") - num(g, "coupon_jian"));
        boolean tmall = num(g, "user_type").intValue() == 1;
        o.addProperty("real_price", real);
        o.addProperty("zk_final_price_wap", real);
        o.addProperty("reserve_price", str(g, "zk_final_price"));
        o.addProperty("coupon_info_price", str(g, "coupon_jian"));
        o.addProperty("rebate_amount", str(g, "singleitem_rebate"));
        o.addProperty("section_rebate", money(Double.parseDouble(real) * 0.03));
        o.addProperty("share_price", str(g, "singleitem_rebate"));
        o.addProperty("share_integral", String.valueOf(Math.round(num(g, "singleitem_rebate") * 100)));
        o.addProperty("item_end_time", str(g, "item_end_time"));
        o.addProperty("click_url", bool(g, "no_click_url") ? "" : (tmall ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + id);
        o.addProperty("coupon_click_url", num(g, "coupon_jian") > 0 ? "https://uland.taobao.com/coupon/edetail?itemId=" + id : "");
        o.addProperty("quan_link", "https://uland.taobao.com/quan/detail?itemId=" + id);
        return o;
    }

    private JsonObject section(int id) {
        for (JsonElement s : db.getAsJsonArray("sections")) if (num(s, "id").intValue() == id) return s.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- share codes, links, outside services

    private JsonObject verifyCode(Req r) {
        JsonObject g = goods.get(shareCodes.get(r.param("password")));
        if (g == null) return res(404, "未找到该口令对应的商品");
        JsonObject it = item(g), o = res(200, "成功");
        o.addProperty("result_share_pic", str(it, "pict_url"));
        o.addProperty("result_share_context", str(it, "title") + " 券后价" + str(it, "real_price") + "元");
        o.addProperty("result_share_url", link(g, r.param("user_id")));
        return o;
    }

    private JsonObject createCode(Req r) {
        JsonObject g = goods.get(r.param("num_iid"));
        if (g == null) return res(404, "商品不存在");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 10; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(56)));
        shareCodes.put(code.toString(), str(g, "num_iid"));
        JsonObject it = item(g), o = res(200, "成功");
        o.addProperty("result_share_context", "【" + str(it, "title") + "】\n券后价" + str(it, "real_price") + "元\n复制这条信息￥" + code + "￥，打开【手机淘宝】即可查看");
        o.addProperty("result_share_pic", str(it, "pict_url"));
        return o;
    }

    /** 200 with the affiliate link; 500 when the item has none; 404 when it is sold out. */
    private JsonObject convert(Req r) {
        JsonObject g = goods.get(r.param("item_id"));
        if (g == null || bool(g, "no_link")) return ok("", 500, "该商品暂无推广链接");
        if (bool(g, "sold_out")) return ok("", 404, "商品被抢光了");
        return ok(link(g, r.param("user_id")));
    }

    private String link(JsonObject g, String userId) {
        return "https://s.click.taobao.com/t?e=" + str(g, "num_iid") + "&unid=" + userId;
    }

    /** top361.cc: a share code to the item's page URL; {"data": JSON text}, "" for an unknown code. */
    private JsonObject resolveCode(Req r) {
        String code = r.param("tkl"), id = shareCodes.get(code);
        for (JsonObject g : goods.values()) if (code.equals(str(g, "tkl"))) id = str(g, "num_iid");
        JsonObject g = goods.get(id);
        if (g == null) return obj("data", "");
        String url = num(g, "user_type").intValue() == 0 ? "https://a.m.taobao.com/i" + id + ".htm" : "https://item.taobao.com/item.htm?id=" + id;
        return obj("data", gson.toJson(obj("url", url, "content", "我剁手都要买的宝贝（" + str(g, "title") + "），快来和我一起瓜分红包")));
    }

    /** pub.alimama.com: the campaign of an item page URL; pageList null when the item has none. */
    private JsonObject searchItem(Req r) {
        String q = r.param("q");
        JsonObject g = goods.get(q.substring(q.indexOf("id=") + 3));
        JsonElement list = JsonNull.INSTANCE;
        if (g != null && !bool(g, "no_rebate")) {
            JsonObject it = item(g);
            double real = num(it, "real_price");
            list = new JsonArray();
            ((JsonArray) list).add(obj("auctionId", str(g, "num_iid"), "title", str(g, "title"), "pictUrl", str(g, "pict_url"), "zkPrice", money(real),
                    "shopTitle", num(g, "user_type").intValue() == 1 ? "天猫旗舰店" : "淘宝精选店", "tkRate", money(num(g, "singleitem_rebate") * 100 / real)));
        }
        return obj("data", obj("pageList", list));
    }

    // ---------------------------------------------------------------- activities, update, sharing

    /** Each popup is shown once per user. */
    private JsonObject popup(Req r) {
        for (JsonElement p : db.getAsJsonArray("popups")) {
            String key = r.param("user_id") + "/" + str(p, "type") + "/" + str(p, "scene");
            if (str(p, "type").equals(r.param("type")) && str(p, "scene").equals(r.param("scene")) && popupsShown.add(key)) {
                return ok(obj("img", str(p, "img"), "link", str(p, "link"), "title", str(p, "title")));
            }
        }
        return res(500, "暂无活动");
    }

    /** 500 with the update entry when the client's version is older. */
    private JsonObject update(Req r) {
        JsonObject u = db.getAsJsonObject("update");
        String[] have = r.param("app_version").split("\\."), latest = str(u, "app_version").split("\\.");
        for (int i = 0; i < latest.length; i++) {
            int a = i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0, b = Integer.parseInt(latest[i]);
            if (a != b) return a < b ? ok(u, 500, "发现新版本") : res(200, "已是最新版本");
        }
        return res(200, "已是最新版本");
    }

    private JsonObject poster(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        JsonObject o = res(200, "成功");
        o.addProperty("result_interest_price", str(u, "profit"));
        o.addProperty("result_user_head", str(u, "head"));
        o.addProperty("result_user_nick", str(u, "nickname"));
        o.addProperty("result_count", str(u, "count"));
        o.addProperty("result_deposit", str(u, "deposit"));
        o.addProperty("result_app_name", str(db, "app_name"));
        return o;
    }

    private JsonObject annualized(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        JsonObject o = res(200, "成功");
        o.addProperty("result_user_head", str(u, "head"));
        o.addProperty("result_url", inviteUrl(u));
        o.addProperty("result_user_nick", str(u, "nickname"));
        o.addProperty("result_user_rate", str(u, "rate"));
        o.addProperty("result_user_price", str(u, "deposit"));
        o.addProperty("result_user_interest", str(u, "profit"));
        o.add("result_model_list", db.get("poster_models"));
        return o;
    }

    /** The sign-in button of qiandao.html (opened with ?userId=): 10 points once a day. */
    private JsonObject signIn(Req r) {
        JsonObject u = user(r.param("userId"));
        if (u == null) return res(401, "请先登录");
        String today = time(System.currentTimeMillis()).substring(0, 10);
        if (today.equals(str(u, "signed_in"))) return res(400, "今天已经签到过了");
        u.addProperty("signed_in", today);
        u.addProperty("integral", String.valueOf(num(u, "integral").intValue() + 10));
        return res(200, "签到成功，积分+10");
    }

    // ---------------------------------------------------------------- users

    private JsonObject userInfo(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        JsonObject o = res(200, "成功"), ru = new JsonObject();
        for (String k : new String[]{"id", "nickname", "head", "phone", "rankName", "balance", "integral", "is_rank", "is_credit", "alipaynum", "real_name"}) ru.add(k, u.get(k));
        ru.addProperty("is_accredit", str(u, "alipaynum").isEmpty() ? 0 : 1);
        o.addProperty("download_url", str(db, "download_url"));
        o.add("result_user", ru);
        JsonObject invite = db.getAsJsonObject("invite");
        for (String k : new String[]{"result_title", "result_content", "result_pic"}) o.add(k, invite.get(k));
        o.addProperty("result_url", inviteUrl(u));
        return o;
    }

    /** A known phone must give its password; an unknown one is registered with the password given. */
    private JsonObject login(Req r) {
        String phone = r.param("user_phone"), pwd = r.param("user_password");
        JsonObject u = userByPhone(phone);
        boolean register = u == null;
        if (register) {
            if (!phone.matches("1\\d{10}")) return res(400, "请输入正确的手机号");
            if (pwd.length() < 6 || pwd.length() > 16) return res(400, "密码长度为6-16位");
            String err = codeError(phone, r.param("user_code"));
            if (err != null) return res(400, err);
            int id = 0;
            for (JsonElement e : db.getAsJsonArray("users")) id = Math.max(id, num(e, "id").intValue());
            u = db.getAsJsonObject("new_user").deepCopy();
            u.addProperty("id", String.valueOf(id + 1));
            u.addProperty("phone", phone);
            u.addProperty("password", pwd);
            u.addProperty("nickname", str(u, "nickname") + phone.substring(7));
            db.getAsJsonArray("users").add(u);
        } else if (!str(u, "password").equals(pwd)) {
            return res(401, "手机号或密码错误");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return ok(obj("user_id", str(u, "id"), "token", token, "is_register", register ? 1 : 0), 200, register ? "注册成功" : "登录成功");
    }

    /** Step 2 of a phone change: the new phone and its code, within 10 minutes of step 1. */
    private JsonObject changePhone(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        String phone = r.param("user_phone");
        Long verified = phoneVerified.get(str(u, "id"));
        if (verified == null || System.currentTimeMillis() - verified > 2 * CODE_TTL) return res(400, "请先验证原手机号");
        if (!phone.matches("1\\d{10}")) return res(400, "请输入正确的手机号");
        if (userByPhone(phone) != null) return res(400, "该手机号已被注册");
        String err = codeError(phone, r.param("user_code"));
        if (err != null) return res(400, err);
        phoneVerified.remove(str(u, "id"));
        u.addProperty("phone", phone);
        return res(200, "手机号修改成功");
    }

    /** Sets the named fields of the user, each required. */
    private JsonObject profile(Req r, String... keys) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        for (String k : keys) if (r.param(k).isEmpty()) return res(400, "请填写完整");
        for (String k : keys) u.addProperty(k, r.param(k));
        return res(200, keys.length == 1 ? "修改成功" : "绑定成功");
    }

    private JsonObject avatar(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        byte[] img = r.files.get("img");
        if (img == null || img.length == 0) return res(400, "请选择图片");
        String name = "head" + str(u, "id") + "_" + uploads.size() + ".png";
        uploads.put(name, img);
        u.addProperty("head", base + "/upload/" + name);
        return res(200, "上传成功");
    }

    /** "Sends" a 6-digit code by writing it to the log; it is good for 5 minutes and used once. */
    private JsonObject sendCode(Req r) {
        String phone = r.param("user_phone");
        if (!phone.matches("1\\d{10}")) return res(400, "请输入正确的手机号");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return res(200, "验证码已发送");
    }

    /** null when the code is right, else the reason. */
    private String codeError(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)) return "验证码错误";
        smsCodes.remove(phone);
        return System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_TTL ? "验证码已过期，请重新获取" : null;
    }

    /** Step 1 of a phone change: the code sent to the current phone. */
    private JsonObject checkPhone(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        if (!str(u, "phone").equals(r.param("user_phone"))) return res(400, "手机号与当前账号不符");
        String err = codeError(r.param("user_phone"), r.param("user_code"));
        if (err != null) return res(400, err);
        phoneVerified.put(str(u, "id"), System.currentTimeMillis());
        return res(200, "验证成功");
    }

    private JsonObject setPassword(Req r, JsonObject u) {
        if (u == null) return res(404, "该手机号未注册");
        String pwd = r.param("user_password");
        if (!str(u, "phone").equals(r.param("user_phone"))) return res(400, "手机号与当前账号不符");
        if (pwd.length() < 6 || pwd.length() > 16) return res(400, "密码长度为6-16位");
        String err = codeError(r.param("user_phone"), r.param("user_code"));
        if (err != null) return res(400, err);
        u.addProperty("password", pwd);
        return res(200, "密码设置成功");
    }

    // ---------------------------------------------------------------- wallet and orders

    private JsonObject wallet(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        JsonObject o = res(200, "成功");
        for (String k : new String[]{"today", "deposit", "wallet", "profit", "rate"}) o.addProperty("result_" + k, str(u, k));
        o.addProperty("result_count", num(u, "count").intValue());
        return o;
    }

    private JsonObject income(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        double settled = 0, open = 0;
        for (JsonObject t : rows("team_orders", str(u, "id"))) {
            if (bool(t, "settled")) settled += num(t, "income");
            else open += num(t, "income");
        }
        return ok(obj("cash_commission", money(settled + open), "total_quota", money(settled), "outstand_amount", money(open)));
    }

    /** query_type 2 deposits, 0 interest, 1 interest in the time range, 3 available balance; optional time range; newest first. */
    private JsonObject details(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        int type = r.intParam("query_type", -1);
        String total = type == 2 ? "deposit" : type == 0 || type == 1 ? "profit" : type == 3 ? "balance" : null;
        if (total == null) return res(400, "查询类型错误");
        String from = r.param("query_time_start"), to = r.param("query_time_end");
        List<JsonObject> list = new ArrayList<>();
        double sum = 0;
        for (JsonObject row : rows("ledger", str(u, "id"))) {
            String t = str(row, "time"); // "yyyy-MM-dd HH:mm:ss", as the range bounds: the text order is the time order
            if (num(row, "type").intValue() != (type == 1 ? 0 : type) || (!from.isEmpty() && t.compareTo(from) < 0) || (!to.isEmpty() && t.compareTo(to) > 0)) continue;
            sum += num(row, "amount");
            if (type == 2) {
                JsonObject g = goods.get(str(row, "num_iid"));
                list.add(obj("mall", num(g, "user_type").intValue(), "title", str(g, "title"), "settlement_time", str(row, "time"),
                        "order_type", num(row, "order_type").intValue(), "reserve_price", str(row, "amount")));
            } else {
                list.add(obj(type == 3 ? "total_interest_price" : "interest_price", str(row, "amount"), "settlement_time", str(row, "time")));
            }
        }
        JsonObject o = ok(obj("items", page(list, r.intParam("page", 1), PAGE_SIZE)));
        o.addProperty("result_price", type == 1 ? money(sum) : str(u, total));
        return o;
    }

    private JsonObject withdrawals(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows("ledger", str(u, "id"))) {
            if (num(row, "type").intValue() == 5) list.add(obj("amount", str(row, "amount"), "time", str(row, "time")));
        }
        return ok(page(list, r.intParam("page", 1), PAGE_SIZE));
    }

    /** Moves money from the income wallet to the available balance; refused above the wallet's amount. */
    private JsonObject toBalance(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        double amount = r.doubleParam("money", 0), wallet = num(u, "wallet");
        if (!(amount > 0)) return res(400, "请输入正确的金额");
        if (amount > wallet + 1e-9) return res(400, "提现金额不能大于收益钱包余额");
        u.addProperty("wallet", money(wallet - amount));
        u.addProperty("balance", money(num(u, "balance") + amount));
        for (int type : new int[]{3, 5}) {
            db.getAsJsonArray("ledger").add(obj("user", str(u, "id"), "type", type, "amount", money(amount), "time", time(System.currentTimeMillis())));
        }
        return res(200, "提现成功");
    }

    /** order_status 0 = all, else one status or a comma list ("4,5,8"). */
    private JsonObject orders(Req r) {
        JsonObject u = user(r.param("buyer_id"));
        if (u == null) return noUser();
        String status = r.param("order_status");
        List<String> wanted = Arrays.asList(status.split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows("orders", str(u, "id"))) {
            int type = num(row, "order_type").intValue();
            if (!status.isEmpty() && !status.equals("0") && !wanted.contains(String.valueOf(type))) continue;
            JsonObject it = item(goods.get(str(row, "num_iid")));
            int amount = num(row, "amount").intValue();
            list.add(obj("order_id", str(row, "order_id"), "create_order_time", str(row, "time"), "auction_pict_url", str(it, "pict_url"),
                    "auction_title", str(it, "title"), "auctioninfo_type", type == 2 ? 0 : type == 6 ? 1 : 2,
                    "integral", String.valueOf(Math.round(num(it, "singleitem_rebate") * amount * 100)), "real_pay", money(num(it, "real_price") * amount),
                    "order_price", str(it, "real_price"), "auction_amount", String.valueOf(amount), "order_type", type));
        }
        return ok(page(list, r.intParam("pageNo", 1), PAGE_SIZE));
    }

    // ---------------------------------------------------------------- alliance partner

    private JsonObject allianceStatus(Req r) {
        JsonObject u = user(r.param("user_id"));
        return u == null ? noUser() : ok(gson.toJson(obj("dis_power", num(u, "dis_power").intValue())));
    }

    /** dis_power: 0 none, 1 in review, 2 partner, 3 leaving, 4 may re-apply after re_day days, 5 blacklisted. */
    private JsonObject applyPartner(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        int power = num(u, "dis_power").intValue();
        if (power == 5) return res(403, "您是黑名单用户");
        if (power == 2) return ok(0, 200, "您已是联盟合伙人");
        if (power == 0 || (power == 4 && num(u, "re_day").intValue() <= 0)) {
            boolean approve = bool(db, "alliance_auto_approve");
            u.addProperty("dis_power", approve ? 2 : 1);
            return ok(approve ? 0 : 1, 200, approve ? "恭喜您成为联盟合伙人" : "申请已提交，请等待审核");
        }
        return ok(power, 200, power == 4 ? num(u, "re_day").intValue() + "天后可再次申请" : "审核中");
    }

    private JsonObject reapplyState(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        int days = num(u, "re_day").intValue();
        return ok(gson.toJson(obj("re_day", days, "tips", days > 0 ? days + "天后可再次申请" : "可以再次申请")));
    }

    private JsonObject commission(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        if (num(u, "dis_power").intValue() != 2) return res(403, "您还不是联盟合伙人");
        double deposit = 0, curr = 0, last = 0, currDep = 0, lastDep = 0;
        for (JsonObject t : rows("team_orders", str(u, "id"))) {
            int days = num(t, "days").intValue();
            deposit += num(t, "deposit");
            if (days < 30) {
                curr += num(t, "income");
                currDep += num(t, "deposit");
            } else if (days < 60) {
                last += num(t, "income");
                lastDep += num(t, "deposit");
            }
        }
        return ok(obj("is_information", num(u, "is_information").intValue(), "total_money", str(u, "partner_money"), "depositTotal", money(deposit),
                "currTotal", money(curr), "lastTotal", money(last), "currDeposit", money(currDep), "lastDeposit", money(lastDep),
                "settlmet_hint", str(db, "settlmet_hint"), "deposit_hint", str(db, "deposit_hint")));
    }

    /** settlement_type 0 income, 1 deposit; day_num 0 today, -1 yesterday, n > 0 the last n days. */
    private JsonObject settlement(Req r) {
        JsonObject u = user(r.param("user_id"));
        if (u == null) return noUser();
        if (num(u, "dis_power").intValue() != 2) return res(403, "您还不是联盟合伙人");
        int range = r.intParam("day_num", 0), count = 0;
        double pay = 0, sum = 0;
        for (JsonObject t : rows("team_orders", str(u, "id"))) {
            int days = num(t, "days").intValue();
            if (range == 0 ? days != 0 : range < 0 ? days != -range : days >= range) continue;
            count++;
            pay += num(t, "pay");
            sum += num(t, r.param("settlement_type").equals("0") ? "income" : "deposit");
        }
        return ok(obj("pay_money", money(pay), "count", String.valueOf(count), "forecastIncom", money(sum)));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject user(String id) {
        for (JsonElement u : db.getAsJsonArray("users")) if (str(u, "id").equals(id)) return u.getAsJsonObject();
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement u : db.getAsJsonArray("users")) if (str(u, "phone").equals(phone)) return u.getAsJsonObject();
        return null;
    }

    private String inviteUrl(JsonObject u) {
        return base + "/h5/invite/wx.html?user_id=" + str(u, "id");
    }

    private List<JsonObject> rows(String table, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : db.getAsJsonArray(table)) if (str(row, "user").equals(userId)) out.add(row.getAsJsonObject());
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "time")).reversed());
        return out;
    }

    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < list.size() && i < Math.max(page, 1) * size; i++) out.add(list.get(i));
        return out;
    }

    private static JsonArray strip(JsonArray rows, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove(key);
            out.add(o);
        }
        return out;
    }

    private static JsonObject res(int code, String msg) {
        return obj("result_code", code, "result_message", msg);
    }

    private JsonObject ok(Object data) {
        return ok(data, 200, "成功");
    }

    private JsonObject ok(Object data, int code, String msg) {
        JsonObject o = res(code, msg);
        o.add("result_data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    private static JsonObject noUser() {
        return res(404, "用户不存在，请重新登录");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static Double num(JsonElement o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private static boolean bool(JsonElement o, String k) {
        return str(o, k).equals("true");
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(millis);
    }
}
