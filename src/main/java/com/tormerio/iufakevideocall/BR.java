/*
 * Integer ids for the bindable property names used by the data binding layouts.
 */
package com.tormerio.iufakevideocall;

public class BR {
    public static final int _all = 0;

    public static final int artist = 1;

    public static final int data = 2;

    public static final int isLast = 3;
}
