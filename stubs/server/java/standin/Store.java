// Stand-in server for tests and local runs: in-memory state, seed loading and reply views of the used-car backend (not the real backend).
package standin;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    public static final String WWW = "http://www.carmarket.example/", IMG = "http://img.carmarket.example/";
    public static final int CHECKING = 1, REFUSE = 2, READY = 3, DELETED = 4, BOOKED = 5, SOLD = 6;
    public static final int NON_PAY = 1, FAIL_PAY = 2, AL_PAY = 4, NOTICE_SYSTEM = 1, NOTICE_ORDER = 3;
    static final long DAY = 86400000L;
    static final SecureRandom RND = new SecureRandom();

    /** Fields the server keeps but never sends. */
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD) @interface Internal {}

    static final Gson OUT = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) { return f.getAnnotation(Internal.class) != null; }
        public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();

    public static class Province { public int id; public String name; }
    public static class City { public Integer tableId, cityCode; public String theName, firstLetter; @Internal public Integer provId; }
    public static class Color { public Integer tableId, colorR, colorG, colorB; public String theName; }
    public static class Brand { public Integer tableId; public String theName, firstLetter, imagePath; @Internal public boolean hot; public List<Firm> carFirmList = new ArrayList<>(); }
    public static class Firm { public Integer tableId; public String theName; public List<Serial> carSerialList = new ArrayList<>(); }
    public static class Serial { public Integer tableId; public String theName; public List<ModelYear> modelYearList = new ArrayList<>(); }
    public static class ModelYear { public Integer tableId; public String theName; public List<Model> carModelList = new ArrayList<>(); }
    public static class Model { public Integer tableId; public String theName; @Internal public Double guidePrice; }
    /** A model with the catalogue entries above it. */
    public static class Path {
        public final Brand brand; public final Firm firm; public final Serial serial; public final ModelYear year; public final Model model;
        Path(Brand b, Firm f, Serial s, ModelYear y, Model m) { brand = b; firm = f; serial = s; year = y; model = m; }
        String fullName() { return brand.theName + " " + serial.theName + " " + year.theName + "款 " + model.theName; }
    }

    public static class Member {
        public Integer memberId, agentCerState;
        public String phoneNumber, password, memberName, headImagePath, publishType = "personal", serialNumber, clientId;
        public boolean isPush = true;
        public long lastNoticeListAt;
    }
    public static class AgentCer { public Integer memberId; public String agentName, licienseImagePath, licienseNumber, rejectReason; }
    public static class Car {
        public Integer tableId, memberId, carModelId, theColorId = -1, localCityId, tradeCityId, tradeTimes = 0, recomendValue = 0;
        public int theState = CHECKING;
        public String publishType, serialNumber, theTitle, sellerName, sellerPhone, sellerContent, rejectReason;
        public Double priceOurPlatform, priceOtherPlatform, theMileage = 0.0;
        public Boolean isRegisted = false, isHaveDriveLiciense = true, isBusinessInsure = true, isMartgage = false, isTrafficInsure = true;
        public Long registedDatetime;
        public long publishDatetime, onSaleAt, recommendedAt, saledAt;
        public List<String> images = new ArrayList<>();
        String registed; int daysAgo;
    }
    public static class Bid { public int tableId, carId, memberId; public double price; public long createdAt; }
    public static class Order {
        public Integer tableId, carId, buyerId;
        public String serialNumber, buyerName, buyerPhone, payType, prepayId;
        public Double thePrice; public int payState = NON_PAY; public long createdAt; public Long payDatetime; public boolean deletedByBuyer;
        int daysAgo;
    }
    public static class Notice { public Integer tableId, memberId; public int noticeType = NOTICE_SYSTEM, theState = 1; public String title, content; public long sendDatetime; public boolean deleted; int daysAgo; }
    public static class Feedback { public String content, phone; public Integer memberId; public long createdAt; }
    public static class Ad { public Integer tableId; public String imagePath, theSource, theType; }
    public static class Upload { public String contentType; public byte[] data; }
    static class Code { String code; long at; boolean used; }

    public long cityVersion, brandVersion, hotVersion;
    public List<Province> provinces = new ArrayList<>();
    public List<City> cities = new ArrayList<>();
    public List<Color> colors = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public JsonObject config, fees, pages;
    public List<Member> members = new ArrayList<>();
    public List<AgentCer> agentCers = new ArrayList<>();
    public List<Car> cars = new ArrayList<>();
    public List<Bid> bids = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<String> notifications = new ArrayList<>(), hotWords = new ArrayList<>();
    public Map<String, Integer> searchCounts = new LinkedHashMap<>();
    public Map<String, Integer> tokens = new HashMap<>();
    public Set<String> uploadTokens = new HashSet<>();
    public Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    int seq = 100;

    static Store load() {
        JsonObject all = new JsonObject();
        for (String f : new String[] {"catalog.json", "data.json"}) {
            try (Reader rd = new InputStreamReader(Store.class.getResourceAsStream("/standin/" + f), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(rd).getAsJsonObject().entrySet()) all.add(e.getKey(), e.getValue());
            } catch (Exception e) {
                throw new IllegalStateException("seed " + f, e);
            }
        }
        Store s = new Gson().fromJson(all, Store.class);
        s.init();
        return s;
    }

    private void init() {
        long now = System.currentTimeMillis();
        for (Brand b : brands) b.imagePath = abs(b.imagePath);
        for (Ad a : ads) a.imagePath = abs(a.imagePath);
        for (AgentCer a : agentCers) a.licienseImagePath = abs(a.licienseImagePath);
        for (Member m : members) {
            m.headImagePath = abs(m.headImagePath);
            if (m.serialNumber == null) m.serialNumber = String.format("U%06d", m.memberId);
        }
        for (Car c : cars) {
            Member o = member(c.memberId);
            c.publishType = o.publishType;
            if (c.sellerName == null) c.sellerName = o.memberName;
            if (c.sellerPhone == null) c.sellerPhone = o.phoneNumber;
            c.publishDatetime = now - c.daysAgo * DAY - c.tableId * 60000L;
            if (c.theState != CHECKING && c.theState != REFUSE) c.onSaleAt = c.publishDatetime;
            if (c.recomendValue > 0) c.recommendedAt = c.publishDatetime;
            if (c.theState == SOLD) c.saledAt = c.publishDatetime + DAY;
            if (c.registed != null) {
                try { c.registedDatetime = new SimpleDateFormat("yyyy-MM").parse(c.registed).getTime(); } catch (Exception e) { throw new IllegalStateException(c.registed); }
                c.isRegisted = true;
            }
            List<String> imgs = new ArrayList<>();
            for (String i : c.images) imgs.add(abs(i));
            c.images = imgs;
            if (c.serialNumber == null) c.serialNumber = carSerial(c);
            if (c.theTitle == null) c.theTitle = path(c.carModelId).fullName();
        }
        for (Order o : orders) {
            o.createdAt = now - o.daysAgo * DAY;
            if (o.payState == AL_PAY) o.payDatetime = o.createdAt + 600000L;
            if (o.serialNumber == null) o.serialNumber = orderSerial(o);
        }
        for (Notice n : notices) n.sendDatetime = now - n.daysAgo * DAY - n.tableId * 1000L;
    }

    static String abs(String p) { return p == null || p.startsWith("http") ? p : IMG + p; }
    static String carSerial(Car c) { return "C" + new SimpleDateFormat("yyyyMMdd").format(new Date(c.publishDatetime)) + c.tableId; }
    static String orderSerial(Order o) { return "O" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createdAt)) + o.tableId; }
    int nextId() { return seq++; }

    // ---- look-ups
    public Member member(Integer id) { for (Member m : members) if (m.memberId.equals(id)) return m; return null; }
    public Member member(String phone) { for (Member m : members) if (m.phoneNumber.equals(phone)) return m; return null; }
    public Car car(Integer id) { for (Car c : cars) if (c.tableId.equals(id)) return c; return null; }
    public Order order(Integer id) { for (Order o : orders) if (o.tableId.equals(id)) return o; return null; }
    City city(Integer id) { for (City c : cities) if (c.tableId.equals(id)) return c; return null; }
    Color color(Integer id) { for (Color c : colors) if (c.tableId.equals(id)) return c; return null; }
    Notice notice(Integer id) { for (Notice n : notices) if (n.tableId.equals(id) && !n.deleted) return n; return null; }
    AgentCer agentCer(Integer memberId) { for (AgentCer a : agentCers) if (a.memberId.equals(memberId)) return a; return null; }
    Member memberByToken(String token) { return token == null ? null : member(tokens.get(token)); }

    List<Path> paths() {
        List<Path> out = new ArrayList<>();
        for (Brand b : brands) for (Firm f : b.carFirmList) for (Serial s : f.carSerialList)
            for (ModelYear y : s.modelYearList) for (Model m : y.carModelList) out.add(new Path(b, f, s, y, m));
        return out;
    }
    public Path path(Integer modelId) { for (Path p : paths()) if (p.model.tableId.equals(modelId)) return p; return null; }
    static boolean isPublic(Car c) { return c.theState == READY || c.theState == BOOKED || c.theState == SOLD; }

    // ---- tokens, codes, notices
    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
    String issueToken(Member m) { String t = hex(16); tokens.put(t, m.memberId); return t; }
    void revokeTokens(Integer memberId) { tokens.values().removeIf(memberId::equals); }

    String sendCode(String phone, int type) {
        Code c = new Code();
        c.code = String.format("%06d", RND.nextInt(1000000));
        c.at = System.currentTimeMillis();
        codes.put(phone + "/" + type, c);
        lastCodes.put(phone, c.code);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + c.code);
        return c.code;
    }
    boolean codeOk(String phone, int type, String code) {
        Code c = codes.get(phone + "/" + type);
        return c != null && !c.used && c.code.equals(code) && System.currentTimeMillis() - c.at < 600000L;
    }
    void useCode(String phone, int type) { codes.get(phone + "/" + type).used = true; }

    void notice(Integer memberId, int type, String title, String content) {
        Notice n = new Notice();
        n.tableId = nextId(); n.memberId = memberId; n.noticeType = type; n.title = title; n.content = content;
        n.sendDatetime = System.currentTimeMillis();
        notices.add(n);
    }

    double fee(String publishType, String which) {
        JsonObject f = fees.getAsJsonObject(publishType == null ? "personal" : publishType);
        return f == null ? 0 : f.get(which).getAsDouble();
    }

    // ---- reply views (JSON keys are the client's field names)
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v instanceof String) o.addProperty((String) kv[i], (String) v);
            else o.add((String) kv[i], OUT.toJsonTree(v));
        }
        return o;
    }

    JsonObject memberJson(Member m) {
        int check = 0, sale = 0, sold = 0, push = 0;
        for (Car c : cars) {
            if (!m.memberId.equals(c.memberId)) continue;
            if (c.theState == CHECKING || c.theState == REFUSE) check++;
            else if (c.theState == READY || c.theState == BOOKED) sale++;
            else if (c.theState == SOLD) sold++;
        }
        for (Notice n : notices) if (m.memberId.equals(n.memberId) && !n.deleted && n.theState == 1 && n.sendDatetime > m.lastNoticeListAt) push++;
        return obj("memberId", m.memberId, "phoneNumber", m.phoneNumber, "memberName", m.memberName, "headImagePath", m.headImagePath,
                "publishType", m.publishType, "carInCheckCount", check, "carInSaleCount", sale, "carSaledCount", sold,
                "isPush", m.isPush, "agentCerState", m.agentCerState, "pushCount", push);
    }

    JsonObject cityJson(City c) { return c == null ? null : (JsonObject) OUT.toJsonTree(c); }

    JsonObject carJson(Car c, Member viewer) {
        Path p = path(c.carModelId);
        Member o = member(c.memberId);
        City lc = city(c.localCityId), tc = city(c.tradeCityId);
        Color col = color(c.theColorId);
        int bidCount = 0;
        for (Bid b : bids) if (b.carId == c.tableId) bidCount++;
        JsonObject seller = obj("memberName", c.sellerName, "phoneNumber", c.sellerPhone, "headImagePath", o.headImagePath,
                "serialNumber", o.serialNumber, "city", cityJson(lc));
        return obj("tableId", c.tableId, "carBrandName", p.brand.theName, "carFirmName", p.firm.theName, "carSerialName", p.serial.theName,
                "modelYearName", p.year.theName, "carModelName", p.model.theName, "carAuctionCount", bidCount, "theTitle", c.theTitle,
                "serialNumber", c.serialNumber, "priceOurPlatform", c.priceOurPlatform, "publishType", c.publishType, "theState", c.theState,
                "theMileage", c.theMileage, "publishDatetime", c.publishDatetime, "coverImagePath", c.images.isEmpty() ? null : c.images.get(0),
                "registedDatetime", c.registedDatetime, "carBrandId", p.brand.tableId, "carSerialId", p.serial.tableId, "carModelId", p.model.tableId,
                "isImageEmpty", c.images.isEmpty(), "recomendValue", c.recomendValue,
                "theColor", col != null ? col.theName : "其他", "theColorId", c.theColorId, "priceNewCar", p.model.guidePrice,
                "priceOtherPlatform", c.priceOtherPlatform, "tradeTimes", c.tradeTimes, "sellerContent", c.sellerContent,
                "serverFee", fee(c.publishType, "serverFee"), "orderFee", fee(c.publishType, "orderFee"),
                "localCityName", lc == null ? null : lc.theName, "localCityId", c.localCityId,
                "tradeCityName", tc == null ? null : tc.theName, "tradeCityId", c.tradeCityId,
                "shareLink", WWW + "share/car/" + c.tableId + ".html", "isMine", viewer != null && viewer.memberId.equals(c.memberId),
                "isRegisted", c.isRegisted, "isHaveDriveLiciense", c.isHaveDriveLiciense, "isTrafficInsure", c.isTrafficInsure,
                "isBusinessInsure", c.isBusinessInsure, "isMartgage", c.isMartgage, "realPhoneNumber", c.sellerPhone,
                "seller", seller, "imageInfoList", c.images);
    }

    JsonObject orderJson(Order o, Member viewer) {
        Car c = car(o.carId);
        Member buyer = member(o.buyerId), owner = member(c.memberId);
        return obj("tableId", o.tableId, "theCarSaleInfo", carJson(c, viewer), "thePrice", o.thePrice,
                "buyer", buyer == null ? null : memberJson(buyer),
                "seller", memberJson(owner),
                "payDatetime", o.payDatetime, "serialNumber", o.serialNumber, "buyerName", o.buyerName, "buyerPhone", o.buyerPhone,
                "sellerName", c.sellerName, "sellerPhone", c.sellerPhone, "payState", o.payState);
    }
}
