/*
 * Resolves three hidden list-selection methods of AbsListView and AdapterView once, when the class
 * is first used, and exposes them as accessible Method handles. reflectionAvailable is true only
 * if all three lookups succeed, so check it before invoking any handle.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
	public static final Method positionSelectorMethod;
	public static final Method setNextSelectedPositionIntMethod;
	public static final Method setSelectedPositionIntMethod;
	public static final boolean reflectionAvailable;

	// Hidden list selection methods, looked up reflectively.
	static {
		boolean available = false;
		Method method = null;
		Method method2 = null;
		Method method3 = null;
		try {
			Class[] clsArr = new Class[5];
			Class cls = Integer.TYPE;
			clsArr[0] = cls;
			clsArr[1] = View.class;
			clsArr[2] = Boolean.TYPE;
			Class cls2 = Float.TYPE;
			clsArr[3] = cls2;
			clsArr[4] = cls2;
			// Looked up with the parameter list (int, View, boolean, float, float).
			Method declaredMethod = AbsListView.class.getDeclaredMethod("positionSelector", clsArr);
			method = declaredMethod;
			declaredMethod.setAccessible(true);
			Class[] clsArr2 = new Class[1];
			clsArr2[0] = cls;
			Method declaredMethod2 = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", clsArr2);
			method2 = declaredMethod2;
			declaredMethod2.setAccessible(true);
			Class[] clsArr3 = new Class[1];
			clsArr3[0] = cls;
			Method declaredMethod3 = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", clsArr3);
			method3 = declaredMethod3;
			declaredMethod3.setAccessible(true);
			// Set only after all three lookups. If one is missing, the handles resolved before it
			// keep their values and the rest stay null.
			available = true;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		// The locals feed the final fields so that each field is assigned exactly once, whether or
		// not the lookups fail.
		reflectionAvailable = available;
		positionSelectorMethod = method;
		setSelectedPositionIntMethod = method2;
		setNextSelectedPositionIntMethod = method3;
	}
}
