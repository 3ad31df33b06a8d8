/*
 * Serializable wrapper around one string of favourite sense ids; the fixed serialVersionUID lets
 * stored instances deserialize again while the class stays compatible.
 */
package com.brabevel.bean.api;

import java.io.Serializable;

public class MMUserFavouriteWord implements Serializable {
  private static final long serialVersionUID = -6285918444251757945L;
  //收藏的senseId列表
  private String favouriteSenseIds;

  public void setFavouriteSenseIds(String favouriteSenseIds) {
    this.favouriteSenseIds = favouriteSenseIds;
  }

  public String getFavouriteSenseIds() {
    return this.favouriteSenseIds;
  }
}
