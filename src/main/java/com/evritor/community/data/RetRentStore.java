/*
 * Lists rental stores: the base reply plus CarStoreInfo entries with an id, a name and a
 * parkPlace, all getter-only strings. The list stays null until setList or a direct field write
 * fills it.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetRentStore extends RetBase {
    private List<CarStoreInfo> list;

    public List<CarStoreInfo> getList() {
        return list;
    }

    public void setList(List<CarStoreInfo> list) {
        this.list = list;
    }

    public static class CarStoreInfo implements Serializable {
        private String id;
        private String name;
        private String parkPlace;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParkPlace() {
            return parkPlace;
        }
    }
}
