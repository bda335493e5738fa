// Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize, not served): how the share
// board would look; kept only, as no board is shown.
package com.umeng.socialize.shareboard;

/**
 * ShareAction.open(ShareBoardConfig) in this stub drops the config unread, so unlike Umeng's board
 * none of these values change what the user sees.
 */
public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    private int menuItemBackgroundShape = BG_SHAPE_NONE;
    private int cancelButtonBackground;
    private int shareboardBackgroundColor;
    private boolean indicatorVisibility = true;
    private String titleText;

    public int getMenuItemBackgroundShape() {
        return menuItemBackgroundShape;
    }

    public void setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
    }

    public int getCancelButtonBackground() {
        return cancelButtonBackground;
    }

    public void setCancelButtonBackground(int color) {
        cancelButtonBackground = color;
    }

    public int getShareboardBackgroundColor() {
        return shareboardBackgroundColor;
    }

    public void setShareboardBackgroundColor(int color) {
        shareboardBackgroundColor = color;
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisibility = visible;
    }

    public void setTitleText(String text) {
        titleText = text;
    }

    public String getTitleText() {
        return titleText;
    }
}
