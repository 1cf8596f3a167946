/*
 * Builds cascading region data for the option pickers from JSON assets bundled with the app. Each
 * public loader reads one asset through readAsset, parses it with org.json and appends to three
 * caller-owned lists kept index-parallel. regionItems gets one PickerItem per first-level entry
 * with its children attached, regionTexts gets that entry's second-level titles, and regionAreas
 * gets, for each second-level title, its third-level titles. The loaders append without clearing,
 * so callers pass in the lists they want filled. A JSONException is printed and ends parsing, and
 * whatever was appended before it is kept.
 */
package com.jalroto.yuesenkeji.app.view.picker;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionLoader {

    /**
     * Returns the asset's text with line terminators dropped, so lines are joined with no
     * separator. On IOException the trace is printed and the text read so far, possibly none, is
     * returned rather than thrown, and the caller parses that.
     */
    private static String readAsset(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Closing the reader also closes the asset stream it wraps, whether reading succeeds or
        // fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Levels here are province, then that province's beiAnData categories matched on ProvinceID,
     * then cities. All three arrays must be present in the root, or nothing is appended. Only the
     * first category of a province gets the city list; later categories have an empty third level.
     */
    public static void loadBeianRegions(Context context,
                                        List<PickerItem> regionItems,
                                        List<List<String>> regionTexts,
                                        List<List<List<String>>> regionAreas) {
        JSONObject root;
        String json = readAsset(context, "prov_beian_city.json");
        try {
            root = new JSONObject(json);
            JSONArray provinces = root.getJSONArray("provinceData");
            JSONArray citys = root.getJSONArray("cityData");
            JSONArray beians = root.getJSONArray("beiAnData");
            // 第一个添加"全部"
            for (int i=-1; i<provinces.length(); ++i) {
                PickerItem ritem = new PickerItem();
                List<PickerItem> children = new ArrayList<>();
                List<String> childrenTitle = new ArrayList<>();
                List<List<String>> childrenChild = new ArrayList<>();

                if (i == -1) {
                    ritem.setLabel("全部");
                    ritem.setCode("");
                    // This is the only item this method marks checked.
                    ritem.setChecked(true);

                    childrenTitle.add("");
                    List<String> ccs = new ArrayList<>();
                    ccs.add("");
                    childrenChild.add(ccs);
                }
                else {
                    JSONObject jsonObject = provinces.getJSONObject(i);
                    ritem.setLabel(jsonObject.getString("Province"));
                    ritem.setCode(jsonObject.getString("ProvinceID"));

                    // 只有本省第一个分类填充城市
                    boolean first = true;

                    // Relies on each province's categories being contiguous in beiAnData: after
                    // the first match, the next non-matching entry ends the scan. Example:
                    // ProvinceIDs [A, A, B, A] give province A two categories and skip the fourth
                    // entry.
                    for (int j = 0; j < beians.length(); ++j) {
                        JSONObject beian = beians.getJSONObject(j);
                        // 过滤本省的分类
                        if (beian.getString("ProvinceID").equals(ritem.getCode())) {
                            PickerItem ritemc = new PickerItem();
                            ritemc.setLabel(beian.getString("CategoryName"));
                            ritemc.setCode(beian.getString("CompareID"));

                            List<PickerItem> childrenc = new ArrayList<>();
                            ArrayList<String> childrencTitle = new ArrayList<>();

                            // first flips only on the first matching category, so later categories
                            // keep empty childrenc and childrencTitle.
                            if (first) {
                                // 填充city
                                first = false;
                                boolean firstc = true;
                                // The same contiguity rule applies to cityData. Example:
                                // ProvinceIDs [A, A, B] give A the "全部" item followed by two
                                // cities, and the loop stops at B.
                                for (int k = 0; k < citys.length(); k++) {
                                    JSONObject citysObj = citys.getJSONObject(k);
                                    // 过滤本省的城市
                                    if (citysObj.getString("ProvinceID").equals(ritem.getCode())) {
                                        // 第一个城市前面添加"全部"
                                        if (firstc) {
                                            firstc = false;

                                            PickerItem ritema = new PickerItem();
                                            ritema.setLabel("全部");
                                            ritema.setCode("");
                                            childrenc.add(ritema);
                                            childrencTitle.add(ritema.getTitle());
                                        }
                                        PickerItem ritema = new PickerItem();
                                        ritema.setLabel(citysObj.getString("City"));
                                        ritema.setCode(citysObj.getString("CityID"));
                                        childrenc.add(ritema);
                                        childrencTitle.add(ritema.getTitle());
                                    } else if (!firstc) break;
                                }
                            }

                            ritemc.setChildren(childrenc);

                            children.add(ritemc);
                            childrenTitle.add(ritemc.getTitle());
                            // Added even when empty, so the inner lists of regionAreas stay
                            // aligned with childrenTitle.
                            childrenChild.add(childrencTitle);
                        } else if (!first) break;
                    }
                }

                // Appended only at the end of the pass, so a JSONException inside a province
                // leaves that province out.
                ritem.setChildren(children);

                regionItems.add(ritem);
                regionTexts.add(childrenTitle);
                regionAreas.add(childrenChild);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a three-level province, city, area tree from prov_city_area.json. The root maps
     * province codes to objects; in each, key "p" (any case) holds the province name and every
     * other key is a city code mapping to an object. In a city object, "c" holds the city name and
     * every other key is an area code mapping to the area name. Codes come from keys, names come
     * from values, and no "全部" entries are added.
     */
    public static void loadRegionsTree(Context context,
                                       List<PickerItem> regionItems,
                                       List<List<String>> regionTexts,
                                       List<List<List<String>>> regionAreas) {
        JSONObject root;
        String json = readAsset(context, "prov_city_area.json");
        try {
            root = new JSONObject(json);

            // Rows at every level follow the order in which keys() yields the keys.
            Iterator<String> keysLevel1 = root.keys();
            while (keysLevel1.hasNext()) {
                String keyLevel1 = keysLevel1.next();
                System.err.println("keyLevel1: " + keyLevel1);

                // Created before the province's keys are read and attached by reference when "p"
                // appears, so cities read after "p" still land under that province. A province
                // with no "p" key is parsed but never appended.
                List<PickerItem> children = new ArrayList<>();
                List<String> childrenTitle = new ArrayList<>();
                List<List<String>> childrenChild = new ArrayList<>();

                JSONObject province = root.getJSONObject(keyLevel1);
                Iterator<String> keysLevel2 = province.keys();
                while (keysLevel2.hasNext()) {
                    String keyLevel2 = keysLevel2.next();
                    System.err.println("keyLevel2: " + keyLevel2);

                    if (keyLevel2.equalsIgnoreCase("p")) {
                        String provinceName = province.getString(keyLevel2);
                        System.err.println("province: " + provinceName);

                        PickerItem ritem = new PickerItem();
                        ritem.setLabel(provinceName);
                        ritem.setCode(keyLevel1);
                        ritem.setChildren(children);

                        // Appending to all three lists together keeps them parallel, provided they
                        // start with equal sizes.
                        regionItems.add(ritem);
                        regionTexts.add(childrenTitle);
                        regionAreas.add(childrenChild);
                    }
                    else {
                        // Filled in place the same way: areas read before or after "c" all end up
                        // under the city, and a city with no "c" key is dropped along with its
                        // areas.
                        List<PickerItem> childrenC = new ArrayList<>();
                        List<String> childrenCTitle = new ArrayList<>();

                        JSONObject city = province.getJSONObject(keyLevel2);
                        Iterator<String> keysLevel3 = city.keys();
                        while (keysLevel3.hasNext()) {
                            String keyLevel3 = keysLevel3.next();
                            System.err.println("keyLevel3: " + keyLevel3);

                            if (keyLevel3.equalsIgnoreCase("c")) {
                                String cityName = city.getString(keyLevel3);
                                System.err.println("city: " + cityName);

                                PickerItem ritem = new PickerItem();
                                ritem.setLabel(cityName);
                                ritem.setCode(keyLevel2);
                                ritem.setChildren(childrenC);

                                children.add(ritem);
                                childrenTitle.add(cityName);
                                childrenChild.add(childrenCTitle);
                            }
                            else {
                                String areaName = city.getString(keyLevel3);
                                System.err.println("area: " + areaName);

                                PickerItem ritem = new PickerItem();
                                ritem.setLabel(areaName);
                                ritem.setCode(keyLevel3);

                                childrenC.add(ritem);
                                childrenCTitle.add(areaName);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse as loadRegionsTree, plus a leading "全部" entry with an empty code on each level.
     * regionAreas may be null for two-level callers. Example: province P with city X and areas a1,
     * a2 gives regionTexts [[""], ["全部", "X"]] and regionAreas [[[""]], [[], ["全部", "a1", "a2"]]].
     */
    public static void loadRegionsWithAll(Context context,
                                          List<PickerItem> regionItems,
                                          List<List<String>> regionTexts,
                                          List<List<List<String>>> regionAreas) {
        JSONObject root;
        String json = readAsset(context, "prov_city_area.json");
        try {
            root = new JSONObject(json);

            Iterator<String> keysLevel1 = root.keys();
            while (keysLevel1.hasNext()) {
                String keyLevel1 = keysLevel1.next();
                System.err.println("keyLevel1: " + keyLevel1);

                List<PickerItem> children = new ArrayList<>();
                List<String> childrenTitle = new ArrayList<>();
                List<List<String>> childrenChild = new ArrayList<>();

                JSONObject province = root.getJSONObject(keyLevel1);
                Iterator<String> keysLevel2 = province.keys();
                while (keysLevel2.hasNext()) {
                    String keyLevel2 = keysLevel2.next();
                    System.err.println("keyLevel2: " + keyLevel2);

                    if (keyLevel2.equalsIgnoreCase("p")) { // 开始解析省
                        String provinceName = province.getString(keyLevel2);
                        System.err.println("province: " + provinceName);

                        // 第一个省前面添加"全部"
                        if (regionItems.size() == 0) {
                            PickerItem ritem = new PickerItem();
                            ritem.setLabel("全部");
                            ritem.setCode("");
                            regionItems.add(ritem);

                            List<String> childrenTitle2 = new ArrayList<>();
                            childrenTitle2.add("");
                            regionTexts.add(childrenTitle2);

                            List<String> childrenCTitle2 = new ArrayList<>();
                            childrenCTitle2.add("");
                            List<List<String>> childrenChild2 = new ArrayList<>();
                            childrenChild2.add(childrenCTitle2);
                            if (regionAreas != null) regionAreas.add(childrenChild2);
                        }

                        PickerItem ritem = new PickerItem();
                        ritem.setLabel(provinceName);
                        ritem.setCode(keyLevel1);
                        ritem.setChildren(children);
                        regionItems.add(ritem);
                        regionTexts.add(childrenTitle);
                        if (regionAreas != null) regionAreas.add(childrenChild);
                    }
                    else {  // 开始解析市
                        List<PickerItem> childrenC = new ArrayList<>();
                        List<String> childrenCTitle = new ArrayList<>();

                        JSONObject city = province.getJSONObject(keyLevel2);
                        Iterator<String> keysLevel3 = city.keys();
                        while (keysLevel3.hasNext()) {
                            String keyLevel3 = keysLevel3.next();
                            System.err.println("keyLevel3: " + keyLevel3);

                            if (keyLevel3.equalsIgnoreCase("c")) {  // 开始解析市
                                String cityName = city.getString(keyLevel3);
                                System.err.println("city: " + cityName);

                                // The first "c" key of a province adds this entry with an empty
                                // child list and an empty area list, so nothing sits under it at
                                // the third level.
                                if (children.size() == 0) { // 第一个
                                    PickerItem pitemc = new PickerItem();
                                    pitemc.setLabel("全部");
                                    pitemc.setCode("");
                                    pitemc.setChildren(new ArrayList<PickerItem>());
                                    children.add(pitemc);
                                    childrenTitle.add("全部");
                                    childrenChild.add(new ArrayList<String>()); // 第一个填空内容
                                }

                                PickerItem ritemc = new PickerItem();
                                ritemc.setLabel(cityName);
                                ritemc.setCode(keyLevel2);
                                ritemc.setChildren(childrenC);

                                children.add(ritemc);
                                childrenTitle.add(cityName);
                                childrenChild.add(childrenCTitle);
                            }
                            else {  // 解析区
                                String areaName = city.getString(keyLevel3);
                                System.err.println("area: " + areaName);

                                // Checked per city, so each city with any area starts with its own
                                // "全部" area, even if its "c" key comes later. A city with no areas
                                // gets none.
                                if (childrenC.size() == 0) {    // 第一个
                                    PickerItem ritema = new PickerItem();
                                    ritema.setLabel("全部");
                                    ritema.setCode("");

                                    childrenC.add(ritema);
                                    childrenCTitle.add("全部");
                                }

                                PickerItem ritema = new PickerItem();
                                ritema.setLabel(areaName);
                                ritema.setCode(keyLevel3);

                                childrenC.add(ritema);
                                childrenCTitle.add(areaName);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
