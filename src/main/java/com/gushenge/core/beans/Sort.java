package com.gushenge.core.beans;

import java.io.Serializable;

/** A game category (also a ranking tab and a group-chat category); color/bgcolor are set by the screens. */
public class Sort implements Serializable {
    private int id;
    private String name = "";
    private int color;
    private int bgcolor;

    public int getId() { return id; }
    public String getName() { return name; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getBgcolor() { return bgcolor; }
    public void setBgcolor(int bgcolor) { this.bgcolor = bgcolor; }
}
