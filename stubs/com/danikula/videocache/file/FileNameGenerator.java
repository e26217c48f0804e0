/*
 * Stand-in for the AndroidVideoCache library's file-name generator interface
 * (com.danikula.videocache.file.FileNameGenerator); the library is not served by the registries
 * this project reaches. The project's MyFileNameGenerator implements it.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
