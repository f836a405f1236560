package rubikstudio.library.model;

/**
 * Stand-in for the LuckyWheel library's LuckyItem: one slot of the wheel, its label and colour.
 */
public class LuckyItem {
    public String text;
    public int color;
}
