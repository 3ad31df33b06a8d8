/*
 * Pairs a translation string with a word id and defines equality over both, so two options match
 * when their texts are equal (or both null) and their ids are the same.
 */
package com.brabevel.bean.module;

public class OptionItemData {

    private String senseTran;
    private int wordId;

    public void setSenseTran(String senseTran) {
        this.senseTran = senseTran;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }

    public String getSenseTran() {
        return senseTran;
    }

    public int getWordId() {
        return wordId;
    }

    public OptionItemData(String senseTran, int wordId){
        this.senseTran = senseTran;
        this.wordId = wordId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof OptionItemData)) {
            return false;
        }
        OptionItemData other = (OptionItemData) obj;
        return (senseTran == null ? other.getSenseTran() == null : senseTran.equals(other.getSenseTran()))
                && other.getWordId() == wordId;
    }
}
