// Stand-in for the app's back end: areas, projects and companies, identity and pass code, the home screen's modules, feed, news and services.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class HomeApi {
    static void register(StubServer s) {
        Store st = s.store;
        // 区域、项目、单位
        s.on("/login/util/getAreaList", c -> st.table("areas"));
        s.on("/identity/util/getBuildingList", c -> st.table("areas"));
        s.on("/identity/util/getEnterpriseList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : rows(st, "enterprises", c.param("projectId"))) a.add(pick(e, "id", "enterpriseName"));
            return a;
        });
        s.on("/identity/util/getPropertyList", c -> array(st.list("properties", c, "buildId")));
        s.on("/home/util/getLocationProject", c -> {
            List<JsonObject> ps = new ArrayList<>();
            for (JsonElement e : st.table("projects")) {
                String city = Store.str(e.getAsJsonObject(), "cityName");
                if (city != null && c.need("cName").startsWith(city)) ps.add(e.getAsJsonObject());
            }
            JsonObject o = new JsonObject();
            o.addProperty("projectNumType", ps.isEmpty() ? "2" : ps.size() == 1 ? "3" : "1");
            if (ps.size() == 1) {
                o.addProperty("projectId", Store.str(ps.get(0), "id"));
                o.addProperty("buildName", Store.str(ps.get(0), "projectName"));
            }
            return o;
        });
        s.on("/home/project/getProjectPicture", c -> new JsonPrimitive(Store.str(st.byId("projects", c.need("projectId")), "picture")));
        s.on("/home/search/getBuildingList", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonElement e : st.table("projects")) {
                if (has(e.getAsJsonObject(), c.param("searchVal"), "projectName", "regionName", "addrCircle")) r.add(e.getAsJsonObject());
            }
            return Store.page(r, c);
        });
        s.on("/home/search/getCompanyList", c -> {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject e : rows(st, "enterprises", pid(c))) {
                boolean industry = "2".equals(c.param("searchType"));
                if (industry ? has(e, c.param("searchVal"), "enterpriseName", "industry") : has(e, c.param("searchVal"), "enterpriseName")) {
                    JsonObject o = e.deepCopy();
                    o.addProperty("custId", Store.str(e, "id"));
                    r.add(o);
                }
            }
            return Store.page(r, c);
        });
        s.on("/home/search/getIndustryList", c -> st.table("industries"));

        // 身份认证与通行
        s.on("/identity/identity/getIdentityList", c -> st.table("identities"));
        s.on("/identity/identity/addCertificate", c -> {
            JsonObject u = c.user();
            String identity = c.need("identity");
            JsonObject row = null;
            for (JsonObject r : certificates(st, u)) {
                if (identity.equals(Store.str(r, "identity"))) row = r;
            }
            if (row == null) {
                if (c.param("objectId") != null) throw new Fail("002", "数据不存在");
                row = st.insert("certificates", new JsonObject());
                row.addProperty("userId", Store.str(u, "id"));
                row.addProperty("identity", identity);
                row.addProperty("createTime", now());
            }
            c.copyTo(row, "otherType", "custName", "custPhone", "propertyId", "job", "enterpriseId", "email", "imgId", "credentialsVal", "cause", "chosenId");
            row.addProperty("projectId", projectOf(st, c));
            row.addProperty("auditStatus", "2");
            if (!row.has("loseTime")) row.addProperty("loseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
            u.addProperty("status", "1");
            JsonObject cust = null;
            for (JsonElement e : u.getAsJsonArray("custList")) {
                if (identity.equals(Store.str(e.getAsJsonObject(), "custIdentity"))) cust = e.getAsJsonObject();
            }
            if (cust == null) {
                cust = new JsonObject();
                cust.addProperty("custIdentity", identity);
                u.getAsJsonArray("custList").add(cust);
            }
            cust.addProperty("auditStatus", "2");
            return null;
        });
        s.on("/identity/identity/getLatestState", c -> c.user().get("custList"));
        s.on("/identity/identity/getPassArea", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : certificates(st, c.user())) {
                JsonObject o = new JsonObject();
                o.addProperty("identity", Store.str(r, "identity"));
                o.addProperty("custIdentity", Store.str(r, "identity"));
                JsonObject p = st.find("projects", "id", Store.str(r, "projectId"));
                o.addProperty("projectName", p == null ? "" : Store.str(p, "projectName"));
                o.addProperty("aStatus", Integer.parseInt(Store.str(r, "auditStatus")));
                o.addProperty("loseTime", Store.str(r, "loseTime"));
                o.addProperty("lleave", 1);
                o.addProperty("lstatus", Store.str(r, "loseTime").compareTo(now()) > 0 ? 1 : 0);
                JsonObject e = st.find("enterprises", "id", Store.str(r, "enterpriseId"));
                if (e != null) {
                    o.addProperty("cid", Store.str(e, "id"));
                    o.addProperty("cname", Store.str(e, "enterpriseName"));
                }
                JsonObject review = pick(r, "custName", "custPhone", "credentialsVal", "email", "job", "imgId", "auditDesc");
                review.addProperty("objectId", Store.str(r, "id"));
                review.addProperty("imageId", Store.str(r, "imgId"));
                o.add("cusReview", review);
                a.add(o);
            }
            return a;
        });
        s.on("/pass_code_push/passCode/getQRInfo", c -> {
            for (JsonObject r : certificates(st, c.user())) {
                if ("3".equals(Store.str(r, "auditStatus"))) {
                    JsonObject o = pick(r, "qrNum", "qrVal", "qrType", "loseTime", "auditDesc");
                    o.addProperty("objectType", Store.str(r, "identity"));
                    return o;
                }
            }
            throw new Fail("117", "暂无通行证");
        });
        s.on("/pass_code_push/passCode/getActivities", c -> first(rows(st, "passCodeActivities", pid(c))));
        s.on("/pass_code_push/passCode/getJump", c -> first(rows(st, "passCodeActivities", pid(c))));
        s.on("/pass_code_push/passCode/refresh", c -> {
            JsonObject u = c.user();
            u.addProperty("passCode", c.param("passCode"));
            return null;
        });

        // 功能模块
        s.on("/home/module/getModuleNavigate", c -> {
            JsonObject u = optUser(c);
            JsonArray a = new JsonArray();
            for (JsonObject tab : rows(st, "modules", pid(c))) {
                JsonObject t = tab.deepCopy();
                t.remove("groups");
                JsonArray chosen = chosen(st, u, Store.str(tab, "code"));
                if (chosen != null) t.add("modules", chosen);
                a.add(t);
            }
            return a;
        });
        s.on("/home/module/getEditModules", c -> {
            JsonObject t = tab(st, c.need("code")).deepCopy();
            JsonArray groups = groups(t);
            JsonArray chosen = chosen(st, optUser(c), c.need("code"));
            if (chosen == null) chosen = flat(tab(st, c.need("code")).getAsJsonArray("modules"));
            for (JsonElement g : groups) {
                for (JsonElement m : g.getAsJsonObject().getAsJsonArray("modules")) {
                    JsonObject mo = m.getAsJsonObject();
                    mo.addProperty("isSelected", indexOf(chosen, Store.str(mo, "id")) >= 0 ? "1" : "0");
                }
            }
            t.remove("groups");
            t.add("modules", groups);
            JsonArray a = new JsonArray();
            a.add(t);
            return a;
        });
        s.on("/home/module/saveModules", c -> {
            JsonObject u = c.user();
            String code = c.need("code");
            JsonArray all = flat(groups(tab(st, code)));
            JsonArray picked = new JsonArray();
            for (JsonElement id : JsonParser.parseString(c.need("ids")).getAsJsonArray()) {
                int i = indexOf(all, id.getAsString());
                if (i < 0) throw new Fail("002", "模块不存在");
                picked.add(all.get(i));
            }
            JsonObject row = choice(st, u, code);
            if (row == null) {
                row = st.insert("moduleChoices", new JsonObject());
                row.addProperty("userId", Store.str(u, "id"));
                row.addProperty("code", code);
            }
            row.add("ids", picked);
            return null;
        });
        s.on("/home/module/getQuickModules", c -> {
            JsonObject tab = tab(st, "M07").deepCopy();
            JsonArray chosen = chosen(st, optUser(c), "M07");
            if (chosen != null) tab.getAsJsonArray("modules").get(0).getAsJsonObject().add("modules", chosen);
            JsonArray a = new JsonArray();
            a.add(tab);
            return a;
        });

        // 首页
        s.on("/home/home/getAdList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : rows(st, "ads", pid(c))) {
                if (c.param("positionCode") == null || c.param("positionCode").equals(Store.str(r, "positionCode"))) a.add(r);
            }
            return a;
        });
        s.on("/home/home/getChart", c -> {
            JsonObject r = first(rows(st, "homeCharts", pid(c)));
            return r == null ? new JsonArray() : r.get("values");
        });
        s.on("/home/home/getHomeList", c -> {
            JsonObject u = optUser(c);
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject f : rows(st, "homeFeed", pid(c))) r.add(withLike(st, u, f));
            return Store.page(r, c);
        });
        s.on("/home/home/getHomeListById", c -> {
            JsonObject u = optUser(c);
            JsonArray a = new JsonArray();
            for (JsonElement e : JsonParser.parseString(c.need("ids")).getAsJsonArray()) {
                JsonObject f = feedItem(st, Store.str(e.getAsJsonObject(), "id"));
                if (f != null) a.add(withLike(st, u, f).getAsJsonObject("dataMap"));
            }
            return a;
        });
        s.on("/home/home/updateIsLike", c -> toggleLike(st, c.user(), c.need("id")));
        s.on("/home/home/getMsgRemindData", c -> {
            JsonArray a = new JsonArray();
            List<JsonObject> flowers = rows(st, "redFlowers", pid(c));
            if (!flowers.isEmpty()) {
                JsonObject f = flowers.get(flowers.size() - 1);
                JsonObject m = st.find("teamMembers", "userId", Store.str(f, "userId"));
                JsonObject d = pick(f, "id", "recordNum");
                d.addProperty("createTime", Store.millis(Store.str(f, "giveTime")));
                d.addProperty("userName", Store.str(m, "userName"));
                d.addProperty("occupation", Store.str(m, "occupation"));
                JsonObject o = new JsonObject();
                o.addProperty("templetType", "REWARD");
                o.add("showData", d);
                a.add(o);
            }
            for (JsonObject n : Store.millis(rows(st, "notices", pid(c)), "createTime")) {
                JsonObject o = new JsonObject();
                o.addProperty("templetType", "ANNOUNCEMENT");
                o.add("showData", pick(n, "id", "title", "createTime"));
                a.add(o);
            }
            return a;
        });
        s.on("/home/home/getHomePageDetail", c -> {
            JsonObject d = null;
            for (JsonObject r : rows(st, "homeDetails", pid(c))) {
                if (c.need("typeId").equals(Store.str(r, "typeId"))) d = r;
            }
            if (d == null) throw new Fail("002", "数据不存在");
            return d;
        });
        s.on("/home/home/praisePerson", c -> {
            JsonObject u = c.user();
            String id = c.need("personId");
            JsonObject person = null;
            for (JsonElement d : st.table("homeDetails")) {
                for (JsonElement p : d.getAsJsonObject().getAsJsonArray("personal")) {
                    if (id.equals(Store.str(p.getAsJsonObject(), "id"))) person = p.getAsJsonObject();
                }
            }
            if (person == null) throw new Fail("002", "数据不存在");
            String key = Store.str(u, "id") + "/" + id + "/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            for (JsonElement p : st.table("praises")) {
                if (key.equals(p.getAsString())) return new JsonPrimitive("0");
            }
            st.table("praises").add(key);
            person.addProperty("pointPraise", person.get("pointPraise").getAsInt() + 1);
            return person.get("pointPraise");
        });

        // 新闻、活动、服务
        s.on("/home/bbsApp/getNewsTypeList", c -> st.table("newsTypes"));
        s.on("/home/bbsApp/getNewsListNew", c -> Store.page(show(typed(rows(st, "news", pid(c)), "typeCode", c.param("type")), null), c));
        s.on("/home/bbsApp/getActListNew", c -> Store.page(show(typed(rows(st, "activities", pid(c)), "typeCode", c.param("type")), null), c));
        s.on("/home/bbsApp/getNewsListByType", c -> {
            List<JsonObject> r = typed(rows(st, "news", pid(c)), "newsType", c.param("newsType"));
            if ("Y".equals(c.param("isNewsHead"))) r.removeIf(n -> !"Y".equals(Store.str(n, "isNewsHead")));
            JsonObject u = optUser(c);
            List<JsonObject> liked = new ArrayList<>();
            for (JsonObject n : r) {
                JsonObject o = n.deepCopy();
                o.addProperty("isLike", u != null && like(st, Store.str(u, "id"), Store.str(n, "id")) != null ? "1" : "0");
                liked.add(o);
            }
            return Store.page(show(liked, "NEWS"), c);
        });
        s.on("/home/bbsApp/getActListByType", c -> Store.page(show(rows(st, "activities", pid(c)), "ACT"), c));
        s.on("/home/bbsApp/getActSurvey", c -> array(rows(st, "surveys", pid(c))));
        s.on("/home/bbsApp/getDiscountList", c -> array(rows(st, "discounts", pid(c))));
        s.on("/home/bbsApp/getCircleActList", c -> array(show(rows(st, "activities", pid(c)), "ACT")));
        s.on("/home/bbsApp/getBusinessList", c -> array(rows(st, "businesses", pid(c))));
        s.on("/home/bbsApp/getBusinessServiceDetail", c -> st.byId("appServices", c.need("id")));
        s.on("/home/bbsApp/getRecommendList", c -> first(rows(st, "recommends", pid(c))));
        s.on("/home/bbsApp/getForumPostsList", c -> {
            JsonObject u = optUser(c);
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : rows(st, "forumPosts", pid(c))) {
                JsonObject b = p.deepCopy();
                b.addProperty("is_can_delete", u != null && Store.str(u, "id").equals(Store.str(p, "userId")) ? "1" : "0");
                JsonObject o = new JsonObject();
                o.add("bbsForumPostsReturnBean", b);
                o.add("appraisalList", p.has("appraisalList") ? p.get("appraisalList") : new JsonArray());
                r.add(o);
            }
            return Store.page(r, c);
        });
        s.on("/home/bbsApp/deleteForumPost", c -> {
            JsonObject p = st.byId("forumPosts", c.need("objectId"));
            if (!Store.str(c.user(), "id").equals(Store.str(p, "userId"))) throw new Fail("003", "只能删除自己的帖子");
            st.delete("forumPosts", Store.str(p, "id"));
            return null;
        });
        s.on("/personal/bbsApp/addNewsOperating", c -> {
            JsonObject u = c.user();
            JsonObject r = st.insert("newsOperatings", c.copy("objectId", "operating"));
            r.addProperty("userId", Store.str(u, "id"));
            return toggleLike(st, u, c.need("objectId")); // operating 1: a like, taken back by the next one
        });
        s.on("/home/home/getServiceAD", c -> {
            for (JsonObject r : rows(st, "serviceAds", pid(c))) {
                if (c.param("type", "1").equals(Store.str(r, "type"))) return r;
            }
            JsonObject o = new JsonObject();
            o.addProperty("isEmpty", "3");
            return o;
        });
        s.on("/home/home/getEmployeeServiceAD", c -> array(rows(st, "employeeAds", pid(c))));
        s.on("/home/home/getEnterpriseServiceAD", c -> array(rows(st, "enterpriseAds", pid(c))));
        s.on("/home/BaseData/getCompanyStyleListFront", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : rows(st, "enterprises", pid(c))) {
                if (e.has("photo")) a.add(pick(e, "id", "photo"));
            }
            return a;
        });
        s.on("/home/BaseData/getAppServiceList", c -> array(rows(st, "appServices", pid(c))));
        s.on("/home/BaseData/getEpServiceDetail", c -> {
            JsonObject o = pick(st.byId("epServices", c.need("id")), "id", "h5Url");
            if (!o.has("h5Url")) o.addProperty("h5Url", "/Pages/epService/detail.html");
            return o;
        });
        s.on("/home/travel/getHuiTongUrl", c -> {
            JsonObject r = st.find("travelAccounts", "userId", Store.str(c.user(), "id"));
            if (r == null) throw new Fail("101", "未开通商旅服务");
            return r;
        });
        s.on("/food/theater/app/addBusSubscribe", c -> {
            JsonObject show = st.find("theaterShows", "busId", c.need("busId"));
            if (show == null) throw new Fail("002", "演出不存在");
            JsonObject spec = null;
            for (JsonElement e : show.getAsJsonArray("specs")) {
                if (c.need("specsId").equals(Store.str(e.getAsJsonObject(), "specsId"))) spec = e.getAsJsonObject();
            }
            if (spec == null) throw new Fail("002", "场次不存在");
            double price = FoodApi.round(Double.parseDouble(Store.str(spec, "price")) * c.num("peopleNum", 1));
            JsonObject o = FoodApi.newOrder(st, Store.str(c.user(), "id"), Store.str(show, "companyId"), Store.str(show, "name"), price);
            c.copyTo(o, "peopleNum", "phone", "source", "specsId", "desc");
            return new JsonPrimitive(Store.str(o, "price") + "," + Store.str(o, "payId") + "," + Store.str(o, "id"));
        });
        s.on("/home/util/entry", c -> array(rows(st, "entries", pid(c))));
        s.on("/home/VRHouse/getEWhouseProjectList", c -> Store.page(rows(st, "rentHouses", pid(c)), c));
        s.on("/adv/util/park", c -> array(rows(st, "parkLinks", pid(c))));
        s.on("/home/game/scratchCard", c -> {
            JsonObject u = c.user();
            JsonObject game = st.find("games", "gameId", c.need("gameId"));
            if (game == null) throw new Fail("002", "活动不存在");
            String key = "draws" + Store.str(u, "id");
            int left = game.has(key) ? game.get(key).getAsInt() : game.get("drawCount").getAsInt();
            if (left <= 0) throw new Fail("120", "抽奖次数已用完");
            game.addProperty(key, left - 1);
            JsonArray prizes = game.getAsJsonArray("prizes");
            JsonObject o = new JsonObject();
            o.addProperty("drawCount", String.valueOf(left - 1));
            o.addProperty("winning", prizes.size() > 0);
            if (prizes.size() > 0) {
                JsonObject prize = prizes.remove(0).getAsJsonObject();
                o.addProperty("productName", Store.str(prize, "productName"));
                o.addProperty("winningTips", "恭喜您获得" + Store.str(prize, "productName"));
            } else {
                o.addProperty("winningTips", "很遗憾，未中奖");
            }
            return o;
        });
    }

    static String pid(Call c) {
        return c.param("projectId", c.param("pid"));
    }

    /** The project of what an identity names: the company's, the room's or the chosen area's; else the one the call sends. */
    private static String projectOf(Store st, Call c) {
        JsonObject e = st.find("enterprises", "id", c.param("enterpriseId"));
        if (e != null) return Store.str(e, "projectId");
        JsonObject room = st.find("properties", "id", c.param("propertyId"));
        String area = room != null ? Store.str(room, "buildId") : c.param("chosenId", "").split(",")[0];
        for (JsonObject a = st.find("areas", "id", area); a != null; a = st.find("areas", "id", Store.str(a, "pid"))) {
            if ("OBT005".equals(Store.str(a, "type"))) return Store.str(a, "id");
        }
        return pid(c);
    }

    /** The rows of the table that belong to the project, or to every project when they name none. */
    static List<JsonObject> rows(Store st, String table, String projectId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : st.table(table)) {
            String p = Store.str(e.getAsJsonObject(), "projectId");
            if (p == null || projectId == null || p.equals(projectId)) r.add(e.getAsJsonObject());
        }
        return r;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject pick(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) o.add(f, from.get(f));
        }
        return o;
    }

    /** The account of the token when the call sends a valid one, else null. */
    static JsonObject optUser(Call c) {
        return c.param("token") == null ? null : c.store.find("accounts", "token", c.param("token"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static boolean has(JsonObject o, String word, String... fields) {
        if (word == null) return true;
        for (String f : fields) {
            String v = Store.str(o, f);
            if (v != null && v.contains(word)) return true;
        }
        return false;
    }

    private static List<JsonObject> certificates(Store st, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : st.table("certificates")) {
            if (Store.str(u, "id").equals(Store.str(e.getAsJsonObject(), "userId"))) r.add(e.getAsJsonObject());
        }
        return r;
    }

    /** The home screen tab of that code, or the quick-entry module (M07). */
    private static JsonObject tab(Store st, String code) {
        JsonObject t = st.find("modules", "code", code);
        if (t == null) t = st.find("quickModules", "code", code);
        if (t == null) throw new Fail("002", "模块不存在");
        return t;
    }

    /** The groups a user picks the tab's modules from: its own groups, or one group of its modules. */
    private static JsonArray groups(JsonObject tab) {
        if (tab.has("groups")) return tab.getAsJsonArray("groups");
        JsonObject g = HomeApi.pick(tab, "id", "name", "modules");
        JsonArray a = new JsonArray();
        a.add(g);
        return a;
    }

    private static JsonObject choice(Store st, JsonObject u, String code) {
        if (u == null) return null;
        for (JsonElement e : st.table("moduleChoices")) {
            JsonObject r = e.getAsJsonObject();
            if (Store.str(u, "id").equals(Store.str(r, "userId")) && code.equals(Store.str(r, "code"))) return r;
        }
        return null;
    }

    private static JsonArray chosen(Store st, JsonObject u, String code) {
        JsonObject r = choice(st, u, code);
        return r == null ? null : r.getAsJsonArray("ids");
    }

    /** The modules of the groups, one level down. */
    private static JsonArray flat(JsonArray groups) {
        JsonArray a = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject go = g.getAsJsonObject();
            if (go.has("modules")) a.addAll(go.getAsJsonArray("modules"));
            else a.add(go);
        }
        return a;
    }

    private static int indexOf(JsonArray modules, String id) {
        for (int i = 0; i < modules.size(); i++) {
            if (id != null && id.equals(Store.str(modules.get(i).getAsJsonObject(), "id"))) return i;
        }
        return -1;
    }

    private static JsonObject feedItem(Store st, String id) {
        for (JsonElement e : st.table("homeFeed")) {
            JsonObject show = e.getAsJsonObject().getAsJsonObject("dataMap").getAsJsonObject("showData");
            if (id != null && id.equals(Store.str(show, "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's like of the item, or null. */
    private static JsonObject like(Store st, String uid, String id) {
        for (JsonElement e : st.table("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (id.equals(Store.str(l, "objectId")) && uid.equals(Store.str(l, "userId"))) return l;
        }
        return null;
    }

    /** Likes the item for the user, or takes the like back; answers {"isLike"}. */
    private static JsonObject toggleLike(Store st, JsonObject u, String id) {
        String uid = Store.str(u, "id");
        JsonObject like = like(st, uid, id);
        if (like == null) {
            like = new JsonObject();
            like.addProperty("objectId", id);
            like.addProperty("userId", uid);
            st.table("likes").add(like);
        } else {
            st.table("likes").remove(like);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isLike", st.table("likes").contains(like) ? "1" : "0");
        return o;
    }

    /** A copy of the feed item with the user's like and the like count of everyone. */
    private static JsonObject withLike(Store st, JsonObject u, JsonObject f) {
        JsonObject o = f.deepCopy();
        JsonObject show = o.getAsJsonObject("dataMap").getAsJsonObject("showData");
        String id = Store.str(show, "id");
        int n = 0;
        boolean mine = false;
        for (JsonElement e : st.table("likes")) {
            JsonObject l = e.getAsJsonObject();
            if (id.equals(Store.str(l, "objectId"))) {
                n++;
                if (u != null && Store.str(u, "id").equals(Store.str(l, "userId"))) mine = true;
            }
        }
        show.addProperty("likeNum", String.valueOf(n));
        show.addProperty("isLike", mine ? "1" : "0");
        return o;
    }

    /** The rows whose field (newsType: the news category; typeCode: the module's column, NEWS001 or ACT001) is the value the call sends. */
    private static List<JsonObject> typed(List<JsonObject> rows, String field, String type) {
        if (type != null) rows.removeIf(r -> !type.equals(Store.str(r, field)));
        return rows;
    }

    /** Each row as {"dataType","templetType","showData"}. */
    private static List<JsonObject> show(List<JsonObject> rows, String templetType) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("dataType", "0");
            if (templetType != null) o.addProperty("templetType", templetType);
            o.add("showData", row);
            r.add(o);
        }
        return r;
    }
}
