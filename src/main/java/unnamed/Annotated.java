/*
 * Declares one accessor that returns the implementer's annotations as a raw List.
 */
package unnamed;

import java.util.List;

public interface Annotated {
	List getAnnotations();
}
