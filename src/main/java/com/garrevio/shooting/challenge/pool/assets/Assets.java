/*
 * Holds the level catalogue and per-map path tables, and limits how many maps' UI assets stay
 * loaded. The constructor fills mapData with fourteen entries, then builds planeLine and shipLine
 * with one group per entry in the same order, then derives allpage and the front offsets from
 * mapData. loadMap and unloadOneLoadedMap share loadedMap as a first-in, first-out record of names
 * sent to the asset manager. When a map is evicted, its cached pixmaps are also removed from
 * map_tile_pixmap.
 */
package com.garrevio.shooting.challenge.pool.assets;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.IntMap;
import com.garrevio.shooting.challenge.pool.screen.MapData;
import com.garrevio.shooting.challenge.pool.view.MenuScreen1View;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader.ManagerUIParameter;

/**
 * The constructor must finish before any table is read, because every array is built there.
 */
public class Assets {
    /**
     * Pixmaps cached per map name, with a string key inside; when that map is evicted, its entry
     * is removed and each of its pixmaps is disposed.
     */
    public ArrayMap<String, ArrayMap<String, Pixmap>> map_tile_pixmap;
    /**
     * Names of maps requested from the asset manager, oldest first. This order decides which map
     * is evicted next, and loadMap caps the size according to AssetsValues.performance.
     */
    public Array<String> loadedMap;
    /**
     * MenuScreen1View instances keyed by int; the constructor creates the map empty.
     */
    public IntMap<MenuScreen1View> loadedMenuscreenView;
    /**
     * Level catalogue with one entry per map; index i here matches group i in planeLine and
     * shipLine and slot i in front.
     */
    public MapData[] mapData;
    /**
     * front[i] is the sum of the all counts of every entry before i, so front[0] is 0 and each
     * slot is a running start offset.
     */
    public int[] front;
    public int allpage;//关卡总页数
    /**
     * Indexed as [map][line][point]; every line is a pair of points, a start followed by an end.
     */
    public Vector2 planeLine[][][];
    /**
     * Indexed as [map][path][point]; every non-empty group holds paths of exactly four points
     * each.
     */
    public Vector2 shipLine[][][];

    public Assets() {
        loadedMap = new Array<String>();
        map_tile_pixmap = new ArrayMap<String, ArrayMap<String, Pixmap>>();
        loadedMenuscreenView = new IntMap<MenuScreen1View>();

        // Fourteen entries. planeLine and shipLine each list fourteen groups in the same order, so
        // adding or removing an entry here means doing the same in both tables to keep indexes
        // aligned.
        mapData = new MapData[14];
        mapData[0] = new MapData("meiguo", 20, new int[]{20, 0, 0, 0},
                "AMERICAN");
        mapData[1] = new MapData("jianada", 20, new int[]{20, 0, 0, 0},
                "CANADA");
        mapData[2] = new MapData("baxi", 20, new int[]{20, 0, 0}, "BRAZIL");
        mapData[3] = new MapData("xibanya", 20, new int[]{20, 0, 0}, "SPAIN");
        mapData[4] = new MapData("yingguo", 11, new int[]{11, 0, 0}, "ENGLAND");
        mapData[5] = new MapData("faguo", 20, new int[]{20, 0, 0}, "FRANCE");
        mapData[6] = new MapData("ruishi", 20, new int[]{20, 0, 0},
                "SWITZERLAND");
        mapData[7] = new MapData("danmai", 20, new int[]{20, 0, 0}, "DENMARK");
        mapData[8] = new MapData("yidali", 8, new int[]{8, 0, 0}, "ITALY");
        mapData[9] = new MapData("deguo", 12, new int[]{12, 0, 0}, "GERMANY");
        mapData[10] = new MapData("aodili", 20, new int[]{20, 0, 0, 0},
                "AUSTRIA");
        mapData[11] = new MapData("eluosi", 20, new int[]{20, 0, 0, 0},
                "RUSSIA");
        mapData[12] = new MapData("riben", 20, new int[]{20, 0, 0}, "JAPAN");
        mapData[13] = new MapData("aodaliya", 20, new int[]{20, 0, 0, 0},
                "AUSTRILIA");

        // Groups hold two or three lines, and several lines may share one start point; for
        // example, the second and third lines of the fourth group both start at (1012, 500).
        planeLine = new Vector2[][][]{
                // 美国
                {{new Vector2(95, 628), new Vector2(-556, 1300)}, // 1 2
                        {new Vector2(1135, 476), new Vector2(2000, -314)}}, // 3

                // 加拿大
                {{new Vector2(850, 103), new Vector2(2000, -245)}, // 1
                        {new Vector2(850, 103), new Vector2(-513, -580)}},// 2

                // 巴西
                {{new Vector2(898, 430), new Vector2(2000, 1026)}, // 1
                        {new Vector2(898, 430), new Vector2(2000, 271)}}, // 2

                // 西班牙
                {{new Vector2(530, 442), new Vector2(-720, 627)}, // 1
                        {new Vector2(1012, 500), new Vector2(2000, 104)}, // 2
                        {new Vector2(1012, 500), new Vector2(1235, -580)}}, // 3

                // 英国
                {{new Vector2(730, 139), new Vector2(2000, 549)}, // 1
                        {new Vector2(730, 139), new Vector2(2000, -79)}}, // 2

                // 法国
                {{new Vector2(615, 589), new Vector2(2000, 870)}, // 1
                        {new Vector2(615, 589), new Vector2(-720, 862)}, // 2
                        {new Vector2(510, 277), new Vector2(-720, 564)}}, // 3

                // 瑞士
                {{new Vector2(316, 478), new Vector2(-720, 737)}, // 1
                        {new Vector2(695, 597), new Vector2(1936, 1300)}, // 2
                        {new Vector2(869, 241), new Vector2(1688, -580)}}, // 3

                // 丹麦
                {{new Vector2(316, 478), new Vector2(-720, 736)}, // 1
                        {new Vector2(844, 252), new Vector2(2000, 693)}, // 2
                        {new Vector2(844, 252), new Vector2(1427, -580)}}, // 3

                // 意大利
                {{new Vector2(683, 330), new Vector2(2000, 952)}, // 1
                        {new Vector2(683, 330), new Vector2(-720, 516)}, // 2
                        {new Vector2(683, 330), new Vector2(-160, -580)}}, // 3

                // 德国
                {{new Vector2(449, 404), new Vector2(-720, 410)}, // 1
                        {new Vector2(767, 451), new Vector2(2000, 882)}, // 2
                        {new Vector2(767, 451), new Vector2(1338, -580)}}, // 3

                // 澳地利
                {{new Vector2(428, 308), new Vector2(-720, 872)}, // 1
                        {new Vector2(1099, 488), new Vector2(2000, 830)}, // 2
                        {new Vector2(1099, 488), new Vector2(2000, -366)}}, // 3

                // 俄罗斯
                {{new Vector2(191, 347), new Vector2(-720, 52)}, // 1
                        {new Vector2(191, 347), new Vector2(396, -580)}},// 2

                // 日本
                {{new Vector2(525, 211), new Vector2(-720, 109)}, // 1
                        {new Vector2(675, 227), new Vector2(2000, 690)}, // 2
                        {new Vector2(675, 227), new Vector2(1635, -580)}}, // 3

                // 澳大利亚
                {{new Vector2(921, 219), new Vector2(2000, 593)}, // 1
                        {new Vector2(921, 219), new Vector2(1865, -580)}, // 2
                        {new Vector2(707, 178), new Vector2(-720, 60)}} // 3
        };
        // Groups hold two or three paths. The seventh and eleventh groups are new Vector2[0][], so
        // reading path 0 for those maps throws ArrayIndexOutOfBoundsException; check the group
        // length before indexing.
        shipLine = new Vector2[][][]{
                // 美国
                {{new Vector2(1142, 324), new Vector2(1285, 312),
                        new Vector2(1595, 687), new Vector2(1555, 825)}, // 1
                        {new Vector2(791, 76), new Vector2(801, -38),
                                new Vector2(1174, -376), new Vector2(1289, -376)}, // 2
                        {new Vector2(53, 386), new Vector2(-68, 269),
                                new Vector2(-17, -368), new Vector2(121, -464)}}, // 3
                // 加拿大
                {{new Vector2(1114, 280), new Vector2(1299, 314),
                        new Vector2(1438, 799), new Vector2(1300, 926)}, // 1
                        {new Vector2(1114, 280), new Vector2(1234, 228),
                                new Vector2(1740, 439), new Vector2(1788, 561)}, // 2
                        {new Vector2(1114, 280), new Vector2(1237, 187),
                                new Vector2(1228, -357), new Vector2(1103, -446)}}, // 3
                // 巴西
                {{new Vector2(941, 490), new Vector2(1025, 581),
                        new Vector2(1052, 1151), new Vector2(976, 1249)}, // 1
                        {new Vector2(698, 105), new Vector2(1033, 63),
                                new Vector2(1566, 833), new Vector2(1408, 1132)}, // 2
                        {new Vector2(698, 105), new Vector2(931, 176),
                                new Vector2(1428, -315), new Vector2(1361, -549)}}, // 3
                // 西班牙
                {{new Vector2(304, 602), new Vector2(58, 585),
                        new Vector2(-168, 1), new Vector2(3, -178)}, // 1
                        {new Vector2(304, 602), new Vector2(122, 495),
                                new Vector2(-80, -359), new Vector2(35, -537)}},// 2
                // 英国
                {{new Vector2(807, 231), new Vector2(1017, 283),
                        new Vector2(1113, 806), new Vector2(934, 929)}, // 1
                        {new Vector2(509, 40), new Vector2(291, 121),
                                new Vector2(-172, -306), new Vector2(-108, -530)}}, // 2
                // 法国
                {{new Vector2(426, 156), new Vector2(275, 281),
                        new Vector2(-411, 117), new Vector2(-489, -63)}, // 1
                        {new Vector2(865, 99), new Vector2(909, 2),
                                new Vector2(735, -378), new Vector2(632, -408)}}, // 2
                // 瑞士
                new Vector2[0][],
                // 丹麦
                {{new Vector2(367, 581), new Vector2(486, 636),
                        new Vector2(561, 1077), new Vector2(466, 1168)}, // 1
                        {new Vector2(816, 171), new Vector2(978, 15),
                                new Vector2(1603, 207), new Vector2(1649, 428)}, // 2
                        {new Vector2(286, 235), new Vector2(76, 279),
                                new Vector2(-168, -104), new Vector2(-40, -275)}},// 3
                // 意大利
                {{new Vector2(665, 594), new Vector2(668, 519),
                        new Vector2(903, 318), new Vector2(978, 326)}, // 1
                        {new Vector2(795, 228), new Vector2(608, 117),
                                new Vector2(-495, 150), new Vector2(-675, 272)}}, // 2
                // 德国
                {{new Vector2(484, 579), new Vector2(302, 570),
                        new Vector2(92, 975), new Vector2(204, 1118)}, // 1
                        {new Vector2(833, 613), new Vector2(977, 640),
                                new Vector2(1179, 1096), new Vector2(1103, 1221)}}, // 2
                // 澳地利
                new Vector2[0][],
                // 俄罗斯
                {{new Vector2(1172, 603), new Vector2(1271, 664),
                        new Vector2(1799, 587), new Vector2(1877, 500)}, // 1
                        {new Vector2(1250, 292), new Vector2(1357, 177),
                                new Vector2(1235, -331), new Vector2(1086, -384)}, // 2
                        {new Vector2(1172, 187), new Vector2(1254, 282),
                                new Vector2(1756, 293), new Vector2(1842, 203)}}, // 3
                // 日本
                {{new Vector2(557, 306), new Vector2(490, 275),
                        new Vector2(289, 403), new Vector2(289, 476)}, // 1
                        {new Vector2(460, 120), new Vector2(502, 36),
                                new Vector2(515, -477), new Vector2(478, -563)}, // 2
                        {new Vector2(852, 605), new Vector2(1006, 690),
                                new Vector2(1764, 508), new Vector2(1863, 363)}}, // 3
                // 澳大利亚
                {{new Vector2(309, 208), new Vector2(46, 202),
                        new Vector2(-163, 721), new Vector2(29, 899)}, // 1
                        {new Vector2(798, 49), new Vector2(655, 16),
                                new Vector2(158, -518), new Vector2(136, -663)}, // 2
                        {new Vector2(968, 360), new Vector2(1157, 379),
                                new Vector2(1737, 1003), new Vector2(1741, 1192)}}};// 3
        // allpage equals the number of catalogue entries, which is 14 here.
        allpage = mapData.length;
        // Java zero-fills a new int array, which gives front[0] = 0 without an explicit
        // assignment.
        front = new int[mapData.length];
        // Prefix sum starting at 1. If the first two entries have all values of 20, then front[1]
        // = 0 + 20 = 20 and front[2] = 20 + 20 = 40. The last read is mapData[12], so the final
        // entry's count never adds to any slot.
        for (int i = 1; i < front.length; i++) {
            front[i] = front[i - 1] + mapData[i - 1].all;
        }
    }

    /**
     * Requests a map's UI assets only when its name is not already tracked. A name that is already
     * loaded returns at once and keeps its current place in the eviction order; it is not moved to
     * the newest position.
     */
    public void loadMap(String name, int frompagenum) {
        // Passing false makes contains compare with equals instead of identity, so an equal string
        // built elsewhere still counts as loaded.
        if (!loadedMap.contains(name, false)) {
            // Below performance level 2, only one map stays tracked: an existing one is evicted
            // before the new name is added. Otherwise up to three are kept, and a fourth distinct
            // request evicts the oldest.
            if (AssetsValues.performance < 2) {
                if (loadedMap.size >= 1) {
                    unloadOneLoadedMap();
                }
            } else {
                if (loadedMap.size >= 3) {
                    unloadOneLoadedMap();
                }
            }
            // The name is tracked before the load request, so the eviction bookkeeping is already
            // in place whatever the manager does next.
            loadedMap.add(name);
            MyAssets.getManager().load(name, ManagerUIEditor.class,
                    new ManagerUIParameter("ccs/"));
        }
    }

    /**
     * Evicts exactly one map, the oldest tracked name. Both callers run it only when loadedMap
     * holds at least one entry, because removeIndex(0) on an empty Array fails.
     */
    private void unloadOneLoadedMap() {
        String name = loadedMap.removeIndex(0);
        // The manager releases the map under the same name string that loadMap passed to load.
        MyAssets.getManager().unload(name);
        // Cached pixmaps hold native memory, so they are disposed explicitly once their map is
        // dropped. A map evicted before any were cached has none.
        ArrayMap<String, Pixmap> arrayMap = map_tile_pixmap.removeKey(name);
        if (arrayMap != null) {
            // After dispose, these pixmaps must not be drawn or read again, since their native
            // memory is gone.
            for (Pixmap p : arrayMap.values()) {
                p.dispose();
            }
        }
    }
}
