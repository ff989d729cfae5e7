/*
 * Immutable event carrying one flag, set at construction and read through isFinish.
 */
package com.evritor.community.supero.sharespace;

public class EventFinishActivity {
    private boolean finish;

    public EventFinishActivity(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
