package com.garrevio.shooting.challenge.pool.screen;

/**
 * One map page: its map name, how many levels it holds (all), and its title.
 */
public class MapData {
    public String name;
    public int all;
    public int[] parts;
    public String title;

    public MapData(String name, int all, int[] parts, String title) {
        this.name = name;
        this.all = all;
        this.parts = parts;
        this.title = title;
    }
}
