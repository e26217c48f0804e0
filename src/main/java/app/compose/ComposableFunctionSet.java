/*
 * Gathers function interfaces of many arities into one type, so that a single object implementing
 * it can be called through any of them. Each listed interface takes Object arguments followed by a
 * Composer and one Integer, or by a Composer and two Integers from ComposableFunction13 upward,
 * and returns Object. The two-argument form is Kotlin's Function2, and the four-argument slot is
 * filled by Callback4.
 */
package app.compose;

import androidx.compose.runtime.ComposeCompilerApi;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Stable;

import functions.Callback4;
import functions.ComposableFunction10;
import functions.ComposableFunction11;
import functions.ComposableFunction13;
import functions.ComposableFunction14;
import functions.ComposableFunction15;
import functions.ComposableFunction16;
import functions.ComposableFunction17;
import functions.ComposableFunction18;
import functions.ComposableFunction19;
import functions.ComposableFunction20;
import functions.ComposableFunction21;
import functions.ComposableFunction3;
import functions.ComposableFunction5;
import functions.ComposableFunction6;
import functions.ComposableFunction7;
import functions.ComposableFunction8;
import functions.ComposableFunction9;
import kotlin.jvm.functions.Function2;

@ComposeCompilerApi
@Stable
public interface ComposableFunctionSet extends
    Function2<Composer, Integer, Object>,
    ComposableFunction3<Object, Composer, Integer, Object>,
    Callback4<Object, Object, Composer, Integer, Object>,
    ComposableFunction5<Object, Object, Object, Composer, Integer, Object>,
    ComposableFunction6<Object, Object, Object, Object, Composer, Integer, Object>,
    ComposableFunction7<Object, Object, Object, Object, Object, Composer, Integer, Object>,
    ComposableFunction8<Object, Object, Object, Object, Object, Object, Composer, Integer, Object>,
    ComposableFunction9<Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Object>,
    ComposableFunction10<Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Object>,
    ComposableFunction11<Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Object>,
    ComposableFunction13<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction14<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction15<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction16<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction17<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction18<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction19<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction20<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object>,
    ComposableFunction21<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Composer, Integer, Integer, Object> {}
