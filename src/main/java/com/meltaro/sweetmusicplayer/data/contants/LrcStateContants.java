/*
 * Integer state codes 0 to 5 covering a local read and an online query, each named by its outcome.
 */
package com.meltaro.sweetmusicplayer.data.contants;

public interface LrcStateContants {

    int READ_LOC_FAIL = 0;
    int READ_LOC_OK = 1;
    int QUERY_ONLINE = 2;
    int QUERY_ONLINE_OK = 3;
    int QUERY_ONLINE_NULL = 4;
    int QUERY_ONLINE_FAIL = 5;
}
