/*
 * Groups a Message2, a GlitterClickListener2 and a ConnectionHolder into one object whose final
 * fields are set once by the constructor.
 */
package unnamed;

public final class DependencyBundle {
    public final Message2 settings;
    public final GlitterClickListener2 store;
    public final ConnectionHolder client;

    public DependencyBundle(Message2 settings, GlitterClickListener2 store, ConnectionHolder client) {
        this.settings = settings;
        this.store = store;
        this.client = client;
    }
}
