// Stand-in for the Aliyun player SDK's VidAuth (com.aliyun.player.source): an on-demand video given by its id and the
// play auth (a playing credential) the app's server issued for it.
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
