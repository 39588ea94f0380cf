/*
 * Holds a static table that maps bracketed emoticon names, such as "[微笑]", to drawable resource
 * ids, and looks them up by emotion type. The static initializer fills the table when the class
 * loads, so it is ready before either lookup runs. getImgByName returns a single id or -1, and
 * getEmojiMap returns the whole table for a known type or the shared empty map otherwise. Only the
 * classic type, 0x0001, has a table.
 */
package com.calrilia.emotionkeyboard.utils;

import androidx.collection.ArrayMap;

import com.calrilia.emotionkeyboard.R;

/**
 * 描述: emoji表情工具类,表情存储与获取
 */
public class EmotionUtils {

    /**
     * 空表情
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();

    /**
     * Keys include the square brackets, so a lookup must pass the full "[name]" form; "微笑" alone
     * finds nothing. The map is public and mutable, so an entry another caller puts here is seen
     * by every later lookup.
     */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP = new ArrayMap<>();


    /**
     * The only type value that both lookups recognise. Any other int falls through to their
     * default branches.
     */
    public static final int EMOTION_CLASSIC_TYPE = 0x0001;//经典表情


    /**
     * 根据名称获取当前表情图标R值
     *
     * @param EmotionType 表情类型
     * @param imgName     名称
     * @return 表情图标R值，未找到时为-1
     */
    public static int getImgByName(int EmotionType, String imgName) {
        // Starting at null lets an unknown type and an unknown name both end in the same -1
        // result.
        Integer integer = null;
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                // ArrayMap.get returns null for a missing key. For example, "[不存在]" gives null
                // here and -1 below.
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
            default:
                // Unknown types reach this branch, which calls LogUtils.e and leaves integer null
                // instead of throwing.
                LogUtils.e("the emojiMap is null!!");
                break;
        }
        // -1 is the not-found marker, so callers must test for it before using the result as a
        // drawable id.
        return integer == null ? -1 : integer;

    }

    /**
     * 根据表情类型，获取表情数据
     *
     * @param emotionType
     * @return
     */
    public static ArrayMap<String, Integer> getEmojiMap(int emotionType) {
        // Returns the live map rather than a copy, so changes a caller makes alter later lookups.
        // Unknown types get EMPTY_MAP, which is one shared, mutable instance.
        switch (emotionType) {
            case EMOTION_CLASSIC_TYPE:
                return EMOTION_CLASSIC_MAP;
            default:
                return EMPTY_MAP;
        }
    }

    //初始化经典表情symbols 与对应图片
    static {
        // ArrayMap keeps its entries ordered by key hash, so iterating the returned map does not
        // follow the order of these put calls.
        EMOTION_CLASSIC_MAP.put("[龇牙]", R.drawable.f_static_000);
        EMOTION_CLASSIC_MAP.put("[调皮]", R.drawable.f_static_001);
        EMOTION_CLASSIC_MAP.put("[流汗]", R.drawable.f_static_002);
        EMOTION_CLASSIC_MAP.put("[偷笑]", R.drawable.f_static_003);
        EMOTION_CLASSIC_MAP.put("[再见]", R.drawable.f_static_004);
        EMOTION_CLASSIC_MAP.put("[敲打]", R.drawable.f_static_005);
        EMOTION_CLASSIC_MAP.put("[擦汗]", R.drawable.f_static_006);
        EMOTION_CLASSIC_MAP.put("[猪头]", R.drawable.f_static_007);
        EMOTION_CLASSIC_MAP.put("[玫瑰]", R.drawable.f_static_008);
        EMOTION_CLASSIC_MAP.put("[流泪]", R.drawable.f_static_009);
        EMOTION_CLASSIC_MAP.put("[大哭]", R.drawable.f_static_010);
        EMOTION_CLASSIC_MAP.put("[嘘]", R.drawable.f_static_011);
        EMOTION_CLASSIC_MAP.put("[酷]", R.drawable.f_static_012);
        EMOTION_CLASSIC_MAP.put("[抓狂]", R.drawable.f_static_013);
        EMOTION_CLASSIC_MAP.put("[委屈]", R.drawable.f_static_014);
        EMOTION_CLASSIC_MAP.put("[便便]", R.drawable.f_static_015);
        EMOTION_CLASSIC_MAP.put("[炸弹]", R.drawable.f_static_016);
        EMOTION_CLASSIC_MAP.put("[菜刀]", R.drawable.f_static_017);
        EMOTION_CLASSIC_MAP.put("[可爱]", R.drawable.f_static_018);
        EMOTION_CLASSIC_MAP.put("[色]", R.drawable.f_static_019);
        EMOTION_CLASSIC_MAP.put("[害羞]", R.drawable.f_static_020);
        EMOTION_CLASSIC_MAP.put("[得意]", R.drawable.f_static_021);
        EMOTION_CLASSIC_MAP.put("[吐]", R.drawable.f_static_022);
        EMOTION_CLASSIC_MAP.put("[微笑]", R.drawable.f_static_023);
        EMOTION_CLASSIC_MAP.put("[发怒]", R.drawable.f_static_024);
        EMOTION_CLASSIC_MAP.put("[尴尬]", R.drawable.f_static_025);
        EMOTION_CLASSIC_MAP.put("[惊恐]", R.drawable.f_static_026);
        EMOTION_CLASSIC_MAP.put("[冷汗]", R.drawable.f_static_027);
        EMOTION_CLASSIC_MAP.put("[爱心]", R.drawable.f_static_028);
        EMOTION_CLASSIC_MAP.put("[示爱]", R.drawable.f_static_029);
        EMOTION_CLASSIC_MAP.put("[白眼]", R.drawable.f_static_030);
        EMOTION_CLASSIC_MAP.put("[傲慢]", R.drawable.f_static_031);
        EMOTION_CLASSIC_MAP.put("[难过]", R.drawable.f_static_032);
        EMOTION_CLASSIC_MAP.put("[惊讶]", R.drawable.f_static_033);
        EMOTION_CLASSIC_MAP.put("[疑问]", R.drawable.f_static_034);
        EMOTION_CLASSIC_MAP.put("[睡]", R.drawable.f_static_035);
        EMOTION_CLASSIC_MAP.put("[亲亲]", R.drawable.f_static_036);
        EMOTION_CLASSIC_MAP.put("[憨笑]", R.drawable.f_static_037);
        // Drawable suffixes skip some numbers (038 and 047 are never put), so a suffix is not the
        // entry's position in this list.
        EMOTION_CLASSIC_MAP.put("[衰]", R.drawable.f_static_039);
        EMOTION_CLASSIC_MAP.put("[撇嘴]", R.drawable.f_static_040);
        EMOTION_CLASSIC_MAP.put("[阴险]", R.drawable.f_static_041);
        EMOTION_CLASSIC_MAP.put("[奋斗]", R.drawable.f_static_042);
        EMOTION_CLASSIC_MAP.put("[发呆]", R.drawable.f_static_043);
        EMOTION_CLASSIC_MAP.put("[右哼哼]", R.drawable.f_static_044);
        EMOTION_CLASSIC_MAP.put("[拥抱]", R.drawable.f_static_045);
        EMOTION_CLASSIC_MAP.put("[坏笑]", R.drawable.f_static_046);
        EMOTION_CLASSIC_MAP.put("[鄙视]", R.drawable.f_static_048);
        EMOTION_CLASSIC_MAP.put("[晕]", R.drawable.f_static_049);
        EMOTION_CLASSIC_MAP.put("[大兵]", R.drawable.f_static_050);
        EMOTION_CLASSIC_MAP.put("[可怜]", R.drawable.f_static_051);
        EMOTION_CLASSIC_MAP.put("[强]", R.drawable.f_static_052);
        EMOTION_CLASSIC_MAP.put("[弱]", R.drawable.f_static_053);
        EMOTION_CLASSIC_MAP.put("[握手]", R.drawable.f_static_054);
        EMOTION_CLASSIC_MAP.put("[胜利]", R.drawable.f_static_055);
        EMOTION_CLASSIC_MAP.put("[抱拳]", R.drawable.f_static_056);
        EMOTION_CLASSIC_MAP.put("[凋谢]", R.drawable.f_static_057);
        EMOTION_CLASSIC_MAP.put("[饭]", R.drawable.f_static_058);
        EMOTION_CLASSIC_MAP.put("[蛋糕]", R.drawable.f_static_059);
        EMOTION_CLASSIC_MAP.put("[西瓜]", R.drawable.f_static_060);
        EMOTION_CLASSIC_MAP.put("[啤酒]", R.drawable.f_static_061);
        EMOTION_CLASSIC_MAP.put("[飘虫]", R.drawable.f_static_062);
        EMOTION_CLASSIC_MAP.put("[勾引]", R.drawable.f_static_063);
        // Keys match exactly and case-sensitively, so "[ok]" does not find this entry.
        EMOTION_CLASSIC_MAP.put("[OK]", R.drawable.f_static_064);
        EMOTION_CLASSIC_MAP.put("[爱你]", R.drawable.f_static_065);
        EMOTION_CLASSIC_MAP.put("[咖啡]", R.drawable.f_static_066);
        EMOTION_CLASSIC_MAP.put("[钱]", R.drawable.f_static_067);
        EMOTION_CLASSIC_MAP.put("[月亮]", R.drawable.f_static_068);
        EMOTION_CLASSIC_MAP.put("[美女]", R.drawable.f_static_069);
        EMOTION_CLASSIC_MAP.put("[刀]", R.drawable.f_static_070);
       EMOTION_CLASSIC_MAP.put("[差劲]", R.drawable.f_static_072);
       EMOTION_CLASSIC_MAP.put("[拳头]", R.drawable.f_static_073);
       EMOTION_CLASSIC_MAP.put("[心碎]", R.drawable.f_static_074);
       EMOTION_CLASSIC_MAP.put("[太阳]", R.drawable.f_static_075);
       EMOTION_CLASSIC_MAP.put("[礼物]", R.drawable.f_static_076);
       EMOTION_CLASSIC_MAP.put("[足球]", R.drawable.f_static_077);
       EMOTION_CLASSIC_MAP.put("[骷髅]", R.drawable.f_static_078);
        EMOTION_CLASSIC_MAP.put("[闪电]", R.drawable.f_static_080);
        EMOTION_CLASSIC_MAP.put("[饥饿]", R.drawable.f_static_081);
        EMOTION_CLASSIC_MAP.put("[困]", R.drawable.f_static_082);
        EMOTION_CLASSIC_MAP.put("[咒骂]", R.drawable.f_static_083);
        EMOTION_CLASSIC_MAP.put("[折磨]", R.drawable.f_static_084);
        EMOTION_CLASSIC_MAP.put("[抠鼻]", R.drawable.f_static_085);
        EMOTION_CLASSIC_MAP.put("[鼓掌]", R.drawable.f_static_086);
        EMOTION_CLASSIC_MAP.put("[糗大了]", R.drawable.f_static_087);
        EMOTION_CLASSIC_MAP.put("[左哼哼]", R.drawable.f_static_088);
        EMOTION_CLASSIC_MAP.put("[哈欠]", R.drawable.f_static_089);
        EMOTION_CLASSIC_MAP.put("[快哭了]", R.drawable.f_static_090);
        EMOTION_CLASSIC_MAP.put("[吓]", R.drawable.f_static_091);
        EMOTION_CLASSIC_MAP.put("[篮球]", R.drawable.f_static_092);
        EMOTION_CLASSIC_MAP.put("[乒乓球]", R.drawable.f_static_093);
        EMOTION_CLASSIC_MAP.put("[NO]", R.drawable.f_static_094);
        // Each put with a new key adds one entry. A repeated key would replace the earlier id
        // rather than add a second entry.
        EMOTION_CLASSIC_MAP.put("[闭嘴]", R.drawable.f_static_106);
    }

}
