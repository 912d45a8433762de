// Stand-in server for tests and local runs: the used-car backend's *.thtml / *.tuhtml calls, done on the in-memory state (not the real backend).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;

import static standin.Store.obj;

final class Api {
    static final String LOGIN = "该操作需要您先登录";
    static final int REGISTER_CODE = 1, RESET_CODE = 2;

    private Api() { }

    static final class Fail extends RuntimeException {
        Fail(String info) { super(info, null, false, false); }
    }

    static void need(boolean ok, String info) { if (!ok) throw new Fail(info); }

    /** The reply object for one call, or null for an unknown path. */
    static JsonObject handle(Store s, String name, StandInServer.Req r) {
        try {
            need("YOUR_SKEY".equals(r.str("skey")), "非法请求");
            Store.Member me = s.memberByToken(r.str("token"));
            need(!name.endsWith(".tuhtml") || me != null, LOGIN);
            JsonObject payload = call(s, name, r, me);
            if (payload == null) return null;
            JsonObject out = obj("result", "success", "info", "操作成功");
            for (Map.Entry<String, JsonElement> e : payload.entrySet()) out.add(e.getKey(), e.getValue());
            return out;
        } catch (Fail f) {
            return obj("result", "fail", "info", f.getMessage());
        }
    }

    private static JsonObject call(Store s, String name, StandInServer.Req r, Store.Member me) {
        long now = System.currentTimeMillis();
        switch (name) {
            // ---- catalogue and configuration
            case "tCityList.thtml": {
                List<Store.City> list = new ArrayList<>(s.cities);
                list.sort(Comparator.comparing((Store.City c) -> c.firstLetter));
                return versioned(r.lng("p5"), s.cityVersion, "cityList", list, "systemCityVersion");
            }
            case "tTheColorList.thtml":
                return obj("theColorList", s.colors);
            case "tCarBrandRelateNoRegistedDatetimeList.thtml":
                return versioned(r.lng("p3"), s.brandVersion, "carBrandList", s.brands, "systemCarBrandVersion");
            case "tCarBrandRelateHotList.thtml": {
                List<Store.Brand> hot = new ArrayList<>();
                for (Store.Brand b : s.brands) if (b.hot) hot.add(b);
                return versioned(r.lng("p3"), s.hotVersion, "carBrandList", hot, "systemCarBrandHotVersion");
            }
            case "tCarSerialRegistedDatetimeListAll.thtml": {
                JsonArray list = new JsonArray();
                for (Store.Brand b : s.brands) for (Store.Firm f : b.carFirmList) for (Store.Serial se : f.carSerialList) {
                    TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
                    for (Store.Car c : s.cars) {
                        Store.Path p = s.path(c.carModelId);
                        if (Store.isPublic(c) && c.registedDatetime != null && p != null && p.serial == se) years.add(year(c.registedDatetime));
                    }
                    list.add(obj("tableId", se.tableId, "registedDatetime", new ArrayList<>(years)));
                }
                long version = list.toString().hashCode() & 0xffffffffL;
                return obj("carSerialRDList", Long.valueOf(version).equals(r.lng("p1")) ? null : list, "registedDatetimeVersion", version);
            }
            case "tGetConfigParam.thtml":
                return obj("jsonResult", s.config);
            case "tHotSearchWordList.thtml": {
                List<String> words = new ArrayList<>(s.searchCounts.keySet());
                words.sort(Comparator.comparing((String w) -> -s.searchCounts.get(w)));
                for (String w : s.hotWords) if (!words.contains(w)) words.add(w);
                JsonArray list = new JsonArray();
                for (String w : words.subList(0, Math.min(8, words.size()))) list.add(obj("searchWord", w));
                return obj("hotSearchWordList", list);
            }

            // ---- public car browsing
            case "tHomePageDateGet.thtml": {
                Integer cityId = r.integer("p1");
                int size = r.integer("p3") == null ? 5 : r.integer("p3");
                Predicate<Store.Car> here = c -> c.theState == Store.READY && (cityId == null || cityId == -1 || cityId.equals(c.localCityId) || cityId.equals(c.tradeCityId));
                List<Store.Car> rec = filter(s.cars, c -> here.test(c) && c.recomendValue > 0);
                rec.sort(Comparator.comparing((Store.Car c) -> -c.recomendValue).thenComparing(c -> -c.recommendedAt));
                for (Store.Car c : newest(filter(s.cars, here))) if (!rec.contains(c)) rec.add(c);
                JsonArray cars = new JsonArray();
                for (Store.Car c : rec.subList(0, Math.min(size, rec.size()))) cars.add(s.carJson(c, me));
                Store.City city = cityId == null ? null : s.city(cityId);
                return obj("advertisementList", s.ads, "theCarSaleInfoPart", obj("theCarSaleInfoList", cars),
                        "carBrandCount", s.brands.size(), "city", city != null ? s.cityJson(city) : obj("tableId", -1, "cityCode", -1, "theName", "全国"),
                        "notificationList", notifications(s), "timestamp", now);
            }
            case "tTheCarSaleInfoListSearch.thtml": {
                Integer brand = r.integer("carBrandId"), firm = r.integer("carFirmId"), serial = r.integer("carSerialId"), year = r.integer("modelYearId");
                List<Integer> models = r.ints("carModelIds");
                Double dp = r.dbl("downPrice"), up = r.dbl("upPrice"), dm = r.dbl("downMileage"), um = r.dbl("upMileage");
                String type = r.str("publishType");
                List<Store.Car> found = filter(s.cars, c -> {
                    Store.Path p = s.path(c.carModelId);
                    return Store.isPublic(c) && p != null && match(brand, p.brand.tableId) && match(firm, p.firm.tableId) && match(serial, p.serial.tableId)
                            && match(year, p.year.tableId) && (models.isEmpty() || models.contains(p.model.tableId))
                            && in(c.priceOurPlatform, dp, up) && in(c.theMileage, dm, um) && (type == null || type.equals(c.publishType));
                });
                JsonObject o = page(newest(found), r.integer("pageNumber"), r.integer("countPerPage"), "theCarSaleInfoList", c -> s.carJson(c, me));
                o.addProperty("timeStamp", now);
                return o;
            }
            case "tCarBrandHotSearch.thtml": {
                String kw = r.str("keyword");
                Integer brand = r.integer("carBrandId"), serial = r.integer("carSerialId"), year = r.integer("modelYearId");
                String reg = r.str("registedYear");
                String regYear = reg != null && reg.matches("\\d{4}") ? reg : null;
                if (kw != null) s.searchCounts.merge(kw, 1, Integer::sum);
                String k = kw == null ? null : kw.toLowerCase();
                List<Store.Car> found = filter(s.cars, c -> {
                    Store.Path p = s.path(c.carModelId);
                    if (!Store.isPublic(c) || p == null || !match(brand, p.brand.tableId) || !match(serial, p.serial.tableId) || !match(year, p.year.tableId)) return false;
                    if (regYear != null && (c.registedDatetime == null || !regYear.equals(year(c.registedDatetime)))) return false;
                    return k == null || Arrays.asList(p.brand.theName, p.firm.theName, p.serial.theName, p.year.theName, p.model.theName, c.theTitle, c.serialNumber)
                            .stream().anyMatch(x -> x != null && x.toLowerCase().contains(k));
                });
                return page(newest(found), r.integer("pageNumber"), r.integer("countPerPage"), "theCarSaleInfoList", c -> s.carJson(c, me));
            }
            case "tTheCarSaleInfoDetail.thtml": {
                Store.Car c = s.car(r.integer("p1"));
                need(c != null && c.theState != Store.DELETED, "车辆不存在");
                return obj("theCarSaleInfo", s.carJson(c, me));
            }
            case "tTheCarSaleInfoCountAfterTime.thtml": {
                long t = r.lng("p1") == null ? 0 : r.lng("p1");
                return obj("theCarSaleInfoCount", filter(s.cars, c -> c.theState == Store.READY && c.onSaleAt > t).size());
            }
            case "tTheCarSaleInfoRecomendedCountAfterTime.thtml": {
                long t = r.lng("p1") == null ? 0 : r.lng("p1");
                return obj("theCarSaleInfoCount", filter(s.cars, c -> c.theState == Store.READY && c.recomendValue > 0 && c.recommendedAt > t).size());
            }

            // ---- accounts
            case "tIdentifyingCodeGet.thtml": {
                String phone = phone(r.str("p1"));
                Integer type = r.integer("p2");
                need(type != null && (type == REGISTER_CODE || type == RESET_CODE), "验证码类型错误");
                if (type == REGISTER_CODE) need(s.member(phone) == null, "该手机号已注册");
                else need(s.member(phone) != null, "该手机号未注册");
                s.sendCode(phone, type);
                return obj();
            }
            case "tPhoneNumberCheckRegisted.thtml":
                return obj("isRegisted", s.member(phone(r.str("p1"))) != null);
            case "tMemberPersonalRegist.thtml":
            case "tMemberAgentRegist.thtml": {
                String phone = phone(r.str("p1")), nick = r.str("p2"), pass = password(r.str("p3"));
                need(nick != null, "请填写昵称");
                need(s.member(phone) == null, "该手机号已注册");
                need(s.codeOk(phone, REGISTER_CODE, r.str("p4")), "验证码错误或已失效");
                s.useCode(phone, REGISTER_CODE);
                Store.Member m = new Store.Member();
                m.memberId = s.nextId(); m.phoneNumber = phone; m.memberName = nick; m.password = pass;
                m.serialNumber = String.format("U%06d", m.memberId);
                m.lastNoticeListAt = now;
                s.members.add(m);
                if (name.startsWith("tMemberAgent") && r.str("p5") != null) {
                    Store.AgentCer a = new Store.AgentCer();
                    a.memberId = m.memberId; a.agentName = nick; a.licienseImagePath = r.str("p5"); a.licienseNumber = r.str("p6");
                    s.agentCers.add(a);
                    m.agentCerState = 3;
                }
                return obj("member", s.memberJson(m), "token", s.issueToken(m));
            }
            case "tMemberLogin.thtml": {
                Store.Member m = s.member(r.str("p1"));
                need(m != null && m.password.equals(r.str("p2")), "手机号或密码错误");
                return obj("member", s.memberJson(m), "token", s.issueToken(m));
            }
            case "tMemberLogout.thtml":
                if (r.str("token") != null) s.tokens.remove(r.str("token"));
                return obj();
            case "tLoginPasswordForget.thtml": {
                String phone = phone(r.str("p1")), pass = password(r.str("p2"));
                Store.Member m = s.member(phone);
                need(m != null, "该手机号未注册");
                need(s.codeOk(phone, RESET_CODE, r.str("p3")), "验证码错误或已失效");
                s.useCode(phone, RESET_CODE);
                m.password = pass;
                s.revokeTokens(m.memberId);
                return obj();
            }
            case "tuLoginPasswordReset.tuhtml": {
                String pass = password(r.str("p2"));
                need(s.codeOk(me.phoneNumber, RESET_CODE, r.str("p1")), "验证码错误或已失效");
                s.useCode(me.phoneNumber, RESET_CODE);
                me.password = pass;
                return obj();
            }
            case "tuPhoneNumberUpdate.tuhtml": {
                need(me.password.equals(r.str("p1")), "登录密码错误");
                String phone = phone(r.str("p2"));
                need(s.member(phone) == null, "该手机号已注册");
                need(s.codeOk(phone, REGISTER_CODE, r.str("p3")), "验证码错误或已失效");
                s.useCode(phone, REGISTER_CODE);
                me.phoneNumber = phone;
                return obj("member", s.memberJson(me));
            }
            case "tuMemberInfoGet.tuhtml":
                return obj("member", s.memberJson(me));
            case "tuMemberNameUpdate.tuhtml":
                need(r.str("p1") != null, "请填写昵称");
                me.memberName = r.str("p1");
                return obj("member", s.memberJson(me));
            case "tuMemberHeadImageUpdate.tuhtml":
                need(r.str("p1") != null, "请上传头像");
                me.headImagePath = r.str("p1");
                return obj("member", s.memberJson(me));
            case "tuMemberSetClientId.tuhtml":
                me.clientId = r.str("p1");
                return obj();
            case "tuMemberSetIsPush.tuhtml":
                need(r.bool("p1") != null, "参数错误");
                me.isPush = r.bool("p1");
                return obj();
            case "tuMemberAgentCerInfoGet.tuhtml": {
                Store.AgentCer a = s.agentCer(me.memberId);
                return obj("memberAgentCer", a == null ? obj() : obj("agentName", a.agentName, "licienseImagePath", a.licienseImagePath,
                        "licienseNumber", a.licienseNumber, "rejectReason", a.rejectReason));
            }
            case "tuMemberAgentCerAdd.tuhtml": {
                need(r.str("p1") != null, "请上传营业执照");
                need(r.str("p3") != null, "请填写商家名称");
                Store.AgentCer a = s.agentCer(me.memberId);
                if (a == null) { a = new Store.AgentCer(); a.memberId = me.memberId; s.agentCers.add(a); }
                a.licienseImagePath = r.str("p1"); a.agentName = r.str("p3"); a.rejectReason = null;
                if (r.str("p2") != null) a.licienseNumber = r.str("p2");
                me.agentCerState = 3;
                return obj();
            }
            case "tFeedbackAdd.thtml": {
                need(r.str("p1") != null, "请填写反馈内容");
                Store.Feedback f = new Store.Feedback();
                f.content = r.str("p1"); f.phone = r.str("p2"); f.memberId = me == null ? null : me.memberId; f.createdAt = now;
                s.feedbacks.add(f);
                return obj();
            }

            // ---- the member's cars
            case "tuTheCarSaleInfoPublish.tuhtml":
                return obj("theCarSaleInfoId", publish(s, r, me).tableId);
            case "tuTheCarSaleInfoInCheckListMine.tuhtml":
                return mine(s, me, r, Store.CHECKING, Store.REFUSE);
            case "tuTheCarSaleInfoInSaleListMine.tuhtml":
                return mine(s, me, r, Store.READY, Store.BOOKED);
            case "tuTheCarSaleInfoSaledListMine.tuhtml":
                return mine(s, me, r, Store.SOLD);
            case "tuTheCarSaleInfoListMine.tuhtml":
                return r.integer("p2") == null ? mine(s, me, r, Store.CHECKING, Store.REFUSE, Store.READY, Store.BOOKED, Store.SOLD) : mine(s, me, r, r.integer("p2"));
            case "tuTheCarSaleInfoOfMineDeleteBatch.tuhtml":
                for (Integer id : r.ints("p1")) {
                    Store.Car c = s.car(id);
                    if (c != null && me.memberId.equals(c.memberId)) { c.theState = Store.DELETED; failUnpaid(s, c.tableId); }
                }
                return obj();
            case "tuTheCarSaleInfoSignSaled.tuhtml": {
                Store.Car c = s.car(r.integer("p1"));
                need(c != null && me.memberId.equals(c.memberId) && c.theState != Store.DELETED, "车辆不存在");
                need(c.theState == Store.READY || c.theState == Store.BOOKED, "该车辆当前不能标记为已售");
                c.theState = Store.SOLD;
                c.saledAt = now;
                failUnpaid(s, c.tableId);
                return obj();
            }
            case "tuTheCarAuctionAdd.tuhtml": {
                Store.Car c = s.car(r.integer("p1"));
                need(c != null && c.theState != Store.DELETED, "车辆不存在");
                need(!me.memberId.equals(c.memberId), "不能够对自己发布的车源出价");
                need(c.theState == Store.READY, "该车源当前不能出价");
                Double price = r.dbl("p2");
                need(price != null && price > 0 && price <= 3000, "请输入正确的价格");
                Store.Bid b = new Store.Bid();
                b.tableId = s.nextId(); b.carId = c.tableId; b.memberId = me.memberId; b.price = price; b.createdAt = now;
                s.bids.add(b);
                s.notice(me.memberId, Store.NOTICE_ORDER, "出价成功", "您对【" + c.theTitle + "】出价" + Web.fmt(price) + "万，我们会尽快和车主协商。");
                s.notice(c.memberId, Store.NOTICE_ORDER, "收到新的出价", "您的车源【" + c.theTitle + "】收到一个" + Web.fmt(price) + "万的出价。");
                return obj();
            }

            // ---- orders
            case "tuTheOrderAdd.tuhtml":
            case "tuWXPrePayOrderAdd.tuhtml": {
                Store.Car c = s.car(r.integer("p3"));
                need(c != null && c.theState != Store.DELETED, "车辆不存在");
                need(!me.memberId.equals(c.memberId), "不能够对自己发布的车源支付");
                need(c.theState == Store.READY, "该车辆已被预订或已售出");
                String buyer = r.str("p1"), phone = r.str("p2");
                need(buyer != null, "请填写联系人");
                need(phone != null && phone.matches("1\\d{10}"), "请填写正确的联系方式");
                Store.Order o = null;
                for (Store.Order x : s.orders)
                    if (x.buyerId.equals(me.memberId) && x.carId.equals(c.tableId) && x.payState == Store.NON_PAY && !x.deletedByBuyer) o = x;
                if (o == null) {
                    o = new Store.Order();
                    o.tableId = s.nextId(); o.carId = c.tableId; o.buyerId = me.memberId; o.createdAt = now;
                    o.serialNumber = Store.orderSerial(o);
                    s.orders.add(o);
                    s.notice(me.memberId, Store.NOTICE_ORDER, "订单已生成", "您预订【" + c.theTitle + "】的订单" + o.serialNumber + "已生成，请尽快完成支付。");
                }
                boolean wx = name.startsWith("tuWX");
                o.buyerName = buyer; o.buyerPhone = phone; o.payType = wx ? "weChartPay" : r.str("p4") == null ? "aliPay" : r.str("p4");
                o.thePrice = s.fee(c.publishType, "orderFee") + s.fee(c.publishType, "serverFee");
                JsonObject out = obj("theOrderId", o.tableId, "serialNumber", o.serialNumber);
                if (wx) {
                    o.prepayId = "wx" + now + o.tableId;
                    out.add("prePayOrder", obj("prepayid", o.prepayId));
                }
                return out;
            }
            case "tuTheOrderPaySuccess.tuhtml": {
                Store.Order o = s.order(r.integer("p1"));
                need(o != null && o.buyerId.equals(me.memberId), "订单不存在");
                if (o.payState == Store.AL_PAY) return obj();
                need(o.payState == Store.NON_PAY, "订单已失效");
                Store.Car c = s.car(o.carId);
                if (c.theState != Store.READY) { o.payState = Store.FAIL_PAY; throw new Fail("该车辆已被预订或已售出"); }
                o.payState = Store.AL_PAY;
                o.payDatetime = now;
                c.theState = Store.BOOKED;
                failUnpaid(s, c.tableId);
                s.notice(me.memberId, Store.NOTICE_ORDER, "订单支付成功", "您的订单" + o.serialNumber + "已支付成功，【" + c.theTitle + "】已为您保留。");
                s.notice(c.memberId, Store.NOTICE_ORDER, "车辆已被预订", "您的车源【" + c.theTitle + "】已被预订，请保持电话畅通。");
                return obj();
            }
            case "tuTheOrderListOfMine.tuhtml": {
                List<Store.Order> list = filter(s.orders, o -> o.buyerId.equals(me.memberId) && !o.deletedByBuyer);
                list.sort(Comparator.comparing((Store.Order o) -> -o.createdAt).thenComparing(o -> -o.tableId));
                return page(list, r.integer("p2"), r.integer("p3"), "theOrderList", o -> s.orderJson(o, me));
            }
            case "tuTheOrderDetail.tuhtml": {
                Store.Order o = s.order(r.integer("p1"));
                need(o != null && (o.buyerId.equals(me.memberId) || me.memberId.equals(s.car(o.carId).memberId)), "订单不存在");
                return obj("theOrderDetail", s.orderJson(o, me));
            }
            case "tuTheOrderOfMineDelete.tuhtml": {
                Store.Order o = s.order(r.integer("p1"));
                need(o != null && o.buyerId.equals(me.memberId) && !o.deletedByBuyer, "订单不存在");
                o.deletedByBuyer = true;
                return obj();
            }

            // ---- notices
            case "tuNoticeListOfMine.tuhtml": {
                List<Store.Notice> list = filter(s.notices, n -> me.memberId.equals(n.memberId) && !n.deleted);
                list.sort(Comparator.comparing((Store.Notice n) -> -n.sendDatetime).thenComparing(n -> -n.tableId));
                JsonArray out = new JsonArray();
                for (Store.Notice n : list)
                    out.add(obj("tableId", n.tableId, "theState", n.theState, "content", n.content, "title", n.title, "noticeType", n.noticeType, "sendDatetime", n.sendDatetime));
                me.lastNoticeListAt = now;
                return obj("noticeSendList", out);
            }
            case "tuNoticeRead.tuhtml":
            case "tuNoticeOfMineDelete.tuhtml": {
                Store.Notice n = s.notice(r.integer("p1"));
                need(n != null && me.memberId.equals(n.memberId), "通知不存在");
                if (name.equals("tuNoticeRead.tuhtml")) n.theState = 2; else n.deleted = true;
                return obj();
            }

            // ---- uploads
            case "tQiNiuTokenGet.thtml":
                return obj("upLoadToken", StandInServer.uploadToken(s));
            default:
                return null;
        }
    }

    private static Store.Car publish(Store s, StandInServer.Req r, Store.Member me) {
        Integer id = r.integer("theCarSaleInfoId");
        Store.Car c = id == null ? new Store.Car() : s.car(id);
        need(c != null && c.theState != Store.DELETED && (id == null || me.memberId.equals(c.memberId)), "车辆不存在");
        Store.Path p = s.path(r.integer("carModelId"));
        need(p != null, "请选择车型");
        need(match(r.integer("carSerialId"), p.serial.tableId) && match(r.integer("carBrandId"), p.brand.tableId), "车型信息有误");
        need(s.city(r.integer("locationCityId")) != null, "请选择车辆所在地");
        need(s.city(r.integer("tradeCityId")) != null, "请选择看车地点");
        Integer color = r.integer("theColorId");
        need(color == null || color == -1 || s.color(color) != null, "请选择车身颜色");
        Double price = r.dbl("priceOurPlatform"), mileage = r.dbl("theMileage");
        need(price != null && price > 0 && price <= 3000, "请输入正确的价格");
        need(mileage != null && mileage >= 0, "请输入行驶里程");
        long now = System.currentTimeMillis();
        if (id == null) {
            c.tableId = s.nextId();
            c.memberId = me.memberId;
            c.publishDatetime = now;
            c.serialNumber = Store.carSerial(c);
            s.cars.add(c);
        }
        c.publishType = me.publishType;
        c.sellerName = r.str("sellerName") != null ? r.str("sellerName") : me.memberName;
        c.sellerPhone = r.str("sellerPhone") != null ? r.str("sellerPhone") : me.phoneNumber;
        c.sellerContent = r.str("sellerContent");
        c.theTitle = r.str("theTitle") != null ? r.str("theTitle") : p.fullName();
        c.localCityId = r.integer("locationCityId");
        c.tradeCityId = r.integer("tradeCityId");
        c.isRegisted = bool(r, "isRegisted");
        c.registedDatetime = c.isRegisted ? r.lng("registedTime") : null;
        c.isHaveDriveLiciense = bool(r, "isHaveDriveLiciense");
        c.isBusinessInsure = bool(r, "isBusinessInsure");
        c.isMartgage = bool(r, "isMartgage");
        c.isTrafficInsure = bool(r, "isTrafficInsure");
        c.carModelId = p.model.tableId;
        c.theColorId = color == null ? -1 : color;
        c.theMileage = mileage;
        c.tradeTimes = r.integer("tradeTimes") == null ? 0 : r.integer("tradeTimes");
        c.priceOurPlatform = price;
        List<String> images = r.str("imagePathStr") != null ? r.strs("imagePathStr") : r.strs("imagePaths");
        String cover = r.str("coverImagePath");
        if (cover != null) { images.remove(cover); images.add(0, cover); }
        c.images = images;
        c.rejectReason = null;
        if (c.theState != Store.BOOKED && c.theState != Store.SOLD) {
            int before = id == null ? 0 : c.theState;
            c.theState = "platform".equals(me.publishType) ? Store.READY : Store.CHECKING;
            if (c.theState == Store.READY && before != Store.READY) c.onSaleAt = now;
        }
        return c;
    }

    private static JsonObject mine(Store s, Store.Member me, StandInServer.Req r, int... states) {
        String kw = r.str("p1");
        List<Store.Car> list = filter(s.cars, c -> {
            if (!me.memberId.equals(c.memberId) || Arrays.stream(states).noneMatch(x -> x == c.theState)) return false;
            Store.Path p = s.path(c.carModelId);
            return kw == null || (c.theTitle + " " + c.serialNumber + " " + (p == null ? "" : p.fullName())).toLowerCase().contains(kw.toLowerCase());
        });
        return page(newest(list), r.integer("p3"), r.integer("p4"), "theCarSaleInfoList", c -> s.carJson(c, me));
    }

    private static void failUnpaid(Store s, int carId) {
        for (Store.Order o : s.orders) if (o.carId == carId && o.payState == Store.NON_PAY) o.payState = Store.FAIL_PAY;
    }

    // ---- helpers
    private static JsonObject versioned(Long client, long server, String key, Object list, String versionKey) {
        return obj(key, client != null && client >= server ? null : list, versionKey, server);
    }

    private static JsonArray notifications(Store s) {
        JsonArray a = new JsonArray();
        for (String n : s.notifications) a.add(obj("theContent", n));
        return a;
    }

    private static <T> JsonObject page(List<T> all, Integer pageNumber, Integer countPerPage, String key, Function<T, JsonElement> view) {
        int size = countPerPage == null || countPerPage <= 0 ? 30 : countPerPage, page = pageNumber == null || pageNumber < 1 ? 1 : pageNumber;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(view.apply(all.get(i)));
        return obj(key, list, "pageNumber", page, "totalPage", (all.size() + size - 1) / size);
    }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : l) if (p.test(t)) out.add(t);
        return out;
    }

    private static List<Store.Car> newest(List<Store.Car> l) {
        l.sort(Comparator.comparing((Store.Car c) -> -Math.max(c.publishDatetime, c.onSaleAt)).thenComparing(c -> -c.tableId));
        return l;
    }

    private static boolean match(Integer wanted, Integer actual) { return wanted == null || wanted == -1 || wanted.equals(actual); }

    private static boolean in(Double v, Double low, Double up) { return v != null && (low == null || v >= low) && (up == null || v <= up); }

    private static boolean bool(StandInServer.Req r, String k) { return Boolean.TRUE.equals(r.bool(k)); }

    private static String year(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return String.valueOf(c.get(Calendar.YEAR));
    }

    private static String phone(String p) {
        need(p != null && p.matches("1\\d{10}"), "请输入正确的手机号");
        return p;
    }

    private static String password(String p) {
        need(p != null && p.matches("[A-Za-z0-9]{6,12}"), "密码为6-12位字母或数字");
        return p;
    }
}
