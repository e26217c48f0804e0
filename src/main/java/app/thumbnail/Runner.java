/*
 * Single-method contract for running a unit of work with no arguments and no result.
 */
package app.thumbnail;

public interface Runner
{
    void execute();
}
