// Stand-in for MagicIndicator (not served): where one title sits in the bar and where its text sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Unlike the library's class, this one has no content top or bottom fields and no size helpers.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;
}
