package com.DalleRex.dallerex.aliyunplayer;

public interface ViewAction {

    /**
     * Tells hide whether it happens in the normal state or in the end state.
     */
    enum HideType {
        Normal,// 正常状态
        End,// 结束状态
    }

    /**
     * 设置屏幕模式
     *
     * @param screenModeType 模式
     */
    void setScreenModeStatus(AliyunScreenMode screenModeType);

    /**
     * 显示view
     */
    void show();

    /**
     * 隐藏View
     */
    void hide(HideType type);

    /**
     * 重置view
     */
    void reset();
}
