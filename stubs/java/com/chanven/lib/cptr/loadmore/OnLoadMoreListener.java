// Stand-in for the Ultra-Pull-To-Refresh-With-Load-More library (com.chanven.lib.cptr): only what this app calls.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
