// Stand-in for danmakulib's DanmakuItem (top.littlefogcat.danmakulib, not served): one comment
// flying across the video.
package top.littlefogcat.danmakulib.danmaku;

public class DanmakuItem {
    private String text = "";
    private int textSize = 16;
    private int textColor = 0xFFFFFFFF;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Text size in pixels. */
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
