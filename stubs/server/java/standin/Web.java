// Stand-in server for tests and local runs: the che300 valuation calls, its result page and the small HTML pages of the used-car site (not the real backend).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Web {
    private Web() { }

    /** GET http://api.che300.com/service/{getAllCity|getCarBrandList|getCarSeriesList|getCarModelList}, served from the catalogue. */
    static StandInServer.Reply che300(Store s, String path, StandInServer.Req r) {
        JsonObject o = Store.obj("status", 1, "result", "success");
        JsonArray list = new JsonArray();
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (name) {
            case "getAllCity":
                for (Store.Province p : s.provinces)
                    for (Store.City c : s.cities)
                        if (c.provId != null && c.provId == p.id)
                            list.add(Store.obj("prov_id", p.id, "prov_name", p.name, "city_id", c.tableId, "city_name", c.theName));
                Store.City first = s.cities.get(0);
                o.addProperty("prov_id", first.provId);
                o.addProperty("city_id", first.tableId);
                o.add("city_list", list);
                break;
            case "getCarBrandList":
                for (Store.Brand b : s.brands) list.add(Store.obj("brand_id", b.tableId, "brand_name", b.theName, "initial", b.firstLetter.toUpperCase(Locale.ROOT)));
                o.add("brand_list", list);
                break;
            case "getCarSeriesList":
                Integer brandId = r.integer("brandId");
                for (Store.Brand b : s.brands)
                    if (b.tableId.equals(brandId))
                        for (Store.Firm f : b.carFirmList)
                            for (Store.Serial se : f.carSerialList)
                                list.add(Store.obj("series_id", se.tableId, "series_name", se.theName, "series_group_name", f.theName));
                o.add("series_list", list);
                break;
            case "getCarModelList":
                Integer seriesId = r.integer("seriesId");
                int thisYear = Calendar.getInstance().get(Calendar.YEAR);
                for (Store.Path p : s.paths())
                    if (p.serial.tableId.equals(seriesId)) {
                        int year = Integer.parseInt(p.year.theName);
                        list.add(Store.obj("model_id", p.model.tableId, "model_name", p.year.theName + "款 " + p.model.theName,
                                "model_year", year, "min_reg_year", year - 1, "max_reg_year", thisYear));
                    }
                o.add("model_list", list);
                break;
            default:
                return StandInServer.Reply.json(200, Store.obj("status", 0, "result", "fail", "error_msg", "unknown service"));
        }
        return StandInServer.Reply.json(200, o);
    }

    /** GET http://dingjia.che300.com/app/evalResult/{prov}/{city}/{brand}/{serial}/{model}/{year}-{month}/{mileage 万km}. */
    static StandInServer.Reply evalResult(Store s, String path) {
        Matcher m = Pattern.compile("/app/evalResult/(\\d+)/(\\d+)/(\\d+)/(\\d+)/(\\d+)/(\\d{4})-(\\d{1,2})/(\\d+)").matcher(path);
        Store.Path p = m.find() ? s.path(Integer.valueOf(m.group(5))) : null;
        if (p == null) return StandInServer.Reply.html("车况分析", "<p>未找到该车型，无法估价。</p>");
        Store.City city = null;
        for (Store.City c : s.cities) if (c.tableId.equals(Integer.valueOf(m.group(2)))) city = c;
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(m.group(6)), month = Integer.parseInt(m.group(7)), mileage = Integer.parseInt(m.group(8));
        double age = Math.max(0, (now.get(Calendar.YEAR) - year) + (now.get(Calendar.MONTH) + 1 - month) / 12.0);
        double guide = p.model.guidePrice;
        double value = Math.max(guide * 0.05, guide * 0.9 * Math.pow(0.88, age) * Math.max(0.5, 1 - 0.02 * mileage));
        String body = "<p>车型：" + StandInServer.esc(p.fullName()) + "</p>"
                + "<p>城市：" + (city == null ? "全国" : StandInServer.esc(city.theName)) + "</p>"
                + "<p>上牌时间：" + year + "年" + month + "月，行驶里程：" + mileage + "万公里</p>"
                + "<p>新车指导价：" + fmt(guide) + "万</p>"
                + "<p id=\"estimate\">估价：" + fmt(value) + "万（" + fmt(value * 0.94) + "万 - " + fmt(value * 1.06) + "万）</p>";
        return StandInServer.Reply.html("车况分析", body);
    }

    static String fmt(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    /** www host pages other than the API: car share pages and the ad link pages. */
    static StandInServer.Reply page(Store s, String path) {
        Matcher car = Pattern.compile("/share/car/(\\d+)\\.html").matcher(path);
        if (car.matches()) {
            Store.Car c = s.car(Integer.valueOf(car.group(1)));
            if (c == null || c.theState == Store.DELETED) return StandInServer.Reply.notFound();
            String img = c.images.isEmpty() ? "" : "<img src=\"" + StandInServer.esc(c.images.get(0)) + "\" width=\"320\">";
            return StandInServer.Reply.html(c.theTitle, img + "<p>价格：￥" + fmt(c.priceOurPlatform) + "万</p><p>里程：" + fmt(c.theMileage)
                    + "万公里</p><p>编号：" + StandInServer.esc(c.serialNumber) + "</p><p>" + StandInServer.esc(c.sellerContent) + "</p>");
        }
        Matcher pg = Pattern.compile("/page/(\\w+)\\.html").matcher(path);
        if (pg.matches() && s.pages != null && s.pages.has(pg.group(1))) {
            JsonObject p = s.pages.getAsJsonObject(pg.group(1));
            return StandInServer.Reply.html(p.get("title").getAsString(), "<p>" + StandInServer.esc(p.get("body").getAsString()) + "</p>");
        }
        return StandInServer.Reply.notFound();
    }
}
