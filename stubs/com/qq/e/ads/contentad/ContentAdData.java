package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

/**
 * Stand-in for the GDT ad SDK's content-stream item (com.qq.e.ads.contentad.ContentAdData).
 */
public interface ContentAdData {

    ContentAdType getType();
}
