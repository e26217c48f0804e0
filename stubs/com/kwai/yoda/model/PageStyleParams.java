/*
 * Stand-in for the maker's hybrid web container's page style parameters (not in src/main/java,
 * served by no registry); the project's code only passes it on.
 */
package com.kwai.yoda.model;

import java.io.Serializable;

public class PageStyleParams implements Serializable {
    private static final long serialVersionUID = 1L;
}
