/*
 * Maps one ModelState to a resulting ModelState.
 */
package unnamed;

public interface Transformer {
    ModelState transform(ModelState model);
}
