/*
 * Holds the interest tags as one fixed array of thirty names, five per row; NAMES[id - 1] gives
 * the tag for an id.
 */
package com.dalvilio.im.config;

/**
 * The interest tags a user can choose, six rows of five; an interest id is its index plus one.
 */
public class InterestNames {
    public static final String[] NAMES = {
            "美食", "旅游", "电影", "音乐", "阅读",
            "运动", "健身", "摄影", "宠物", "游戏",
            "购物", "时尚", "汽车", "数码", "科技",
            "养生", "烹饪", "园艺", "手工", "书法",
            "绘画", "舞蹈", "棋牌", "钓鱼", "亲子",
            "教育", "理财", "公益", "户外", "家居"
    };
}
