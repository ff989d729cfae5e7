/*
 * City list for rentals: the base reply plus RentCityInfo entries, each an id and a name, both
 * getter-only strings. The list stays null until setList or a direct field write fills it.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetRentCity extends RetBase {
    private List<RentCityInfo> list;

    public List<RentCityInfo> getList() {
        return list;
    }

    public void setList(List<RentCityInfo> list) {
        this.list = list;
    }

    public static class RentCityInfo implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
