// Stand-in for the bottomsheet library (com.flipboard.bottomsheet): only what this app calls.
package com.flipboard.bottomsheet;

public class InsetViewTransformer {
}
