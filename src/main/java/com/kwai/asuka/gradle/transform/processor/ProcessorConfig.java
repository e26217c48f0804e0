/*
 * Plain mutable holder of one transform processor's settings: its project and name, on and
 * incremental/full-build switches, excluded names, the file and jar processors and an actor.
 */
package com.kwai.asuka.gradle.transform.processor;

import com.kwai.asuka.gradle.transform.actor.TransformActor;

import java.util.Collection;

import org.gradle.api.Project;

public class ProcessorConfig {
    public Project project;
    public boolean enabled;

    /**
     * 增量构建相关
     */
    public boolean incremental;
    public boolean fullBuild;

    public Collection<String> excludedNames;

    public FileProcessor fileProcessor;
    public JarProcessor jarProcessor;

    public String name;

    public TransformActor actor;
}
