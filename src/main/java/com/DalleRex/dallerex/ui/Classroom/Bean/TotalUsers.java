package com.DalleRex.dallerex.ui.Classroom.Bean;

/**
 * Event: the live room's member count changed.
 */
public class TotalUsers {

    private String totalUsers;

    public String getTotalUsers() {
        return totalUsers;
    }

    public TotalUsers(String totalUsers) {
        this.totalUsers = totalUsers;
    }
}
