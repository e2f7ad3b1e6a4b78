/*
 * Two constants, HIGHLIGHTER then ERASER, with ordinals 0 and 1.
 */
package unnamed;

public enum PenTool {
    HIGHLIGHTER,
    ERASER
}
