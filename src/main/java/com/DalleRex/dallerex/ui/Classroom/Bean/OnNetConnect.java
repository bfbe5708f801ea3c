package com.DalleRex.dallerex.ui.Classroom.Bean;

/**
 * Event: the network came back (true) or went away (false).
 */
public class OnNetConnect {

    private boolean connect;

    public OnNetConnect(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
