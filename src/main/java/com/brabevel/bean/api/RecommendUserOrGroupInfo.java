/*
 * Describes one recommended entry with a reason text and follow, invite and status flags, exposed
 * through Lombok getters, setters and toString.
 */
package com.brabevel.bean.api;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class RecommendUserOrGroupInfo {
    private String userId;
    private String userName;
    private String portrait;
    private String recommendedReason;
    private boolean followState;
    private boolean inviteState;
    private boolean vipStatus;
    private boolean devilCampStatus;
}
