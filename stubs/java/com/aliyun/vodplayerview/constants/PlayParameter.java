// Stand-in for the Aliyun player view module (not served): the URL the app may set for the player to play.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    public static String PLAY_PARAM_URL = "";
}
