/*
 * Three plan tiers, each bundling an int daily amount, a type name, a description and an icon int.
 * The static helpers look a tier up by type name and fall back to MINI_CAMP's values when nothing
 * matches.
 */
package com.brabevel.enums;

import com.brabevel.R;

/**
 * 学习计划魔鬼种类枚举
 */
public enum MMDevilTypeEnum {

    MINI_CAMP(5, "MINI", "迷你营", R.drawable.study_devil_mini),
    HALF_CAMP(30, "HALF", "半魔营", R.drawable.study_devil_half),
    WHOLE_CAMP(60, "ENTIRE", "全魔营", R.drawable.study_devil_all);

    private int studyPlan;
    private String typeDes;
    private String typeName;
    private int iconDrawableRes;


    /**
     * Argument order is studyPlan, typeName, typeDes, icon. The second literal in each constant,
     * such as "ENTIRE" for WHOLE_CAMP, is therefore the lookup key, not the description.
     */
    MMDevilTypeEnum(int studyPlan, String typeName, String typeDes, int iconDrawableRes) {
        this.studyPlan = studyPlan;
        this.typeDes = typeDes;
        this.typeName = typeName;
        this.iconDrawableRes = iconDrawableRes;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStudyPlan() {
        return studyPlan;
    }

    /**
     * 根据类型名称获取每日学习量
     */
    public static int getStudyPlanByTypeName(String typeName) {
        // Exact, case-sensitive match on typeName: "HALF" gives 30, while "WHOLE_CAMP", "half" or
        // null give MINI_CAMP's 5.
        for (MMDevilTypeEnum dict : MMDevilTypeEnum.values()) {
            if (dict.getTypeName().equals(typeName)) {
                return dict.getStudyPlan();
            }
        }
        return MINI_CAMP.getStudyPlan();
    }

    /**
     * 根据类型名称获取描述
     */
    public static String getTypeDesByTypeName(String typeName) {
        for (MMDevilTypeEnum dict : MMDevilTypeEnum.values()) {
            if (dict.getTypeName().equals(typeName)) {
                return dict.getTypeDes();
            }
        }
        return MINI_CAMP.getTypeDes();
    }

    /**
     * 根据类型名称获取图标
     */
    public static int getIconDrawableResByTypeName(String typeName) {
        // Reads the field directly since it has no getter; unmatched names yield MINI_CAMP's icon.
        for (MMDevilTypeEnum dict : MMDevilTypeEnum.values()) {
            if (dict.getTypeName().equals(typeName)) {
                return dict.iconDrawableRes;
            }
        }
        return MINI_CAMP.iconDrawableRes;
    }
}
