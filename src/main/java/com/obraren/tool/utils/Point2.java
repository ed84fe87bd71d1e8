/*
 * A mutable pair of int coordinates; the no-argument constructor leaves both at zero.
 */
package com.obraren.tool.utils;

public class Point2 {

    public int x;
    public int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point2() {

    }
}
