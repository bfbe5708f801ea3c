// Stand-in for the Aliyun player SDK's PlayerConfig (com.aliyun.player.nativeclass): the player settings the app
// changes (the largest live delay in ms, SEI messages on or off).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime = 5000;
    public boolean mEnableSEI = false;
}
