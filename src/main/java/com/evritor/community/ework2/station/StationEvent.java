/*
 * Carries a station date from a sender to its listeners, along with an optional list position, a
 * refresh flag and a search bean. Only the date is fixed at construction; the other three fields
 * can be set later.
 */
package com.evritor.community.ework2.station;

import com.evritor.community.supero.sharespace.SearchValJsonBean;

import java.util.Date;

public class StationEvent {
    private Date date;
    private int position;
    private boolean refresh;
    private SearchValJsonBean searchValJsonBean;

    /**
     * Only the date is set here, so position starts at 0, refresh at false and the search bean at
     * null until their setters run.
     */
    public StationEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public SearchValJsonBean getSearchValJsonBean() {
        return searchValJsonBean;
    }

    public void setSearchValJsonBean(SearchValJsonBean searchValJsonBean) {
        this.searchValJsonBean = searchValJsonBean;
    }
}
