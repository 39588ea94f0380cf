/*
 * Carries one play command, a did and a list index. Integer.MAX_VALUE in listIndex marks the
 * recommended list instead of a real position.
 */
package com.talrovia.patient.MVP.model;

public class PlayMusicBusModel {
    /**
     * Not final but has no setter, so it never changes after construction.
     */
    private int listIndex;//Integer.MAX_VALUE:推荐列表
    private final String did;
    private final PlayCommand command;

    public PlayMusicBusModel(int listIndex, String did, PlayCommand command) {
        this.did = did;
        this.command = command;
        this.listIndex = listIndex;
    }

    public String getDid() {
        return did;
    }

    public PlayCommand getCommand() {
        return command;
    }

    /**
     * True only for the exact sentinel, so any ordinary index such as 0 or 5 gives false.
     */
    public boolean isRecommendList() {
        return this.listIndex == Integer.MAX_VALUE;
    }

    public int getListIndex() {
        return listIndex;
    }

    public enum PlayCommand {
        START,
        PAUSE,
        RESUME
    }
}
