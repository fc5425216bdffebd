/*
 * Builds a table that maps integer result codes to message strings from the app's resources, and
 * looks up texts by code. The table is filled once, when the class is first initialized, by
 * reading each string resource through the object returned by App.getInstance(). After that,
 * getTipsString only does a plain map lookup. Because of this order, App.getInstance() must
 * already return a usable instance before any code touches TipsUtil. The texts keep the values
 * they resolved to at that first load, even if the configuration changes later. A code with no
 * entry yields null, not a default text.
 */
package com.obranor.teach.android.utils;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.App;

import java.util.HashMap;
import java.util.Map;

public class TipsUtil {

    /**
     * Created by the static initializer on the first access to the class. The final modifier fixes
     * only the reference. The HashMap is not wrapped, so a put on TIPMAP changes what every later
     * getTipsString call returns.
     */
    public static final Map<Integer, String> TIPMAP = initTipsMap();
    /**
     * Each entry pairs a code with the text of the resource whose name carries the same number;
     * for example, 23 is paired with result_code_23. If an exception is thrown here during class
     * initialization, the class becomes unusable: the first access gets
     * ExceptionInInitializerError and later accesses get NoClassDefFoundError.
     */
    private static Map<Integer, String> initTipsMap() {
        // A HashMap gives lookup by boxed Integer key and does not keep insertion order. Each key
        // below is put exactly once, so no entry overwrites another, and the order of the put
        // calls does not matter.
        Map<Integer, String> map = new HashMap<>();
        // Positive codes from 3 to 129 are listed with gaps. The missing numbers have no entry and
        // look up as null; they are 0, 1, 2, 8, 14 to 18, 22, 24 to 27, 31, 32, 35, 36, 40 to 42,
        // 118, 120, 121, 126 and 128.
        map.put(3, App.getInstance().getString(R.string.result_code_3));
        map.put(4, App.getInstance().getString(R.string.result_code_4));
        map.put(5, App.getInstance().getString(R.string.result_code_5));
        map.put(6, App.getInstance().getString(R.string.result_code_6));
        map.put(7, App.getInstance().getString(R.string.result_code_7));
        map.put(9, App.getInstance().getString(R.string.result_code_9));
        map.put(10, App.getInstance().getString(R.string.result_code_10));
        map.put(11, App.getInstance().getString(R.string.result_code_11));
        map.put(12, App.getInstance().getString(R.string.result_code_12));
        map.put(13, App.getInstance().getString(R.string.result_code_13));
        map.put(19, App.getInstance().getString(R.string.result_code_19));
        map.put(20, App.getInstance().getString(R.string.result_code_20));
        map.put(21, App.getInstance().getString(R.string.result_code_21));
        map.put(23, App.getInstance().getString(R.string.result_code_23));
        map.put(28, App.getInstance().getString(R.string.result_code_28));
        map.put(29, App.getInstance().getString(R.string.result_code_29));
        map.put(30, App.getInstance().getString(R.string.result_code_30));
        map.put(33, App.getInstance().getString(R.string.result_code_33));
        map.put(34, App.getInstance().getString(R.string.result_code_34));
        map.put(37, App.getInstance().getString(R.string.result_code_37));
        map.put(38, App.getInstance().getString(R.string.result_code_38));
        map.put(39, App.getInstance().getString(R.string.result_code_39));
        // Every number from 43 through 117 has an entry, so any code in that range finds a text.
        map.put(43, App.getInstance().getString(R.string.result_code_43));
        map.put(44, App.getInstance().getString(R.string.result_code_44));
        map.put(45, App.getInstance().getString(R.string.result_code_45));
        map.put(46, App.getInstance().getString(R.string.result_code_46));
        map.put(47, App.getInstance().getString(R.string.result_code_47));
        map.put(48, App.getInstance().getString(R.string.result_code_48));
        map.put(49, App.getInstance().getString(R.string.result_code_49));
        map.put(50, App.getInstance().getString(R.string.result_code_50));
        map.put(51, App.getInstance().getString(R.string.result_code_51));
        map.put(52, App.getInstance().getString(R.string.result_code_52));
        map.put(53, App.getInstance().getString(R.string.result_code_53));
        map.put(54, App.getInstance().getString(R.string.result_code_54));
        map.put(55, App.getInstance().getString(R.string.result_code_55));
        map.put(56, App.getInstance().getString(R.string.result_code_56));
        map.put(57, App.getInstance().getString(R.string.result_code_57));
        map.put(58, App.getInstance().getString(R.string.result_code_58));
        map.put(59, App.getInstance().getString(R.string.result_code_59));
        map.put(60, App.getInstance().getString(R.string.result_code_60));
        map.put(61, App.getInstance().getString(R.string.result_code_61));
        map.put(62, App.getInstance().getString(R.string.result_code_62));
        map.put(63, App.getInstance().getString(R.string.result_code_63));
        map.put(64, App.getInstance().getString(R.string.result_code_64));
        map.put(65, App.getInstance().getString(R.string.result_code_65));
        map.put(66, App.getInstance().getString(R.string.result_code_66));
        map.put(67, App.getInstance().getString(R.string.result_code_67));
        map.put(68, App.getInstance().getString(R.string.result_code_68));
        map.put(69, App.getInstance().getString(R.string.result_code_69));
        map.put(70, App.getInstance().getString(R.string.result_code_70));
        map.put(71, App.getInstance().getString(R.string.result_code_71));
        map.put(72, App.getInstance().getString(R.string.result_code_72));
        map.put(73, App.getInstance().getString(R.string.result_code_73));
        map.put(74, App.getInstance().getString(R.string.result_code_74));
        map.put(75, App.getInstance().getString(R.string.result_code_75));
        map.put(76, App.getInstance().getString(R.string.result_code_76));
        map.put(77, App.getInstance().getString(R.string.result_code_77));
        map.put(78, App.getInstance().getString(R.string.result_code_78));
        map.put(79, App.getInstance().getString(R.string.result_code_79));
        map.put(80, App.getInstance().getString(R.string.result_code_80));
        map.put(81, App.getInstance().getString(R.string.result_code_81));
        map.put(82, App.getInstance().getString(R.string.result_code_82));
        map.put(83, App.getInstance().getString(R.string.result_code_83));
        map.put(84, App.getInstance().getString(R.string.result_code_84));
        map.put(85, App.getInstance().getString(R.string.result_code_85));
        map.put(86, App.getInstance().getString(R.string.result_code_86));
        map.put(87, App.getInstance().getString(R.string.result_code_87));
        map.put(88, App.getInstance().getString(R.string.result_code_88));
        map.put(89, App.getInstance().getString(R.string.result_code_89));
        map.put(90, App.getInstance().getString(R.string.result_code_90));
        map.put(91, App.getInstance().getString(R.string.result_code_91));
        map.put(92, App.getInstance().getString(R.string.result_code_92));
        map.put(93, App.getInstance().getString(R.string.result_code_93));
        map.put(94, App.getInstance().getString(R.string.result_code_94));
        map.put(95, App.getInstance().getString(R.string.result_code_95));
        map.put(96, App.getInstance().getString(R.string.result_code_96));
        map.put(97, App.getInstance().getString(R.string.result_code_97));
        map.put(98, App.getInstance().getString(R.string.result_code_98));
        map.put(99, App.getInstance().getString(R.string.result_code_99));
        map.put(100, App.getInstance().getString(R.string.result_code_100));
        map.put(101, App.getInstance().getString(R.string.result_code_101));
        map.put(102, App.getInstance().getString(R.string.result_code_102));
        map.put(103, App.getInstance().getString(R.string.result_code_103));
        map.put(104, App.getInstance().getString(R.string.result_code_104));
        map.put(105, App.getInstance().getString(R.string.result_code_105));
        map.put(106, App.getInstance().getString(R.string.result_code_106));
        map.put(107, App.getInstance().getString(R.string.result_code_107));
        map.put(108, App.getInstance().getString(R.string.result_code_108));
        map.put(109, App.getInstance().getString(R.string.result_code_109));
        map.put(110, App.getInstance().getString(R.string.result_code_110));
        map.put(111, App.getInstance().getString(R.string.result_code_111));
        map.put(112, App.getInstance().getString(R.string.result_code_112));
        map.put(113, App.getInstance().getString(R.string.result_code_113));
        map.put(114, App.getInstance().getString(R.string.result_code_114));
        map.put(115, App.getInstance().getString(R.string.result_code_115));
        map.put(116, App.getInstance().getString(R.string.result_code_116));
        map.put(117, App.getInstance().getString(R.string.result_code_117));
        map.put(119, App.getInstance().getString(R.string.result_code_119));
        map.put(122, App.getInstance().getString(R.string.result_code_122));
        map.put(123, App.getInstance().getString(R.string.result_code_123));
        map.put(124, App.getInstance().getString(R.string.result_code_124));
        map.put(125, App.getInstance().getString(R.string.result_code_125));
        map.put(127, App.getInstance().getString(R.string.result_code_127));
        map.put(129, App.getInstance().getString(R.string.result_code_129));
        // A second block covers 3000 to 3014 with no gaps. Codes from 130 up to 2999, and from
        // 3015 up to 3999, have no entry.
        map.put(3000, App.getInstance().getString(R.string.result_code_3000));
        map.put(3001, App.getInstance().getString(R.string.result_code_3001));
        map.put(3002, App.getInstance().getString(R.string.result_code_3002));
        map.put(3003, App.getInstance().getString(R.string.result_code_3003));
        map.put(3004, App.getInstance().getString(R.string.result_code_3004));
        map.put(3005, App.getInstance().getString(R.string.result_code_3005));
        map.put(3006, App.getInstance().getString(R.string.result_code_3006));
        map.put(3007, App.getInstance().getString(R.string.result_code_3007));
        map.put(3008, App.getInstance().getString(R.string.result_code_3008));
        map.put(3009, App.getInstance().getString(R.string.result_code_3009));
        map.put(3010, App.getInstance().getString(R.string.result_code_3010));
        map.put(3011, App.getInstance().getString(R.string.result_code_3011));
        map.put(3012, App.getInstance().getString(R.string.result_code_3012));
        map.put(3013, App.getInstance().getString(R.string.result_code_3013));
        map.put(3014, App.getInstance().getString(R.string.result_code_3014));
        // A third block covers 4000 to 4003. Code 4004 and every higher code return null.
        map.put(4000, App.getInstance().getString(R.string.result_code_4000));
        map.put(4001, App.getInstance().getString(R.string.result_code_4001));
        map.put(4002, App.getInstance().getString(R.string.result_code_4002));
        map.put(4003, App.getInstance().getString(R.string.result_code_4003));

        // The negative codes -1 to -8 read resources named with sub_ in place of the minus sign,
        // because an Android resource name cannot contain one. For example, -3 maps to the text of
        // result_code_sub_3, while -9 and lower have no entry.
        map.put(-1, App.getInstance().getString(R.string.result_code_sub_1));
        map.put(-2, App.getInstance().getString(R.string.result_code_sub_2));
        map.put(-3, App.getInstance().getString(R.string.result_code_sub_3));
        map.put(-4, App.getInstance().getString(R.string.result_code_sub_4));
        map.put(-5, App.getInstance().getString(R.string.result_code_sub_5));
        map.put(-6, App.getInstance().getString(R.string.result_code_sub_6));
        map.put(-7, App.getInstance().getString(R.string.result_code_sub_7));
        map.put(-8, App.getInstance().getString(R.string.result_code_sub_8));
        // TIPMAP is assigned only once this returns the fully filled map, so any lookup made after
        // class initialization sees every entry.
        return map;
    }

    /**
     * Autoboxes the code to an Integer and returns the text stored for it. For example,
     * getTipsString(3001) returns the text of result_code_3001, while getTipsString(8) and
     * getTipsString(0) both return null. Callers must check for null before showing the result.
     * The first call also triggers the whole table build if the class is not yet initialized.
     */
    public static String getTipsString(int code) {
        return TIPMAP.get(code);
    }
}
