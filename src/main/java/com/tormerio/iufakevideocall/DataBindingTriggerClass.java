/*
 * Empty class in the app package that declares no fields or methods.
 */
package com.tormerio.iufakevideocall;

public class DataBindingTriggerClass {
}
