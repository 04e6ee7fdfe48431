package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for a batch class that the maker added to libGDX (outside code): a PolygonSpriteBatch.
 */
public class CpuPolygonSpriteBatch extends PolygonSpriteBatch {
}
