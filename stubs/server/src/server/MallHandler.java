package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Mall controller: the sleep-coin mall's product lists and details (data.json "mall.products"), the order form,
 * the user's shipping addresses with the province / city / area lists ("mall.provinces", "mall.areas"; city ids are
 * provinceid*100+n, area ids cityid*100+n), and the user's paid mall orders. Orders themselves are made and paid by
 * Vip/mallpay and Vip/payment (buytype1 MALL); their extra holds productid, buynum and addressid.
 */
class MallHandler extends Controller {
    private static final int PAGE = 10;
    /** Every address ever saved, by addressid; a deleted one stays here (orders still ship to it) but leaves the list. */
    private final Map<String, JSONObject> addresses = new LinkedHashMap<>();
    private int nextAddressid = 1;

    MallHandler(State state) {
        super("Mall", state);
        action("smbProduct", req -> products(req, "smb"));
        action("goodProduct", req -> products(req, "good"));
        action("featureProduct", req -> products(req, "feature"));
        action("productInfo", this::productInfo);
        page("productDetail", this::productDetail);
        action("fillOrder", this::fillOrder);
        action("address", this::address);
        action("addressEdit", this::addressEdit);
        action("addressSave", this::addressSave);
        action("addressDefault", this::addressDefault);
        action("addressDelete", this::addressDelete);
        action("mallArea", this::mallArea);
        action("myOrder", this::myOrder);
        action("orderInfo", this::orderInfo);
    }

    private JSONObject mall() {
        return state.data.getJSONObject("mall");
    }

    private JSONObject product(String productid) {
        for (Object p : mall().getJSONArray("products")) {
            if (((JSONObject) p).getString("productid").equals(productid)) {
                return (JSONObject) p;
            }
        }
        throw Reply.fail(Reply.MESSAGE, "商品不存在");
    }

    /** A product as a grid cell (DiscoverMarketBottomModel). */
    private static JSONObject cell(JSONObject p) {
        return Reply.obj("productid", p.getString("productid"), "productname", p.getString("title"), "productpic", p.getString("productpic"),
                "unitprice", p.getString("unitprice"), "smbprice", p.getString("smbprice"), "istop", "0", "isfavour", "0");
    }

    /** Mall/smbProduct, goodProduct, featureProduct (page, "" = 1): {productlists, page = the next page}. */
    private Reply products(Request req, String list) {
        user(req);
        int page = req.get("page") == null || req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
        List<JSONObject> all = new ArrayList<>();
        for (Object p : mall().getJSONArray("products")) {
            if (list.equals(((JSONObject) p).getString("list"))) {
                all.add(cell((JSONObject) p));
            }
        }
        List<JSONObject> lists = all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE));
        return Reply.ok(lists.isEmpty() ? "没有更多了" : "商品列表", Reply.obj("productlists", lists, "page", String.valueOf(page + 1)));
    }

    /** Mall/productInfo (productid): the product page's summary, with the other products of its list as recommendlists. */
    private Reply productInfo(Request req) {
        user(req);
        JSONObject p = product(req.need("productid"));
        List<JSONObject> recommend = new ArrayList<>();
        for (Object o : mall().getJSONArray("products")) {
            JSONObject other = (JSONObject) o;
            if (other != p && other.getString("list").equals(p.getString("list"))) {
                recommend.add(cell(other));
            }
        }
        JSONObject info = cell(p);
        info.putAll(Reply.obj("subname", p.getString("subname"), "protype", p.getString("protype"), "extraprice", p.getString("extraprice"),
                "costprice", p.getString("costprice"), "salenum", p.getString("salenum"), "recommendlists", recommend));
        return Reply.ok(p.getString("title"), info);
    }

    /** Mall/productDetail (productid): the product's detail page. */
    private Reply productDetail(Request req) {
        JSONObject p = product(req.need("productid"));
        return Reply.page(p.getString("title"), "<h3>" + Reply.esc(p.getString("title")) + "</h3><p class=\"tip\">" + Reply.esc(p.getString("subname"))
                + "</p><p>" + Reply.esc(p.getString("detail")) + "</p>");
    }

    /** An address as MarketAdressModel: ids and the names of its province, city and area. */
    private JSONObject addressView(JSONObject a) {
        String province = a.getString("provinceid"), city = a.getString("cityid"), area = a.getString("areaid");
        return Reply.obj("addressid", a.getString("addressid"), "name", a.getString("name"), "mobile", a.getString("mobile"),
                "provincename", mall().getJSONArray("provinces").getString(Integer.parseInt(province) - 1),
                "cityname", cityOf(city).getString("city"), "areaname", areaName(area), "address", a.getString("address"),
                "zipcode", a.getString("zipcode") == null ? "" : a.getString("zipcode"), "status", a.getString("status"),
                "provinceid", province, "cityid", city, "areaid", area);
    }

    /** The cities of a province id, or null. */
    private JSONArray cities(String provinceid) {
        return provinceid == null ? null : mall().getJSONObject("areas").getJSONArray(provinceid);
    }

    /** The city (with its areas) of a city id, or null. */
    private JSONObject cityOf(String cityid) {
        if (cityid == null || !cityid.matches("\\d{3,4}")) {
            return null;
        }
        int id = Integer.parseInt(cityid);
        JSONArray cities = cities(String.valueOf(id / 100));
        return cities == null || id % 100 < 1 || id % 100 > cities.size() ? null : cities.getJSONObject(id % 100 - 1);
    }

    /** The name of an area id, or null. */
    private String areaName(String areaid) {
        JSONObject city = areaid == null || areaid.length() < 5 ? null : cityOf(areaid.substring(0, areaid.length() - 2));
        int n = city == null ? 0 : Integer.parseInt(areaid.substring(areaid.length() - 2));
        return n < 1 || n > city.getJSONArray("areas").size() ? null : city.getJSONArray("areas").getString(n - 1);
    }

    private JSONObject ownAddress(State.User user, String addressid) {
        JSONObject a = addressid == null ? null : addresses.get(addressid);
        if (a == null || a.containsKey("deleted") || !user.userid.equals(a.getString("userid"))) {
            throw Reply.fail(Reply.MESSAGE, "地址不存在");
        }
        return a;
    }

    private List<JSONObject> addressesOf(State.User user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addresses.values()) {
            if (user.userid.equals(a.getString("userid")) && !a.containsKey("deleted")) {
                list.add(a);
            }
        }
        return list;
    }

    /** Mall/fillOrder (productid): the order form (MarketAffirmModel) with the default address, or address [] when there is none. */
    private Reply fillOrder(Request req) {
        State.User user = user(req);
        JSONObject p = product(req.need("productid"));
        JSONObject form = Reply.obj("protype", p.getString("protype"), "productname", p.getString("title"), "subname", p.getString("subname"),
                "productpic", p.getString("productpic"), "unitprice", p.getString("unitprice"), "smbprice", p.getString("smbprice"),
                "instock", "Y", "extraprice", p.getString("extraprice"), "costprice", p.getString("costprice"), "istop", "0", "isfavour", "0");
        Object address = new JSONArray();
        synchronized (this) {
            for (JSONObject a : addressesOf(user)) {
                address = "1".equals(a.getString("status")) ? addressView(a) : address;
            }
        }
        form.put("address", address);
        return Reply.ok("确认订单", form);
    }

    /** Mall/address: the user's addresses, the default one first. */
    private synchronized Reply address(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addressesOf(user)) {
            list.add("1".equals(a.getString("status")) ? 0 : list.size(), addressView(a));
        }
        return Reply.ok(list.isEmpty() ? "暂无收货地址" : "收货地址", list);
    }

    /** Mall/addressEdit (addressid): one address to edit. */
    private synchronized Reply addressEdit(Request req) {
        State.User user = user(req);
        return Reply.ok("编辑地址", addressView(ownAddress(user, req.need("addressid"))));
    }

    /**
     * Mall/addressSave (addressid: "" = new, addressdata: SendAddressModel JSON): saves a complete address — name, an
     * 11-digit mobile, a province with one of its cities and that city's area, and a street address of 5 or more
     * characters. status "1" makes it the default; the user's first address is the default anyway.
     */
    private synchronized Reply addressSave(Request req) {
        State.User user = user(req);
        JSONObject data = req.jsonObject("addressdata", Reply.FAILED, "地址格式不正确");
        String name = data.getString("name"), mobile = data.getString("mobile"), street = data.getString("address");
        String province = data.getString("province"), city = data.getString("city"), area = data.getString("area");
        if (name == null || name.trim().isEmpty()) {
            throw Reply.fail(Reply.MESSAGE, "请输入收货人");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Reply.fail(Reply.MESSAGE, "请输入正确的手机号");
        }
        if (cities(province) == null || city == null || !city.startsWith(province) || city.length() != province.length() + 2
                || cityOf(city) == null || area == null || !area.startsWith(city) || areaName(area) == null) {
            throw Reply.fail(Reply.MESSAGE, "请选择所在地区");
        }
        if (street == null || street.trim().length() < 5) {
            throw Reply.fail(Reply.MESSAGE, "详细地址不能少于5个字");
        }
        String addressid = req.get("addressid");
        List<JSONObject> own = addressesOf(user);
        JSONObject a;
        if (addressid == null || addressid.isEmpty()) {
            a = Reply.obj("addressid", String.valueOf(nextAddressid++), "userid", user.userid);
            addresses.put(a.getString("addressid"), a);
        } else {
            a = ownAddress(user, addressid);
        }
        boolean isDefault = "1".equals(data.getString("status")) || own.isEmpty();
        a.putAll(Reply.obj("name", name.trim(), "mobile", mobile, "provinceid", province, "cityid", city, "areaid", area,
                "address", street.trim(), "zipcode", data.getString("zipcode"), "status", "1".equals(a.getString("status")) || isDefault ? "1" : "0"));
        if (isDefault) {
            makeDefault(user, a);
        }
        return Reply.ok("保存成功", addressView(a));
    }

    private void makeDefault(State.User user, JSONObject chosen) {
        for (JSONObject a : addressesOf(user)) {
            a.put("status", a == chosen ? "1" : "0");
        }
    }

    /** Mall/addressDefault (addressid): makes it the default address. */
    private synchronized Reply addressDefault(Request req) {
        State.User user = user(req);
        makeDefault(user, ownAddress(user, req.need("addressid")));
        return Reply.ok("设置成功", "");
    }

    /** Mall/addressDelete (addressid): removes it from the list; when it was the default, the oldest left becomes the default. */
    private synchronized Reply addressDelete(Request req) {
        State.User user = user(req);
        JSONObject a = ownAddress(user, req.need("addressid"));
        a.put("deleted", "Y");
        List<JSONObject> left = addressesOf(user);
        if ("1".equals(a.getString("status")) && !left.isEmpty()) {
            makeDefault(user, left.get(0));
        }
        return Reply.ok("删除成功", "");
    }

    private static List<JSONObject> areaList(JSONObject city, String cityid) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray areas = city.getJSONArray("areas");
        for (int i = 0; i < areas.size(); i++) {
            list.add(Reply.obj("areaid", cityid + String.format("%02d", i + 1), "areaname", areas.getString(i)));
        }
        return list;
    }

    /**
     * Mall/mallArea (provinceid | cityid): a province's cities (citylists) with the first city's areas (arealists) and
     * the first city and area ids; or a city's areas.
     */
    private Reply mallArea(Request req) {
        user(req);
        String provinceid = req.get("provinceid"), cityid = req.get("cityid");
        if (provinceid != null && !provinceid.isEmpty()) {
            JSONArray cities = cities(provinceid);
            if (cities == null) {
                throw Reply.fail(Reply.MESSAGE, "地区不存在");
            }
            List<JSONObject> citylists = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                citylists.add(Reply.obj("cityid", String.valueOf(Integer.parseInt(provinceid) * 100 + i + 1), "cityname", cities.getJSONObject(i).getString("city")));
            }
            String first = citylists.get(0).getString("cityid");
            List<JSONObject> arealists = areaList(cities.getJSONObject(0), first);
            return Reply.ok("城市列表", Reply.obj("cityid", first, "areaid", arealists.get(0).getString("areaid"), "citylists", citylists, "arealists", arealists));
        }
        JSONObject city = cityOf(cityid);
        if (city == null) {
            throw Reply.fail(Reply.MESSAGE, "地区不存在");
        }
        return Reply.ok("区县列表", Reply.obj("arealists", areaList(city, cityid)));
    }

    /** A paid mall order's product, units and prices: {product, buynum, status} ("0" waiting to ship, "1" done). */
    private JSONObject line(State.Order order) {
        JSONObject p = product(order.buytype2);
        String buynum = order.extra.getString("buynum") == null ? "1" : order.extra.getString("buynum");
        return Reply.obj("product", p, "buynum", buynum, "status", "2".equals(p.getString("protype")) ? "0" : "1");
    }

    /** Mall/myOrder: the user's paid mall orders (MyOrderItemModel), newest first. */
    private Reply myOrder(Request req) {
        State.User user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (State.Order order : state.paidOrders(user, "MALL")) {
            JSONObject line = line(order), p = line.getJSONObject("product");
            list.add(Reply.obj("orderid", order.orderid, "time", order.paytime, "productname", p.getString("title"), "productpic", p.getString("productpic"),
                    "pocketprice", p.getString("unitprice"), "smbprice", p.getString("smbprice"), "buynum", line.getString("buynum"),
                    "productid", p.getString("productid"), "status", line.getString("status")));
        }
        return Reply.ok(list.isEmpty() ? "暂无订单" : "商城订单", list);
    }

    /** Mall/orderInfo (orderid): one paid mall order (MarketOrderInfoModel) with the address it ships to. */
    private Reply orderInfo(Request req) {
        State.User user = user(req);
        String orderid = req.need("orderid");
        for (State.Order order : state.paidOrders(user, "MALL")) {
            if (order.orderid.equals(orderid)) {
                JSONObject line = line(order), p = line.getJSONObject("product");
                JSONObject a;
                synchronized (this) {
                    a = addresses.get(order.extra.getString("addressid"));
                }
                JSONObject to = a == null ? new JSONObject() : addressView(a);
                BigDecimal num = new BigDecimal(line.getString("buynum"));
                return Reply.ok("订单详情", Reply.obj("protype", p.getString("protype"), "status", line.getString("status"),
                        "name", to.getString("name"), "mobile", to.getString("mobile"), "province", to.getString("provincename"),
                        "city", to.getString("cityname"), "area", to.getString("areaname"), "address", to.getString("address"),
                        "productname", p.getString("title"), "productpic", p.getString("productpic"), "pocketprice", p.getString("unitprice"),
                        "smbprice", p.getString("smbprice"), "extraprice", p.getString("extraprice"), "buynum", line.getString("buynum"),
                        "realprice", State.yuan(State.money(p.getString("unitprice")).multiply(num))));
            }
        }
        throw Reply.fail(Reply.MESSAGE, "订单不存在");
    }
}
