package com.DalleRex.dallerex.aliyunplayer;

/**
 * Describes the header a media list shows above its rows: the layout it is inflated from.
 */
public class DialogFactory {
    private final int layoutId;

    private DialogFactory(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int layoutId;

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public DialogFactory build() {
            return new DialogFactory(layoutId);
        }
    }
}
