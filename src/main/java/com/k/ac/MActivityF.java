/*
 * Declares an activity that adds nothing to BActivity and inherits all of its behavior.
 */
package com.k.ac;

import com.k.a.BActivity;

public class MActivityF extends BActivity {}
