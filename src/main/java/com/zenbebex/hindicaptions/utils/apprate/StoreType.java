package com.zenbebex.hindicaptions.utils.apprate;

/**
 * Choose the store app
 */
public enum StoreType {
    /**
     * Only two store targets exist; their ordinals are 0 and 1.
     */
    GOOGLEPLAY, AMAZON
}
