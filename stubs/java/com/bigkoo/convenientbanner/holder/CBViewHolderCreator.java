// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): only what this app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
