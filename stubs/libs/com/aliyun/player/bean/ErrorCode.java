// Stand-in for the Aliyun player SDK's ErrorCode (com.aliyun.player.bean): the error kinds the stand-in player and
// downloader report, each with its numeric value.
package com.aliyun.player.bean;

public enum ErrorCode {
    /** A media source without an address or video id. */
    ERROR_DATASOURCE_EMPTYURL(0x20010002),
    /** The video service refused the credentials (STS or play auth missing or no longer valid). */
    ERROR_SERVER_POP_UNKNOWN(0x20030000),
    /** The media file could not be written. */
    ERROR_DOWNLOAD_FILE_WRITE(0x20070003);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
