package com.tormerio.iufakevideocall;

/**
 * Declares one injection entry point, and its target is the MyApplication instance passed in.
 */
public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
