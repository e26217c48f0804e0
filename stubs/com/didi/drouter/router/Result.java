// Stand-in for the router library's (DRouter, com.didi.drouter, not served by a registry here)
// route result: for a route to a fragment it holds the fragment that was created for the request,
// with the request's params as its arguments; for any other route it holds none.
package com.didi.drouter.router;

import androidx.fragment.app.Fragment;

public class Result {
    private final Fragment fragment;

    Result(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
