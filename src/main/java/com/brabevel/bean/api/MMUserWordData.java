/*
 * Serializable holder for a two-level map in which String keys lead to inner maps from Integer to
 * String.
 */
package com.brabevel.bean.api;

import java.io.Serializable;
import java.util.HashMap;

public class MMUserWordData implements Serializable {
  private static final long serialVersionUID = 7246690564994338177L;
  /**
   * Typed as HashMap rather than Map, so callers must pass that class or a subclass of it.
   */
  private HashMap<String, HashMap<Integer, String>> mmSenseMap;

  public MMUserWordData() {
  }

  public void setMmSenseMap(HashMap<String, HashMap<Integer, String>> mmSenseMap) {
    this.mmSenseMap = mmSenseMap;
  }

  public HashMap<String, HashMap<Integer, String>> getMmSenseMap() {
    return this.mmSenseMap;
  }
}
