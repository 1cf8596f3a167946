// Stand-in for the lab's backend: an in-memory store seeded from seed.json and every route of notes/backend-spec.md.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {
    static final String EXPIRED = "登录已过期，请重新登录";
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Orders that count as business done: paid and not refused or cancelled. */
    static final Set<Integer> COUNTED = Set.of(10, 30, 100);
    private static final Pattern RELATIVE = Pattern.compile("^(\\d+)d(?: (\\d\\d:\\d\\d(?::\\d\\d)?))?$");
    private static final String[] CLINIC_STRINGS = {"audit_time", "audit_user_id", "balance", "business_license_code",
            "business_license_picture", "city_id", "city_name", "clinic_address", "clinic_name", "clinic_nature", "clinic_no",
            "clinic_picture", "clinic_remark", "contact_man", "contact_phone", "contract_begin", "contract_end",
            "contract_picture", "corporation_idcard", "corporation_idcard_back", "corporation_idcard_front", "corporation_name",
            "create_time", "discount_rate", "lat", "license_expire_begin", "license_expire_end", "license_name", "license_no",
            "license_picture", "lng", "organization_nature", "organization_type", "province_id", "province_name", "sign_time", "update_time"};
    private static final String[] CREATE_KEYS = {"organization_type", "organization_nature", "sign_time", "discount_rate", "clinic_name",
            "clinic_type", "clinic_nature", "contact_man", "contact_phone", "province_id", "city_id", "province_name",
            "city_name", "clinic_address", "lat", "lng", "license_no", "license_name", "license_expire_begin",
            "license_expire_end", "user_phone", "corporation_name", "corporation_idcard", "business_license_code",
            "contract_begin", "contract_end", "business_area", "daily_flow", "doctor_num", "nurse_num", "clinic_remark",
            "license_picture", "clinic_picture", "corporation_idcard_front", "corporation_idcard_back",
            "business_license_picture", "contract_picture"};
    private static final String[] DOCTOR_KEYS = {"id", "doctor_name", "doctor_remark", "doctor_phone", "doctor_gender",
            "doctor_address", "clinic_id", "city_id", "city_name", "province_id", "province_name", "create_time", "update_time"};
    private static final String[] PRODUCT_KEYS = {"product_name", "product_subname", "product_price", "product_body",
            "price_code", "report_time", "test_method", "clinical_significance", "create_time", "create_user_id",
            "update_time", "update_user_id"};

    /** A business failure: HTTP 200 with this code and a message for the user. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    interface Route {
        JsonElement handle(BackendServer.Req r);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>(), types = new LinkedHashMap<>(), clinics = new LinkedHashMap<>(),
            cates = new LinkedHashMap<>(), tubes = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
            patients = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> collections = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject summary, version;
    private final SecureRandom random = new SecureRandom();
    /** Province and city names by id, from the region list the app ships, as a backend derives them. */
    private final Map<String, String> regions = readRegions();

    Store(String seedJson) {
        JsonObject seed = (JsonObject) resolveDates(JsonParser.parseString(seedJson));
        load(seed, "users", users);
        load(seed, "clinic_types", types);
        load(seed, "clinics", clinics);
        load(seed, "product_cates", cates);
        load(seed, "tubes", tubes);
        load(seed, "products", products);
        load(seed, "patients", patients);
        load(seed, "orders", orders);
        summary = seed.getAsJsonObject("summary");
        version = seed.getAsJsonObject("app_version");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
            Set<Integer> set = new LinkedHashSet<>();
            e.getValue().getAsJsonArray().forEach(x -> set.add(x.getAsInt()));
            collections.put(toInt(e.getKey()), set);
        }
        for (JsonObject c : clinics.values()) {
            c.addProperty("clinic_no", String.format(Locale.ROOT, "YS%04d", num(c, "id")));
            if (str(c, "clinic_picture").isEmpty()) c.addProperty("clinic_picture", "/files/img/clinic" + num(c, "id") + ".png");
            if (str(c, "create_time").isEmpty()) c.addProperty("create_time", str(c, "sign_time") + " 09:00:00");
            c.addProperty("province_id", "330000");
            c.addProperty("province_name", "浙江省");
            c.addProperty("city_id", "330100");
            c.addProperty("city_name", "杭州市");
        }
        for (JsonObject p : products.values())
            p.addProperty("product_cate_pid", num(cates.get(num(p, "product_cate_id")), "pid"));
        for (JsonObject o : orders.values()) {
            int id = num(o, "id"), status = num(o, "order_status");
            String time = str(o, "order_time");
            o.addProperty("order_no", "YS" + time.substring(0, 10).replace("-", "") + String.format(Locale.ROOT, "%04d", id));
            o.addProperty("create_time", time);
            o.addProperty("pay_method", 1);
            if (status != 0 && status != -10) o.addProperty("pay_time", time);
            if (status >= 30) o.addProperty("confirm_time", time);
            copy(patients.get(num(o, "patient_id")), o, "patient_name", "patient_phone", "patient_age", "patient_gender");
            o.add("tubes", tubesFor(id, o.getAsJsonArray("products")));
            int n = 0;
            if (status >= 30) for (JsonElement t : o.getAsJsonArray("tubes"))
                t.getAsJsonObject().addProperty("tube_barcode", String.format(Locale.ROOT, "8AA059%06d", id * 10 + ++n));
        }
        registerRoutes();
    }

    private static Map<String, String> readRegions() {
        Map<String, String> names = new HashMap<>();
        for (Path p : new Path[]{Paths.get("src/main/assets/prov_city_area.json"), Paths.get("../src/main/assets/prov_city_area.json")}) {
            if (!Files.exists(p)) continue;
            try {
                for (Map.Entry<String, JsonElement> prov : JsonParser.parseString(Files.readString(p)).getAsJsonObject().entrySet()) {
                    names.put(prov.getKey(), str(prov.getValue().getAsJsonObject(), "p"));
                    for (Map.Entry<String, JsonElement> city : prov.getValue().getAsJsonObject().entrySet())
                        if (city.getValue().isJsonObject()) names.put(city.getKey(), str(city.getValue().getAsJsonObject(), "c"));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            break;
        }
        return names;
    }

    // ---------------------------------------------------------------------------------------------- dispatch

    boolean knows(String method, String path) {
        return routes.containsKey(method + " " + path);
    }

    /** Runs the route and wraps its answer in the envelope. */
    synchronized JsonObject call(BackendServer.Req r) {
        String key = r.method + " " + r.path;
        Integer uid = r.token == null ? null : tokens.get(r.token);
        r.user = uid == null ? null : users.get(uid);
        if (r.user == null && !open.contains(key)) return envelope("401", EXPIRED, JsonNull.INSTANCE);
        try {
            JsonElement data = routes.get(key).handle(r);
            return envelope("0", r.msg, data == null ? JsonNull.INSTANCE : data);
        } catch (Fail f) {
            return envelope("1", f.getMessage(), JsonNull.INSTANCE);
        }
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private void on(String method, String path, boolean needsUser, Route route) {
        routes.put(method + " " + path, route);
        if (!needsUser) open.add(method + " " + path);
    }

    // ---------------------------------------------------------------------------------------------- routes

    private void registerRoutes() {
        // 1.1 user / account
        on("POST", "api/user/login", false, r -> {
            JsonObject u = users.values().stream().filter(x -> str(x, "phone").equals(r.s("username"))).findFirst().orElse(null);
            if (r.s("username").isEmpty() || r.s("password").isEmpty()) throw new Fail("请输入手机号和密码");
            if (u == null || !str(u, "password").equals(r.s("password"))) throw new Fail("手机号或密码错误");
            byte[] b = new byte[24];
            random.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) token.append(String.format("%02x", x));
            tokens.put(token.toString(), num(u, "id"));
            r.msg = "登录成功";
            return obj("api_token", token.toString(), "profile", salesman(u));
        });
        on("GET", "api/user/profile", true, r -> salesman(r.user));
        on("POST", "api/user/update", true, r -> {
            if (r.s("avatar").isEmpty()) throw new Fail("头像地址不能为空");
            r.user.addProperty("avatar", r.s("avatar"));
            return salesman(r.user);
        });
        on("POST", "api/user/logout", false, r -> {
            if (r.token != null) tokens.remove(r.token);
            r.msg = "已退出登录";
            return null;
        });
        on("GET", "api/user/son", true, r -> {
            JsonObject u = r.s("id").isEmpty() ? r.user : find(users, "员工不存在", r.s("id"));
            return list(users.values().stream().filter(x -> num(x, "pid") == num(u, "id")).map(this::subordinate).collect(Collectors.toList()), 1);
        });
        on("GET", "api/user/team", true, r -> list(team(r.user).stream().map(this::subordinate).collect(Collectors.toList()), 1));
        on("GET", "api/user/parent", true, r -> {
            JsonObject parent = users.get(num(find(users, "员工不存在", r.s("id")), "pid"));
            if (parent == null) throw new Fail("该员工没有直属上级");
            return salesman(parent);
        });
        on("GET", "api/user/detail", true, r -> {
            JsonObject u = find(users, "员工不存在", r.s("id"));
            if (!team(r.user).contains(u)) throw new Fail("无权查看该员工信息");
            return salesman(u);
        });
        on("POST", "api/user/send-code", false, r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            if (userByPhone(phone) == null) throw new Fail("该手机号未注册");
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
            codes.put(phone, code);
            codeExpiry.put(phone, System.currentTimeMillis() + 5 * 60_000);
            r.msg = "验证码已发送：" + code;
            return obj("code", code);
        });
        on("POST", "api/user/reset-passwd", false, r -> {
            String phone = r.s("phone");
            JsonObject u = userByPhone(phone);
            if (u == null) throw new Fail("该手机号未注册");
            Long expiry = codeExpiry.get(phone);
            if (r.s("code").isEmpty() || !r.s("code").equals(codes.get(phone)) || expiry < System.currentTimeMillis())
                throw new Fail("验证码错误或已过期");
            setPassword(u, r.s("new_password"), r.s("new_password_repeat"));
            codes.remove(phone);
            r.msg = "找回密码成功";
            return null;
        });
        on("POST", "api/user/change-passwd", true, r -> {
            if (!str(r.user, "password").equals(r.s("old_password"))) throw new Fail("原密码错误");
            setPassword(r.user, r.s("new_password"), r.s("new_password_repeat"));
            r.msg = "密码修改成功";
            return null;
        });
        on("GET", "api/user/clinic-list", true, r -> {
            String q = r.s("q"), audit = r.s("audit_status");
            List<JsonElement> rows = clinics.values().stream()
                    .filter(c -> num(c, "user_id") == num(r.user, "id"))
                    .filter(c -> audit.isEmpty() || str(c, "audit_status").equals(audit))
                    .filter(c -> q.isEmpty() || str(c, "clinic_name").contains(q) || str(c, "clinic_no").contains(q))
                    .sorted(Comparator.comparingInt((JsonObject c) -> num(c, "id")).reversed())
                    .map(c -> nearClinic(c, null)).collect(Collectors.toList());
            return page(rows, toInt(r.s("page")));
        });

        // 1.2 app / upload
        on("POST", "api/upload/image", true, r -> {
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) throw new Fail("请选择要上传的图片");
            String name = r.fileNames.getOrDefault("file", "image.jpg").replaceAll("[^A-Za-z0-9._-]", "_");
            name = (uploads.size() + 1) + "_" + name;
            uploads.put(name, bytes);
            r.msg = "上传成功";
            return obj("url", r.base + "/files/upload/" + name);
        });
        on("GET", "api/app/upgrade", false, r -> {
            JsonObject o = version.deepCopy();
            String sent = !r.s("version").isEmpty() ? r.s("version") : r.s("version_no");
            if (!sent.isEmpty()) o.addProperty("need_update", compareVersion(str(version, "version_no"), sent) > 0 ? 1 : 0);
            return o;
        });
        on("GET", "api/app/summary", true, r -> {
            List<JsonObject> done = counted(o -> owner(o) == num(r.user, "id"));
            JsonObject o = obj("ad_img", str(summary, "ad_img"), "carousels", summary.get("carousels"),
                    "order_num", done.size(), "sending_num", done.stream().map(x -> num(x, "patient_id")).distinct().count());
            o.addProperty("total_amount", round(done.stream().mapToDouble(this::actual).sum()));
            return o;
        });

        // 1.3 clinics
        on("GET", "api/clinic/type-list", false, r -> list(new ArrayList<>(types.values()), 1));
        on("GET", "api/clinic/search", false, r -> {
            double[] from = location(r);
            String type = r.s("clinic_type");
            List<JsonObject> found = clinics.values().stream().filter(c -> num(c, "audit_status") == 1)
                    .filter(c -> type.isEmpty() || str(c, "clinic_type").equals(type)).collect(Collectors.toList());
            if (!"system".equals(r.s("sort")) && from != null)
                found.sort(Comparator.comparingDouble(c -> metres(c, from)));
            return page(found.stream().map(c -> nearClinic(c, from)).collect(Collectors.toList()), toInt(r.s("page")));
        });
        on("POST", "api/clinic/create", true, r -> {
            if (r.s("clinic_name").isEmpty()) throw new Fail("请输入门诊名称");
            if (clinics.values().stream().anyMatch(c -> str(c, "clinic_name").equals(r.s("clinic_name"))))
                throw new Fail("该门诊名称已存在");
            if (!r.s("clinic_type").isEmpty() && !types.containsKey(toInt(r.s("clinic_type")))) throw new Fail("请选择正确的门诊类型");
            if (!r.s("contact_phone").isEmpty() && !r.s("contact_phone").matches("1\\d{10}")) throw new Fail("联系电话格式不正确");
            if (!r.s("discount_rate").isEmpty() && !r.s("discount_rate").matches("\\d+(\\.\\d+)?")) throw new Fail("折扣格式不正确");
            int id = nextId(clinics);
            JsonObject c = new JsonObject();
            for (String k : CREATE_KEYS) c.addProperty(k, r.s(k));
            c.addProperty("province_name", regions.getOrDefault(r.s("province_id"), r.s("province_name")));
            c.addProperty("city_name", regions.getOrDefault(r.s("city_id"), r.s("city_name")));
            c.addProperty("id", id);
            c.addProperty("clinic_type", toInt(r.s("clinic_type")));
            c.addProperty("clinic_no", String.format(Locale.ROOT, "YS%04d", id));
            c.addProperty("user_id", num(r.user, "id"));
            c.addProperty("audit_status", 0);
            c.addProperty("balance", "0.00");
            c.addProperty("create_time", now());
            c.addProperty("update_time", now());
            c.add("doctors", new JsonArray());
            clinics.put(id, c);
            r.msg = "创建成功";
            return obj("id", id, "clinic_no", str(c, "clinic_no"));
        });
        on("GET", "api/clinic/detail", false, r -> clinicDetail(find(clinics, "门诊不存在", r.s("id")), location(r)));
        on("GET", "api/clinic/similar", false, r -> {
            JsonObject self = find(clinics, "门诊不存在", r.s("clinic_id"));
            double[] from = location(r), at = point(str(self, "lat"), str(self, "lng"));
            List<JsonObject> near = clinics.values().stream().filter(c -> c != self && num(c, "audit_status") == 1)
                    .sorted(Comparator.comparingInt((JsonObject c) -> num(c, "clinic_type") == num(self, "clinic_type") ? 0 : 1)
                            .thenComparingDouble(c -> at == null ? 0 : metres(c, at)))
                    .limit(5).collect(Collectors.toList());
            return list(near.stream().map(c -> nearClinic(c, from)).collect(Collectors.toList()), 1);
        });

        // 1.4 products
        on("GET", "api/product/cate-list", false, r -> {
            String q = r.s("q");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject c : cates.values()) {
                if (num(c, "pid") == 0) continue;
                long n = activeProducts().filter(p -> num(p, "product_cate_id") == num(c, "id") && matches(p, q)).count();
                if (!q.isEmpty() && n == 0 && !str(c, "product_cate_name").contains(q)) continue;
                rows.add(obj("id", str(c, "id"), "product_cate_name", str(c, "product_cate_name"), "product_num", String.valueOf(n)));
            }
            return list(rows, 1);
        });
        on("GET", "api/product/search", false, r -> {
            String cate = r.s("product_cate_id"), q = r.s("q");
            return list(activeProducts().filter(p -> matches(p, q))
                    .filter(p -> cate.isEmpty() || str(p, "product_cate_id").equals(cate) || str(p, "product_cate_pid").equals(cate))
                    .map(p -> productItem(p, r.user)).collect(Collectors.toList()), 1);
        });
        on("GET", "api/product/index", true, r -> {
            List<JsonElement> tree = new ArrayList<>();
            for (JsonObject top : cates.values()) {
                if (num(top, "pid") != 0) continue;
                JsonArray children = new JsonArray();
                for (JsonObject c : cates.values()) {
                    if (num(c, "pid") != num(top, "id")) continue;
                    children.add(obj("id", str(c, "id"), "pid", str(c, "pid"), "product_cate_name", str(c, "product_cate_name"),
                            "product_list", toArray(activeProducts().filter(p -> num(p, "product_cate_id") == num(c, "id"))
                                    .map(p -> productItem(p, r.user)).collect(Collectors.toList()))));
                }
                tree.add(obj("id", str(top, "id"), "pid", "0", "product_cate_name", str(top, "product_cate_name"), "children", children));
            }
            List<JsonElement> retired = products.values().stream().filter(p -> isTrue(p, "discontinued"))
                    .map(p -> productItem(p, r.user)).collect(Collectors.toList());
            if (!retired.isEmpty()) {
                JsonArray children = new JsonArray();
                children.add(obj("id", "-11", "pid", "-1", "product_cate_name", "已停用项目", "product_list", toArray(retired)));
                tree.add(obj("id", "-1", "pid", "0", "product_cate_name", "淘汰品类", "children", children));
            }
            return list(tree, 1);
        });
        on("GET", "api/product/detail", false, r -> productDetail(find(products, "检验项目不存在", r.s("id"))));
        on("POST", "api/product/collect", true, r -> {
            JsonObject p = find(products, "检验项目不存在", r.s("id"));
            if (!collections.computeIfAbsent(num(r.user, "id"), k -> new LinkedHashSet<>()).add(num(p, "id")))
                throw new Fail("已收藏该项目");
            r.msg = "收藏成功";
            return null;
        });
        on("POST", "api/product/cancel-collect", true, r -> {
            JsonObject p = find(products, "检验项目不存在", r.s("id"));
            if (!collections.getOrDefault(num(r.user, "id"), new HashSet<>()).remove(num(p, "id"))) throw new Fail("未收藏该项目");
            r.msg = "已取消收藏";
            return null;
        });
        on("GET", "api/product/collection", true, r -> list(collections.getOrDefault(num(r.user, "id"), Set.of()).stream()
                .map(products::get).map(p -> productItem(p, r.user)).collect(Collectors.toList()), 1));

        // 1.5 patients
        on("GET", "api/patient/search", true, r -> {
            Set<String> team = team(r.user).stream().map(u -> str(u, "id")).collect(Collectors.toSet());
            String q = r.s("q");
            return list(patients.values().stream().filter(p -> team.contains(str(p, "business_user_id")))
                    .filter(p -> q.isEmpty() || str(p, "patient_name").contains(q) || str(p, "patient_phone").contains(q))
                    .map(this::patient).collect(Collectors.toList()), 1);
        });
        on("GET", "api/patient/detail", true, r -> patient(find(patients, "患者不存在", r.s("id"))));
        on("GET", "api/patient/order-list", true, r -> {
            int id = num(find(patients, "患者不存在", r.s("id")), "id");
            return list(sortedOrders(o -> num(o, "patient_id") == id, false), 1);
        });
        on("POST", "api/patient/add-tag", true, r -> {
            JsonObject p = find(patients, "患者不存在", r.s("id"));
            String tag = r.s("tag");
            if (tag.isEmpty()) throw new Fail("请输入标签");
            JsonArray tags = p.getAsJsonArray("patient_tags");
            if (tags.contains(new JsonPrimitive(tag))) throw new Fail("该标签已存在");
            tags.add(tag);
            p.addProperty("update_time", now());
            r.msg = "添加成功";
            return null;
        });

        // 1.6 orders
        on("POST", "api/order/create", true, r -> {
            JsonObject clinic = r.s("clinic_id").isEmpty() ? clinics.values().stream()
                    .filter(c -> num(c, "user_id") == num(r.user, "id") && num(c, "audit_status") == 1).findFirst()
                    .orElseThrow(() -> new Fail("没有可下单的门诊")) : find(clinics, "门诊不存在", r.s("clinic_id"));
            JsonArray ids = r.body.has("product_ids") && r.body.get("product_ids").isJsonArray() ? r.body.getAsJsonArray("product_ids") : new JsonArray();
            if (ids.size() == 0) throw new Fail("请选择检验项目");
            if (r.s("patient_name").isEmpty()) throw new Fail("请输入患者姓名");
            int id = nextId(orders);
            JsonArray items = new JsonArray();
            for (JsonElement e : ids) {
                JsonObject p = find(products, "检验项目不存在", e.getAsString());
                if (isTrue(p, "discontinued")) throw new Fail("检验项目已停用：" + str(p, "product_name"));
                items.add(obj("id", num(p, "id")));
            }
            JsonObject o = obj("id", id, "clinic_id", num(clinic, "id"), "order_status", 0, "order_time", now(),
                    "create_time", now(), "pay_method", 1, "products", items, "sending_doctor_name", r.s("sending_doctor_name"),
                    "order_remark", r.s("order_remark"), "collect_time", normalizeTime(r.s("collect_time")));
            o.addProperty("order_no", "YS" + LocalDate.now().toString().replace("-", "") + String.format(Locale.ROOT, "%04d", id));
            o.addProperty("doctor_id", doctorId(clinic, r.s("sending_doctor_name")));
            o.add("tubes", tubesFor(id, items));
            if (r.body.has("tubes") && r.body.get("tubes").isJsonArray()) applyTubes(o, r.body.getAsJsonArray("tubes"), false);
            setPatient(o, r);
            orders.put(id, o);
            r.msg = "下单成功";
            return obj("id", id);
        });
        on("POST", "api/order/pay", true, r -> {
            JsonObject o = find(orders, "订单不存在", r.s("id")), clinic = clinics.get(num(o, "clinic_id"));
            if (num(o, "order_status") != 0) throw new Fail("当前订单状态不能支付");
            double balance = dbl(clinic, "balance"), amount = actual(o);
            if (balance < amount) throw new Fail("门诊余额不足");
            clinic.addProperty("balance", money(balance - amount));
            o.addProperty("order_status", 10);
            o.addProperty("pay_time", now());
            o.addProperty("update_time", now());
            r.msg = "支付成功";
            return null;
        });
        on("GET", "api/order/pending-clinic-list", true, r -> {
            int uid = toInt(r.s("user_id")) == 0 ? num(r.user, "id") : toInt(r.s("user_id"));
            Map<Integer, List<JsonObject>> byClinic = new LinkedHashMap<>();
            orders.values().stream().filter(o -> num(o, "order_status") == 10 && owner(o) == uid)
                    .sorted(Comparator.comparing((JsonObject o) -> str(o, "order_time")).reversed())
                    .forEach(o -> byClinic.computeIfAbsent(num(o, "clinic_id"), k -> new ArrayList<>()).add(o));
            List<JsonElement> rows = new ArrayList<>();
            byClinic.forEach((cid, list) -> {
                JsonObject c = clinics.get(cid);
                rows.add(obj("clinic_id", String.valueOf(cid), "clinic_name", str(c, "clinic_name"), "clinic_address",
                        str(c, "clinic_address"), "num", String.valueOf(list.size()), "order_time", str(list.get(0), "order_time"),
                        "total_amount", money(list.stream().mapToDouble(this::actual).sum())));
            });
            return page(rows, toInt(r.s("page")));
        });
        on("GET", "api/order/pending-order-list", true, r -> {
            int cid = num(find(clinics, "门诊不存在", r.s("clinic_id")), "id");
            return list(sortedOrders(o -> num(o, "clinic_id") == cid && num(o, "order_status") == 10, false), 1);
        });
        on("POST", "api/order/confirm", true, r -> {
            JsonObject o = find(orders, "订单不存在", r.s("id"));
            if (num(o, "order_status") != 10) throw new Fail("只有待确认的订单可以确认");
            if (r.s("patient_name").isEmpty()) throw new Fail("请输入患者姓名");
            JsonArray sent = r.body.has("tubes") && r.body.get("tubes").isJsonArray() ? r.body.getAsJsonArray("tubes") : new JsonArray();
            if (sent.size() == 0) throw new Fail("请扫描试管条码");
            applyTubes(o, sent, true);
            setPatient(o, r);
            for (String k : new String[]{"sending_doctor_name", "order_remark"}) if (r.has(k)) o.addProperty(k, r.s(k));
            if (!r.s("collect_time").isEmpty()) o.addProperty("collect_time", normalizeTime(r.s("collect_time")));
            o.addProperty("order_status", 30);
            o.addProperty("confirm_time", now());
            o.addProperty("update_time", now());
            r.msg = "订单确认成功";
            return null;
        });
        on("GET", "api/order/detail", true, r -> orderJson(find(orders, "订单不存在", r.s("id"))));
        on("POST", "api/order/refuse", true, r -> {
            JsonObject o = find(orders, "订单不存在", r.s("id"));
            if (num(o, "order_status") != 10) throw new Fail("只有待确认的订单可以拒绝");
            if (r.s("refuse_reason").isEmpty()) throw new Fail("请选择拒绝原因");
            JsonObject clinic = clinics.get(num(o, "clinic_id"));
            clinic.addProperty("balance", money(dbl(clinic, "balance") + actual(o)));
            o.addProperty("order_status", 20);
            o.addProperty("refuse_reason", r.s("refuse_reason"));
            o.addProperty("refund_time", now());
            o.addProperty("update_time", now());
            r.msg = "已审核拒绝";
            return null;
        });
        on("GET", "api/order/search", true, r -> {
            Set<Integer> team = team(r.user).stream().map(u -> num(u, "id")).collect(Collectors.toSet());
            List<JsonElement> rows = sortedOrders(orderFilter(r, o -> team.contains(owner(o))), false);
            return r.has("page") ? page(rows, toInt(r.s("page"))) : list(rows, 1);
        });
        on("GET", "api/doctor/order-list", true, r -> list(sortedOrders(orderFilter(r, o -> owner(o) == num(r.user, "id")), false), 1));

        // 1.7 statistics
        on("GET", "api/statistics/day", true, r -> periodStatistics(statUser(r), r.s("day"), "\\d{4}-\\d{2}-\\d{2}"));
        on("GET", "api/statistics/month", true, r -> periodStatistics(statUser(r), r.s("month"), "\\d{4}-\\d{2}"));
        on("GET", "api/statistics/clinic", true, r -> {
            JsonObject u = statUser(r);
            String month = checkPeriod(r.s("month"), "\\d{4}-\\d{2}"), q = r.s("q");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject c : clinics.values()) {
                if (num(c, "user_id") != num(u, "id") || !(q.isEmpty() || str(c, "clinic_name").contains(q) || str(c, "clinic_no").contains(q)))
                    continue;
                List<JsonObject> done = counted(o -> num(o, "clinic_id") == num(c, "id") && str(o, "order_time").startsWith(month));
                if (done.isEmpty()) continue;
                rows.add(obj("id", str(c, "id"), "clinic_id", str(c, "id"), "clinic_no", str(c, "clinic_no"), "clinic_name",
                        str(c, "clinic_name"), "user_name", str(u, "truename"), "amount", money(done.stream().mapToDouble(this::actual).sum())));
            }
            rows.sort(Comparator.comparingDouble((JsonElement e) -> dbl(e.getAsJsonObject(), "amount")).reversed());
            return list(rows, 1);
        });
        on("GET", "api/statistics/clinic-detail", true, r -> {
            JsonObject c = find(clinics, "门诊不存在", r.s("clinic_id"));
            String month = checkPeriod(r.s("month"), "\\d{4}-\\d{2}");
            List<JsonObject> done = counted(o -> num(o, "clinic_id") == num(c, "id") && str(o, "order_time").startsWith(month));
            done.sort(Comparator.comparing(o -> str(o, "order_time")));
            JsonObject o = obj("clinic_no", str(c, "clinic_no"), "user_name", str(users.get(num(c, "user_id")), "truename"),
                    "order_num", done.size(), "tube_num", done.stream().mapToInt(this::tubeCount).sum(),
                    "list", toArray(done.stream().map(this::orderJson).collect(Collectors.toList())));
            o.addProperty("total_amount", round(done.stream().mapToDouble(this::actual).sum()));
            return o;
        });
    }

    // ---------------------------------------------------------------------------------------------- users

    JsonObject salesman(JsonObject u) {
        JsonObject o = new JsonObject();
        copy(u, o, "id", "truename", "title", "avatar", "phone", "province_name", "city_name", "sn", "id_number", "hire_time", "gender", "pid");
        JsonObject parent = users.get(num(u, "pid"));
        o.addProperty("parent_name", parent == null ? "" : str(parent, "truename"));
        return o;
    }

    private JsonObject subordinate(JsonObject u) {
        JsonObject o = salesman(u);
        o.remove("pid");
        o.addProperty("id", num(u, "id"));
        o.addProperty("gender", num(u, "gender"));
        return o;
    }

    /** The user and everyone below him. */
    private List<JsonObject> team(JsonObject u) {
        List<JsonObject> out = new ArrayList<>(List.of(u));
        for (int i = 0; i < out.size(); i++) {
            int id = num(out.get(i), "id");
            users.values().stream().filter(x -> num(x, "pid") == id).forEach(out::add);
        }
        return out;
    }

    private JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> str(u, "phone").equals(phone)).findFirst().orElse(null);
    }

    private static void setPassword(JsonObject u, String password, String repeat) {
        if (password.length() < 6) throw new Fail("新密码至少6位");
        if (!password.equals(repeat)) throw new Fail("两次输入的密码不一致");
        u.addProperty("password", password);
    }

    private JsonObject statUser(BackendServer.Req r) {
        return r.s("user_id").isEmpty() ? r.user : find(users, "员工不存在", r.s("user_id"));
    }

    // ---------------------------------------------------------------------------------------------- clinics

    private JsonObject nearClinic(JsonObject c, double[] from) {
        return obj("id", str(c, "id"), "clinic_name", str(c, "clinic_name"), "clinic_no", str(c, "clinic_no"),
                "clinic_picture", str(c, "clinic_picture"), "clinic_type_name", typeName(c), "clinic_address", str(c, "clinic_address"),
                "contact_man", str(c, "contact_man"), "distance", distance(c, from), "lat", str(c, "lat"), "lng", str(c, "lng"),
                "audit_status", str(c, "audit_status"));
    }

    private JsonObject clinicDetail(JsonObject c, double[] from) {
        JsonObject o = new JsonObject();
        copy(c, o, CLINIC_STRINGS);
        for (String k : new String[]{"id", "audit_status", "clinic_type", "user_id"}) o.addProperty(k, num(c, k));
        o.addProperty("clinic_type_name", typeName(c));
        o.addProperty("create_user_id", str(c, "user_id"));
        o.addProperty("distance", distance(c, from));
        JsonArray doctors = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("doctors")) {
            JsonObject d = new JsonObject(), src = e.getAsJsonObject().deepCopy();
            src.addProperty("clinic_id", str(c, "id"));
            copy(src, d, DOCTOR_KEYS);
            doctors.add(d);
        }
        o.add("doctors", doctors);
        return o;
    }

    private String typeName(JsonObject c) {
        JsonObject t = types.get(num(c, "clinic_type"));
        return t == null ? "" : str(t, "clinic_type_name");
    }

    private int doctorId(JsonObject clinic, String name) {
        int first = 0;
        for (JsonElement e : clinic.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            if (first == 0) first = num(d, "id");
            if (str(d, "doctor_name").equals(name)) return num(d, "id");
        }
        return first;
    }

    /** The sender's position, or null when it has none yet ("0"/""); lat and lng swapped by the app are put right. */
    private static double[] location(BackendServer.Req r) {
        double[] p = point(r.s("lat"), r.s("lng"));
        if (p != null && p[0] > 60 && p[1] < 60) return new double[]{p[1], p[0]};
        return p;
    }

    private static double[] point(String lat, String lng) {
        try {
            double a = Double.parseDouble(lat), b = Double.parseDouble(lng);
            return a == 0 && b == 0 ? null : new double[]{a, b};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double metres(JsonObject c, double[] from) {
        double[] to = point(str(c, "lat"), str(c, "lng"));
        if (to == null) return Double.MAX_VALUE;
        double dLat = Math.toRadians(to[0] - from[0]), dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String distance(JsonObject c, double[] from) {
        if (from == null || point(str(c, "lat"), str(c, "lng")) == null) return "";
        return String.valueOf(Math.round(metres(c, from)));
    }

    // ---------------------------------------------------------------------------------------------- products

    private java.util.stream.Stream<JsonObject> activeProducts() {
        return products.values().stream().filter(p -> !isTrue(p, "discontinued"));
    }

    private static boolean matches(JsonObject p, String q) {
        return q.isEmpty() || str(p, "product_name").contains(q) || str(p, "product_subname").toLowerCase(Locale.ROOT)
                .contains(q.toLowerCase(Locale.ROOT)) || str(p, "price_code").contains(q);
    }

    /** Union of ProductData and ProductListBean. */
    private JsonObject productItem(JsonObject p, JsonObject user) {
        JsonObject o = new JsonObject();
        copy(p, o, "id", "product_cate_id", "product_cate_pid");
        copy(p, o, PRODUCT_KEYS);
        boolean collected = user != null && collections.getOrDefault(num(user, "id"), Set.of()).contains(num(p, "id"));
        o.addProperty("is_collect", collected ? "1" : "0");
        return o;
    }

    private JsonObject productDetail(JsonObject p) {
        JsonObject o = new JsonObject();
        copy(p, o, PRODUCT_KEYS);
        for (String k : new String[]{"id", "product_cate_id", "product_cate_pid"}) o.addProperty(k, num(p, k));
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("tubes")) {
            JsonObject t = tubes.get(e.getAsInt());
            JsonObject row = obj("product_id", num(p, "id"), "tube_id", num(t, "id"));
            copy(t, row, "tube_name", "sample_name", "sample_unit");
            row.addProperty("sample_size", dbl(t, "sample_size"));
            list.add(row);
        }
        o.add("tubes", list);
        return o;
    }

    // ---------------------------------------------------------------------------------------------- patients

    private JsonObject patient(JsonObject p) {
        JsonObject o = new JsonObject();
        copy(p, o, "patient_name", "patient_phone", "patient_remark", "business_user_id", "create_time", "update_time");
        for (String k : new String[]{"id", "doctor_id", "patient_age", "patient_gender"}) o.addProperty(k, num(p, k));
        o.add("patient_tags", p.get("patient_tags").deepCopy());
        return o;
    }

    /** Copies the patient fields of the request into the order and finds or adds the patient (name + phone). */
    private void setPatient(JsonObject o, BackendServer.Req r) {
        String g = r.s("patient_gender");
        int gender = g.equals("男") ? 1 : g.equals("女") ? 2 : toInt(g);
        int age = toInt(r.s("patient_age").replaceAll("[^0-9.]", ""));
        JsonObject p = patients.values().stream().filter(x -> str(x, "patient_name").equals(r.s("patient_name"))
                && str(x, "patient_phone").equals(r.s("patient_phone"))).findFirst().orElse(null);
        if (p == null) {
            int id = nextId(patients);
            p = obj("id", id, "patient_name", r.s("patient_name"), "patient_phone", r.s("patient_phone"), "patient_remark", "",
                    "doctor_id", num(o, "doctor_id"), "business_user_id", str(r.user, "id"), "create_time", now(), "patient_tags", new JsonArray());
            patients.put(id, p);
        }
        p.addProperty("patient_age", age);
        p.addProperty("patient_gender", gender);
        p.addProperty("update_time", now());
        o.addProperty("patient_id", num(p, "id"));
        copy(p, o, "patient_name", "patient_phone");
        o.addProperty("patient_age", String.valueOf(age));
        o.addProperty("patient_gender", gender);
    }

    // ---------------------------------------------------------------------------------------------- orders

    private int owner(JsonObject o) {
        return num(clinics.get(num(o, "clinic_id")), "user_id");
    }

    private double amount(JsonObject o) {
        double sum = 0;
        for (JsonElement e : o.getAsJsonArray("products"))
            sum += dbl(products.get(num(e.getAsJsonObject(), "id")), "product_price") * quantity(e.getAsJsonObject());
        return sum;
    }

    private double rate(JsonObject o) {
        return dbl(clinics.get(num(o, "clinic_id")), "discount_rate");
    }

    private double actual(JsonObject o) {
        return amount(o) - amount(o) * rate(o);
    }

    private static int quantity(JsonObject item) {
        return item.has("quantity") ? num(item, "quantity") : 1;
    }

    private int tubeCount(JsonObject o) {
        int n = 0;
        for (JsonElement t : o.getAsJsonArray("tubes")) n += num(t.getAsJsonObject(), "tube_quantity");
        return n;
    }

    private boolean hasReport(JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("products")) if (isTrue(e.getAsJsonObject(), "report")) return true;
        return false;
    }

    /** One tube row per tube kind the order's products need. */
    private JsonArray tubesFor(int orderId, JsonArray items) {
        JsonArray rows = new JsonArray();
        Set<Integer> seen = new LinkedHashSet<>();
        for (JsonElement e : items)
            for (JsonElement t : products.get(num(e.getAsJsonObject(), "id")).getAsJsonArray("tubes")) seen.add(t.getAsInt());
        for (int tubeId : seen)
            rows.add(obj("id", orderId * 100 + rows.size() + 1, "tube_id", tubeId, "tube_quantity", 1, "tube_barcode", ""));
        return rows;
    }

    /** Puts the sent barcodes and quantities on the order's tube rows (matched by row id, else by tube_id). */
    private void applyTubes(JsonObject o, JsonArray sent, boolean needBarcodes) {
        JsonArray rows = o.getAsJsonArray("tubes");
        Set<String> used = new HashSet<>();
        for (JsonObject other : orders.values())
            if (other != o) for (JsonElement t : other.getAsJsonArray("tubes")) used.add(str(t.getAsJsonObject(), "tube_barcode"));
        Set<String> mine = new HashSet<>();
        for (JsonElement e : sent) {
            JsonObject t = e.getAsJsonObject();
            String code = str(t, "tube_barcode").trim();
            if (needBarcodes || !code.isEmpty()) {
                if (!code.startsWith("8AA059") && !code.startsWith("8AA061")) throw new Fail("条码格式不正确：" + code);
                if (!mine.add(code)) throw new Fail("条码重复：" + code);
                if (used.contains(code)) throw new Fail("条码已被其他订单使用：" + code);
            }
            JsonObject row = null;
            for (JsonElement x : rows) {
                JsonObject cand = x.getAsJsonObject();
                if (num(cand, "id") == num(t, "id") || (row == null && num(cand, "tube_id") == num(t, "tube_id"))) row = cand;
            }
            if (row == null) {
                if (!tubes.containsKey(num(t, "tube_id"))) throw new Fail("试管不存在");
                row = obj("id", num(o, "id") * 100 + rows.size() + 1, "tube_id", num(t, "tube_id"));
                rows.add(row);
            }
            row.addProperty("tube_barcode", code);
            row.addProperty("tube_quantity", Math.max(1, t.has("tube_quantity") ? num(t, "tube_quantity") : 1));
        }
    }

    JsonObject orderJson(JsonObject o) {
        JsonObject out = new JsonObject(), clinic = clinics.get(num(o, "clinic_id"));
        int id = num(o, "id"), status = num(o, "order_status");
        for (String k : new String[]{"id", "clinic_id", "doctor_id", "patient_id", "order_status", "patient_gender", "pay_method"})
            out.addProperty(k, num(o, k));
        copy(o, out, "order_no", "order_time", "patient_name", "patient_age", "patient_phone", "sending_doctor_name", "order_remark",
                "refuse_reason", "collect_time", "create_time", "confirm_time", "pay_time", "cancel_time", "refund_time",
                "success_time", "update_time");
        double amount = amount(o), actual = actual(o);
        out.addProperty("order_amount", money(amount));
        out.addProperty("discount_amount", money(amount - actual));
        out.addProperty("actual_amount", money(actual));
        out.addProperty("paid_amount", money(status == 0 || status == -10 ? 0 : actual));
        out.addProperty("discountRate", str(clinic, "discount_rate").isEmpty() ? "0" : str(clinic, "discount_rate"));
        out.addProperty("clinic_name", str(clinic, "clinic_name"));
        out.addProperty("user_id", str(clinic, "user_id"));
        String report = hasReport(o) ? "/files/report/" + id + ".pdf" : "";
        out.addProperty("report_url", report);
        JsonArray items = new JsonArray();
        Map<Integer, List<String>> namesByTube = new HashMap<>();
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject(), p = products.get(num(item, "id"));
            int q = quantity(item);
            double price = dbl(p, "product_price");
            items.add(obj("id", id * 100 + ++n, "order_id", id, "product_id", num(p, "id"), "product_quantity", q,
                    "product_name", str(p, "product_name"), "origin_price", money(price), "actual_price", money(price * (1 - rate(o))),
                    "total_amount", money(price * (1 - rate(o)) * q), "report_time", str(p, "report_time"),
                    "report_url", isTrue(item, "report") ? report : ""));
            for (JsonElement t : p.getAsJsonArray("tubes"))
                namesByTube.computeIfAbsent(t.getAsInt(), k -> new ArrayList<>()).add(str(p, "product_name"));
        }
        out.add("products", items);
        JsonArray tubeRows = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("tubes")) {
            JsonObject row = e.getAsJsonObject(), t = tubes.get(num(row, "tube_id"));
            JsonObject x = obj("id", num(row, "id"), "order_id", id, "tube_id", str(row, "tube_id"), "tube_quantity", num(row, "tube_quantity"),
                    "tube_barcode", str(row, "tube_barcode"), "sample_size", str(t, "sample_size"),
                    "product_name", String.join("、", namesByTube.getOrDefault(num(row, "tube_id"), List.of())));
            copy(t, x, "tube_name", "tube_color", "tube_cover", "sample_name", "sample_unit");
            tubeRows.add(x);
        }
        out.add("tubes", tubeRows);
        return out;
    }

    /** The order of a report PDF, or null when that order has no report out. */
    JsonObject reportOrder(String id) {
        JsonObject o = orders.get(toInt(id));
        return o != null && hasReport(o) ? orderJson(o) : null;
    }

    private Predicate<JsonObject> orderFilter(BackendServer.Req r, Predicate<JsonObject> scope) {
        String q = r.s("q"), begin = r.s("order_time_begin"), end = r.s("order_time_end"), status = r.s("order_status");
        return o -> scope.test(o)
                && (q.isEmpty() || str(o, "patient_name").contains(q) || str(o, "sending_doctor_name").contains(q) || str(o, "order_no").contains(q))
                && (begin.isEmpty() || str(o, "order_time").substring(0, 10).compareTo(begin) >= 0)
                && (end.isEmpty() || str(o, "order_time").substring(0, 10).compareTo(end) <= 0)
                && (status.isEmpty() || str(o, "order_status").equals(status));
    }

    private List<JsonElement> sortedOrders(Predicate<JsonObject> filter, boolean ascending) {
        Comparator<JsonObject> byTime = Comparator.comparing(o -> str(o, "order_time"));
        return orders.values().stream().filter(filter).sorted(ascending ? byTime : byTime.reversed())
                .map(this::orderJson).collect(Collectors.toList());
    }

    private List<JsonObject> counted(Predicate<JsonObject> filter) {
        return orders.values().stream().filter(o -> COUNTED.contains(num(o, "order_status"))).filter(filter).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------------------------------------- statistics

    private JsonObject periodStatistics(JsonObject u, String period, String format) {
        checkPeriod(period, format);
        int uid = num(u, "id");
        List<JsonObject> done = counted(o -> owner(o) == uid && str(o, "order_time").startsWith(period));
        done.sort(Comparator.comparing((JsonObject o) -> str(o, "order_time")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject o : done) {
            JsonObject c = clinics.get(num(o, "clinic_id"));
            rows.add(obj("id", str(o, "id"), "clinic_id", str(c, "id"), "clinic_no", str(c, "clinic_no"), "clinic_name", str(c, "clinic_name"),
                    "user_name", str(u, "truename"), "amount", money(actual(o))));
        }
        long signed = clinics.values().stream().filter(c -> num(c, "user_id") == uid && str(c, "sign_time").startsWith(period)).count();
        return obj("total_amount", money(done.stream().mapToDouble(this::actual).sum()), "order_num", String.valueOf(done.size()),
                "tube_num", String.valueOf(done.stream().mapToInt(this::tubeCount).sum()),
                "clinic_num", String.valueOf(done.stream().map(o -> num(o, "clinic_id")).distinct().count()),
                "sign_num", String.valueOf(signed), "clinic_performance", rows);
    }

    private static String checkPeriod(String period, String format) {
        if (!period.matches(format)) throw new Fail("日期格式不正确");
        return period;
    }

    // ---------------------------------------------------------------------------------------------- in-process controls

    synchronized void audit(int clinicId, int status) {
        JsonObject c = find(clinics, "门诊不存在", String.valueOf(clinicId));
        c.addProperty("audit_status", status);
        c.addProperty("audit_time", now());
    }

    synchronized void setAppVersion(String versionNo, int force) {
        version.addProperty("version_no", versionNo);
        version.addProperty("is_force", force);
    }

    /**
     * The GitHub list-users endpoint it imitates answers with more fields per user, such as
     * node_id, html_url, type and site_admin. This stub gives each user only id, login and
     * avatar_url.
     */
    synchronized JsonArray githubUsers(int since, int perPage, String base) {
        JsonArray out = new JsonArray();
        users.values().stream().filter(u -> num(u, "id") > since).limit(Math.max(1, Math.min(perPage, 100)))
                .forEach(u -> out.add(obj("id", num(u, "id"), "login", str(u, "sn").toLowerCase(Locale.ROOT),
                        "avatar_url", base + str(u, "avatar"))));
        return out;
    }

    // ---------------------------------------------------------------------------------------------- helpers

    /** The record with that id, or a failure saying it does not exist. */
    private static JsonObject find(Map<Integer, JsonObject> map, String missing, String id) {
        JsonObject o = map.get(toInt(id));
        if (o == null) throw new Fail(missing);
        return o;
    }

    private static void load(JsonObject seed, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    /** Turns the seed's "Nd HH:mm:ss" strings into dates N days before today. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(resolveDates(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                String day = LocalDate.now().minusDays(Long.parseLong(m.group(1))).toString();
                return new JsonPrimitive(m.group(2) == null ? day : normalizeTime(day + " " + m.group(2)));
            }
        }
        return e;
    }

    /** "yyyy-MM-dd HH:00" (as the app sends it) becomes "yyyy-MM-dd HH:00:00". */
    static String normalizeTime(String s) {
        return s.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") ? s + ":00" : s;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static JsonObject page(List<? extends JsonElement> rows, int page) {
        int size = Integer.getInteger("backend.page.size", PAGE_SIZE);
        int p = Math.max(1, page), count = Math.max(1, (rows.size() + size - 1) / size);
        return list(rows.subList(Math.min(rows.size(), (p - 1) * size), Math.min(rows.size(), p * size)), count);
    }

    private static JsonObject list(List<? extends JsonElement> rows, int pageCount) {
        return obj("list", toArray(rows), "page_count", pageCount);
    }

    private static JsonArray toArray(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) to.addProperty(k, from == null ? "" : str(from, k));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        return toInt(str(o, k));
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static boolean isTrue(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() && o.get(k).getAsBoolean();
    }

    private static int nextId(Map<Integer, JsonObject> map) {
        return map.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String now() {
        return LocalDateTime.now().format(TS);
    }
}
