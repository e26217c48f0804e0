package com.middleware.security.risk;

/** Stand-in for the security SDK's risk-kind marker (an int constant's annotation); only its name is used. */
public @interface RiskType {
}
