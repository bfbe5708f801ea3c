/*
 * Query result contract: reports its QueryType (None, Song, Album, Artist) and a name.
 */
package com.meltaro.sweetmusicplayer.business.interfaces;

public interface IQueryReuslt {

    enum QueryType {
        None, Song, Album, Artist
    }

    QueryType getSearchResultType();

    String getName();

}
