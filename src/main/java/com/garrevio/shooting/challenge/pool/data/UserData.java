package com.garrevio.shooting.challenge.pool.data;

import com.qs.data.Data;

public class UserData extends Data {
    public static UserData data;
    public boolean music = true, sound = true;

    public static void init() {
        data = new UserData();
    }

    UserData() {
        super("PGuser");
    }

    public int getStick_choosen() {
        return 0;
    }

    public void setStick_choosen(int stick) {
    }
}
