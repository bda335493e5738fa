package com.gushenge.core.beans;

import java.io.Serializable;

/** An opening server of a game: time1 = the date, time2 = the hour, type = upcoming/opened text. */
public class Server implements Serializable {
    private String game_id = "";
    private String name = "";
    private String icon = "";
    private String server_name = "";
    private String time1 = "";
    private String time2 = "";
    private String type = "";

    public String getGame_id() { return game_id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getServer_name() { return server_name; }
    public String getTime1() { return time1; }
    public String getTime2() { return time2; }
    public String getType() { return type; }
}
