/*
 * One row of a time choice: time and valuationType are fixed at construction, and five independent
 * selection flags each start false.
 */
package com.evritor.community.supero.sharespace;

public class ReserveChooseTimeBean {
    private String time;
    private String valuationType;
    /**
     * The five flags are separate booleans, not an index; setting one leaves the others unchanged,
     * so a caller wanting a single selection must clear the rest itself.
     */
    private boolean selected1;
    private boolean selected2;
    private boolean selected3;
    private boolean selected4;
    private boolean selected5;

    /**
     * Neither value has a setter, so changing the time or valuation type means building a new
     * object.
     */
    public ReserveChooseTimeBean(String time, String valuationType) {
        this.time = time;
        this.valuationType = valuationType;
    }

    public String getTime() {
        return time;
    }

    public String getValuationType() {
        return valuationType;
    }

    public boolean isSelected1() {
        return selected1;
    }

    public void setSelected1(boolean selected1) {
        this.selected1 = selected1;
    }

    public boolean isSelected2() {
        return selected2;
    }

    public void setSelected2(boolean selected2) {
        this.selected2 = selected2;
    }

    public boolean isSelected3() {
        return selected3;
    }

    public void setSelected3(boolean selected3) {
        this.selected3 = selected3;
    }

    public boolean isSelected4() {
        return selected4;
    }

    public void setSelected4(boolean selected4) {
        this.selected4 = selected4;
    }

    public boolean isSelected5() {
        return selected5;
    }

    public void setSelected5(boolean selected5) {
        this.selected5 = selected5;
    }
}
