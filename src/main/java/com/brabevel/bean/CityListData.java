/*
 * Holds a list of City entries, each a province name with its array of city names, read and
 * written through plain accessors.
 */
package com.brabevel.bean;

import java.util.List;

public class CityListData {

    /**
     * Public as well as exposed through accessors, so callers may also assign it directly.
     */
    public List<City> data;

    public void setData(List<City> data) {
        this.data = data;
    }

    public List<City> getData() {
        return data;
    }

    public static final class City {
        /**
         * province : 北京
         * city_list : ["北京市"]
         */

        private String province;
        private String[] city_list;

        /**
         * Stores the caller's array itself, so later edits to that array show through the getter.
         */
        public void setCity_list(String[] city_list) {
            this.city_list = city_list;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public String[] getCity_list() {
            return city_list;
        }
    }
}
