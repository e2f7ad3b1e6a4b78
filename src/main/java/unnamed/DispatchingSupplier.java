/*
 * Holds three arguments and a selector, and waits until invoke to make a call with them. invoke
 * casts the stored objects to the types the selector needs and returns the result of one static
 * method. Selector 0 calls e.a, 1 calls m6.N and 2 calls the ph0.a overload that takes an
 * ArrayList. Any other value calls the overload that takes a ValueRef.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Supplier used by dispatching code to call the correct method.
 */
public final class DispatchingSupplier implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Must match the types of the stored objects, or the casts in invoke throw ClassCastException.
     */
    public final int selector;

    public DispatchingSupplier(Object first, Object second, Object third, int selector) {
        this.selector = selector;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {

        int selector = this.selector;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        switch (selector) {
            case 0:
                return com.inmobi.media.e.a((Function0) first, (com.inmobi.media.s2) second, (com.inmobi.media.l20) third);

            case 1:
                return com.ironsource.m6.N((com.ironsource.m6) first, (Activity) second, (TargetRef) third);

            case 2:
                return com.inmobi.media.ph0.a((XmlPullParser) first, (com.inmobi.media.ph0) second, (ArrayList) third);

            default:
                return com.inmobi.media.ph0.a((XmlPullParser) first, (com.inmobi.media.ph0) second, (ValueRef) third);
        }
    }
}
