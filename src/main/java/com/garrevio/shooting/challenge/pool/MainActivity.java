/*
 * Concrete launcher activity; all of its behaviour comes from DoodleGame.
 */
package com.garrevio.shooting.challenge.pool;

public class MainActivity extends DoodleGame {

    public MainActivity() {
    }



}
