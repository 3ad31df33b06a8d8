/*
 * Pairs a sense id with a favorite flag. There is no argument constructor, so both come from
 * setters; unset values read as 0 and false.
 */
package com.brabevel.eventbus;

public class ChangeFavoriteStatus {
	private int senseId;
	private boolean isFavorite;

	public void setFavorite(boolean favorite) {
		isFavorite = favorite;
	}

	public void setSenseId(int senseId) {
		this.senseId = senseId;
	}

	public int getSenseId() {
		return senseId;
	}

	public boolean isFavorite() {
		return isFavorite;
	}
}
