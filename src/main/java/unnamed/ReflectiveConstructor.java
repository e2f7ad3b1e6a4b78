/*
 * Creates instances by calling a stored static method reflectively with a class and a numeric id.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveConstructor extends InstanceAllocator {

    public final Method method;

    public final int constructorId;

    public ReflectiveConstructor(int i, Method method) {
        this.method = method;
        this.constructorId = i;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        // A null message means the class can be instantiated. Any other message stops the call
        // with an AssertionError.
        String message = AssetPair.checkInstantiable(cls);
        if (message != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(message));
        }
        Object[] objArr = new Object[2];
        objArr[0] = cls;
        // The id is boxed to an Integer, and invoke gets a null receiver because the method is
        // static.
        objArr[1] = this.constructorId;
        return method.invoke(null, objArr);
    }
}
