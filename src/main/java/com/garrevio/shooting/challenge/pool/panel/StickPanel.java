package com.garrevio.shooting.challenge.pool.panel;

public class StickPanel extends Panel {
    public StickPanel(int id) {
        super(false);
    }
}
