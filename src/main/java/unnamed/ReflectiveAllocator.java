/*
 * Creates instances by invoking a supplied static method reflectively, after rejecting classes
 * that have a non-instantiable reason.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends ObjectConstructor
{
    public final Method allocateMethod;

    public ReflectiveAllocator( Method allocateMethod ) { this.allocateMethod = allocateMethod; }

    @Override
    public final Object newInstance( Class targetClass ) throws IllegalAccessException, InvocationTargetException
    {
        // A non-null reason fails fast with an AssertionError before the reflective call.
        String reason = AssetPair.getNonInstantiableReason( targetClass );

        if( reason != null )
            throw new AssertionError( "UnsafeAllocator is used for non-instantiable type: " + reason );

        // The method is called statically with the target class and Object.class.
        return allocateMethod.invoke( null, targetClass, Object.class );
    }
}
