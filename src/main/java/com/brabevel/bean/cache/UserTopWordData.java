/*
 * Serializable holder mapping each study type to a list of integer sense ids.
 */
package com.brabevel.bean.cache;

import com.brabevel.enums.MMStudyTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UserTopWordData implements Serializable {

    private HashMap<MMStudyTypeEnum,List<Integer>> topSenseIdMap = new HashMap<MMStudyTypeEnum, List<Integer>>();

    private static final long serialVersionUID = -8369998821271732209L;

    /**
     * Stores the given reference, not a copy; the getter likewise hands back the live map.
     */
    public void setTopSenseIdMap(HashMap<MMStudyTypeEnum, List<Integer>> topSenseIdMap) {
        this.topSenseIdMap = topSenseIdMap;
    }

    public HashMap<MMStudyTypeEnum, List<Integer>> getTopSenseIdMap() {
        return topSenseIdMap;
    }
}
