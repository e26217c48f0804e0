/*
 * Declares an empty marker interface with no members to implement.
 */
package com.kwai.module.component.service.interfaces

interface IReporter
