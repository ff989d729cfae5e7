/*
 * Lists rentable car categories: the base reply plus CarTypeInfo entries, each holding ten
 * getter-only strings for the category, its image, counts, prices and descriptions. Prices such as
 * minutePrice, nondeductiblePrice and driverInsurancePrice stay as text. Nothing here parses them,
 * so a caller summing them must parse them and handle null or empty values itself.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetRentCarType extends RetBase {
    /**
     * Null, not empty, when the list is absent and has never been set.
     */
    private List<CarTypeInfo> list;

    public List<CarTypeInfo> getList() {
        return list;
    }

    public void setList(List<CarTypeInfo> list) {
        this.list = list;
    }

    /**
     * Serializable, so any new field must be serializable too.
     */
    public static class CarTypeInfo implements Serializable {
        private String id;
        private String categoryName;
        private String categoryImg;
        private String carNum;
        private String minutePrice;
        private String priceRemark;
        private String introduction;
        private String carLife;
        private String nondeductiblePrice;
        private String driverInsurancePrice;

        public String getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImg() {
            return categoryImg;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getMinutePrice() {
            return minutePrice;
        }

        public String getPriceRemark() {
            return priceRemark;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCarLife() {
            return carLife;
        }

        public String getNondeductiblePrice() {
            return nondeductiblePrice;
        }

        public String getDriverInsurancePrice() {
            return driverInsurancePrice;
        }
    }
}
