package com.meltaro.sweetmusicplayer.business.playmusic;

/**
 * Contract between the play bar view and its presenter.
 */
public interface PlayMusicContract {

    interface View {
        void setPresenter(Presenter presenter);

        void togglePanel();
    }

    interface Presenter {
    }
}
