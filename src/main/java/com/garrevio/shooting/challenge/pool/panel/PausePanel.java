package com.garrevio.shooting.challenge.pool.panel;

public class PausePanel extends Panel {
    public PausePanel() {
        super(false);
    }
}
