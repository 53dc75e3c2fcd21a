// Stand-in for the member server that the app talks to (the real one can't be had here).
// A small working server on 127.0.0.1 (OkHttp's MockWebServer with this dispatcher): what it
// serves comes from stubs/server/member-server.json; what the app sends (members, card links,
// coupon uses, push tokens) it keeps in memory and checks, and it notes each path asked for.
// start() also sets the system property jaldaza.server, which points the app at it.
package memberserver;

import com.fenneno.application.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class MemberServer extends Dispatcher {

    public static final String DATA_FILE = "stubs/server/member-server.json";

    // 入力項目と、その表示・必須フラグの名前
    private static final String[][] FIELDS = {
            {"nick_name", "nick_name"}, {"shop", "shop"}, {"name1", "name"}, {"name2", "name"},
            {"furigana1", "furigana"}, {"furigana2", "furigana"}, {"zipcode", "zipcode"}, {"address", "address"},
            {"tel", "tel"}, {"birthday", "birthday"}, {"gender", "gender"}, {"generation", "generation"}, {"job", "job"}};

    public final JSONObject data;
    public final List<JSONObject> members = new ArrayList<>();
    public final List<JSONObject> couponUses = new ArrayList<>();
    public final List<JSONObject> tokens = new ArrayList<>();
    public final List<String> paths = new ArrayList<>();
    public volatile int notificationRequests;
    public volatile int chatConnections;

    private final MockWebServer server = new MockWebServer();

    private MemberServer(JSONObject data) {
        this.data = data;
    }

    public static MemberServer start() throws IOException, JSONException {
        MemberServer memberServer = new MemberServer(new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)));
        memberServer.server.setDispatcher(memberServer);
        memberServer.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(BaseApplication.SERVER_PROPERTY, memberServer.url());
        return memberServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        paths.add(path);
        try {
            if (path.equals("/chat")) return chat();
            if (path.startsWith("/image/")) return image();

            Map<String, String> form = form(request.getBody());
            if (!data.getString("app_id").equals(form.get("app_id"))) {
                return json(new JSONObject().put("error_code", "400").put("error_message", "アプリIDが正しくありません"));
            }
            switch (path.replace("/index.php/services/", "")) {
                case "member/display_create_member":
                    return ok(display());
                case "member/create_member":
                    return ok(createMember(form, false));
                case "pmmember/create_member":
                    return ok(createMember(form, true));
                case "member/login":
                case "pmmember/login":
                    return ok(login(form));
                case "memberlink/get_setting":
                    return ok(data.getJSONObject("memberlink"));
                case "memberlink/auth":
                    return ok(auth(form));
                case "coupon/get_list":
                    return ok(coupons());
                case "coupon/use":
                    return ok(useCoupon(form));
                case "notification/get_list":
                    notificationRequests++;
                    return ok(new JSONObject().put("notification_list", data.getJSONArray("notifications")));
                case "device/set_token":
                    return setToken(form);
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private static Map<String, String> form(Buffer body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.readUtf8().split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse ok(JSONObject data) throws JSONException {
        return json(new JSONObject().put("error_code", "200").put("data", data));
    }

    private JSONObject display() throws JSONException {
        JSONObject display = new JSONObject(data.getJSONObject("display").toString());
        for (String list : new String[]{"shop_list", "gender_list", "generation_list"}) {
            display.put(list, data.getJSONArray(list));
        }
        return display;
    }

    private boolean isRequired(String flag) throws JSONException {
        JSONObject display = data.getJSONObject("display");
        if (flag.equals("shop")) return display.getString("shop_display_flag").equals("1");
        return display.getString(flag + "_display_flag").equals("1") && display.getString(flag + "_required_flag").equals("1");
    }

    // 入力を確かめ、問題がなければ会員を登録する
    private JSONObject createMember(Map<String, String> form, boolean pm) throws JSONException {
        JSONObject result = display();
        Map<String, String> errors = new HashMap<>();

        String mail = form.getOrDefault("mail", "");
        String password = form.getOrDefault("password", "");
        if (!mail.matches("[^@\\s]+@[^@\\s]+")) {
            errors.put("mail", "メールアドレスの形式が正しくありません");
        } else if (findMember("mail", mail) != null) {
            errors.put("mail", "このメールアドレスは既に登録されています");
        }
        if (password.isEmpty()) {
            errors.put("password", "必須項目です");
        } else if (!password.equals(form.get("password_confirm"))) {
            errors.put("password", "パスワードが一致しません");
        }
        for (String[] field : FIELDS) {
            String value = form.getOrDefault(field[0], "");
            if (isRequired(field[1]) && (value.isEmpty() || (field[0].equals("gender") && value.equals("0")))) {
                errors.put(field[0], "必須項目です");
            }
        }
        if (!form.getOrDefault("tel", "").matches("[0-9]*")) {
            errors.put("tel", "電話番号は数字で入力してください");
        }
        if (!form.getOrDefault("birthday", "").matches("(\\d{4}-\\d{2}-\\d{2})?")) {
            errors.put("birthday", "生年月日の形式が正しくありません");
        }
        if (pm && !form.getOrDefault("shopmail_flag", "").matches("[01]")) {
            errors.put("shopmail_flag", "必須項目です");
        }

        List<String> keys = new ArrayList<>(List.of("mail", "password", "coupon_code", "shopmail_flag"));
        for (String[] field : FIELDS) keys.add(field[0]);
        for (String key : keys) {
            result.put("error_" + key + "_flag", errors.containsKey(key) ? "1" : "0");
            result.put("error_" + key, errors.getOrDefault(key, ""));
            result.put(key + "_value", form.getOrDefault(key, ""));
        }
        result.put("password_confirm_value", form.getOrDefault("password_confirm", ""));
        result.put("error_flag", errors.isEmpty() ? "0" : "1");
        if (errors.isEmpty()) {
            JSONObject member = new JSONObject(form);
            member.remove("password_confirm");
            member.put("app_member_id", String.format("%06d", members.size() + 1));
            member.put("pm", pm);
            members.add(member);
            result.put("app_member_id", member.getString("app_member_id"));
        }
        return result;
    }

    public JSONObject findMember(String key, String value) {
        for (JSONObject member : members) {
            if (member.optString(key).equals(value)) return member;
        }
        return null;
    }

    private JSONObject login(Map<String, String> form) throws JSONException {
        JSONObject member = findMember("mail", form.getOrDefault("mail", ""));
        boolean success = member != null && member.getString("password").equals(form.get("password"));
        return new JSONObject()
                .put("login_error_flag", success ? "0" : "1")
                .put("error_message", success ? "" : "メールアドレスまたはパスワードが正しくありません")
                .put("app_member_id", success ? member.getString("app_member_id") : "");
    }

    // 送られたキー（会員番号・メール・電話番号・生年月日）がすべて一致する会員証を探す
    private JSONObject auth(Map<String, String> form) throws JSONException {
        JSONArray cards = data.getJSONArray("cards");
        JSONObject found = null;
        for (int i = 0; i < cards.length() && found == null; i++) {
            JSONObject card = cards.getJSONObject(i);
            boolean sent = false;
            boolean match = true;
            for (String key : new String[]{"code", "mail", "tel", "birthday"}) {
                String value = form.getOrDefault(key, "");
                if (value.isEmpty()) continue;
                sent = true;
                match &= card.getString(key).equals(value);
            }
            if (sent && match) found = card;
        }
        if (found != null && "1".equals(form.get("do_link"))) {
            JSONObject member = findMember("app_member_id", form.getOrDefault("member_no", ""));
            if (member == null) {
                found = null;
            } else {
                member.put("card_code", found.getString("code"));
            }
        }
        if (found == null) return new JSONObject().put("auth_flag", "0");
        return new JSONObject(found.toString()).put("auth_flag", "1");
    }

    // 使い切っていないクーポン（画像は このサーバーのURL にする）
    private JSONObject coupons() throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray coupons = data.getJSONArray("coupons");
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (coupon.optBoolean("used_up")) continue;
            list.put(new JSONObject(coupon.toString()).put("coupon_image", url() + coupon.getString("coupon_image")));
        }
        return new JSONObject().put("shop_name", data.getString("shop_name")).put("coupon_list", list);
    }

    // 会員の使用を記録し、残り枚数を減らす（0 は枚数制限なし）。使い切ったクーポンは断る
    private JSONObject useCoupon(Map<String, String> form) throws JSONException {
        String memberNo = form.getOrDefault("member_no", "");
        if (findMember("app_member_id", memberNo) == null) {
            return new JSONObject().put("use_flag", "0").put("message", "ログインしてください");
        }
        JSONArray coupons = data.getJSONArray("coupons");
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (!String.valueOf(coupon.getInt("id")).equals(form.get("coupon_id")) || coupon.optBoolean("used_up")) continue;

            int remaining = coupon.getInt("remaining_num");
            if (remaining > 0) {
                coupon.put("remaining_num", remaining - 1);
                coupon.put("used_up", remaining == 1);
            }
            couponUses.add(new JSONObject().put("member_no", memberNo).put("coupon_id", coupon.getInt("id")));
            return new JSONObject().put("use_flag", "1").put("message", "クーポンを使用しました");
        }
        return new JSONObject().put("use_flag", "0").put("message", "このクーポンは使用できません");
    }

    private MockResponse setToken(Map<String, String> form) throws JSONException {
        String token = form.getOrDefault("device_token", "");
        if (token.isEmpty()) {
            return json(new JSONObject().put("error_code", "400").put("error_message", "トークンがありません"));
        }
        tokens.add(new JSONObject().put("device_id", form.get("device_id")).put("member_no", form.get("member_no")).put("device_token", token));
        return ok(new JSONObject());
    }

    private MockResponse chat() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (MemberServer.this) {
                    chatConnections++;
                }
            }
        });
    }

    // クーポン画像（4:3 の単色 PNG）
    private static MockResponse image() {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(210, 60, 80));
        graphics.fillRect(0, 0, 320, 240);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }
}
