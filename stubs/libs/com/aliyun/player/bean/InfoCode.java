// Stand-in for the Aliyun player SDK's InfoCode (com.aliyun.player.bean): the kinds of playing information.
package com.aliyun.player.bean;

public enum InfoCode {
    /** Playing began by itself after preparing (auto play). */
    AutoPlayStart,
    /** The playing position, in ms, as extra value. */
    CurrentPosition
}
