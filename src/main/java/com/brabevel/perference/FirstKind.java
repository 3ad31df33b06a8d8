package com.brabevel.perference;

/**
 * The one-time hints of the v1 screens; LocalSetting keeps for each whether it was shown.
 */
public enum FirstKind {
    FIRST_START,
    FIRST_SKILL1,
    FIRST_SKILL2,
    FIRST_SKILL3,
    FIRST_PASS_UNABLED,
    FIRST_PASS_ENABLED,
    FIRST_PROGRESS,
    FIRST_SCORE,
    FIRST_REGRET
}
