/*
 * Receives values one at a time through emit and produces a ProcessorResult from build.
 */
package unnamed;

public interface Processor {
    void emit(Object obj);

    ProcessorResult build();
}
