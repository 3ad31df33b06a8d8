/*
 * Describes one level of a word-book menu: a level code and name, plus a list of categories. Each
 * category maps to the books it contains through a comma-separated id string. Both classes are
 * plain holders, and neither parses nor validates anything.
 */
package com.brabevel.bean.book;

import java.util.List;

public class BookMenuInfo {

    /**
     * label       分级 0 全部；1 儿童；2.中小学；3.常用
     * labelName   分级名称
     * categoryList 词书分类数组
     *  category   分类 1:实用;2:全新标准;3:自定义;4:青少版;5:新概念;6:原版
     *  categoryName 分类名称
     *  bookIds   词书分类标签对应的词书id，逗号隔开
     */
    private String label;
    private String labelName;
    /**
     * Null until set; each entry is one category under this level.
     */
    private List<Relation> categoryList;

    public void setCategoryList(List<Relation> categoryList) {
        this.categoryList = categoryList;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelName() {
        return labelName;
    }

    public List<Relation> getCategoryList() {
        return categoryList;
    }

    /**
     * A non-static inner class, so every Relation instance needs an enclosing BookMenuInfo and
     * cannot be created with new on its own.
     */
    public class Relation{
        /**
         * category   分类 1:实用;2:全新标准;3:自定义;4:青少版;5:新概念;6:原版
         * categoryName 分类名称
         * bookIds   词书分类标签对应的词书id，逗号隔开
         */
        private String bookIds;
        private String category;
        private String categoryName;

        public void setBookIds(String bookIds) {
            this.bookIds = bookIds;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getBookIds() {
            return bookIds;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategory() {
            return category;
        }
    }
}
