// Stand-in for the KRN (React Native container) SDK's script framework kind (outside code, not
// served): which framework a page's bundle runs on; a launch model names it by its name.
package com.kuaishou.krn.instance;

public enum JsFramework {
    REACT
}
