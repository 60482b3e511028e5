package com.tormerio.iufakevideocall;

/**
 * Package-private and empty, with no fields or methods to keep in step.
 */
class MyApplication_ComponentTreeDeps {
}
