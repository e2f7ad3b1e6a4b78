/*
 * BaseView subclass that adds nothing of its own.
 */
package unnamed;

public final class PlaceholderView extends BaseView {
}
